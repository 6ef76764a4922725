/*
 * Builds the state for the top-level notification settings screen: three category rows and one
 * toggle row. Once the Orbit container is created, a single intent collects
 * SettingsService.settings and replaces the whole state on every emission. The category rows take
 * their on/off value and their Enabled/Disabled subtitle from flags on the service. The awards row
 * reads its value from the emitted settings.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel

import androidx.lifecycle.ViewModel
import com.velvevel.talk.R
import com.velvevel.talk.new_arch.kt.settings.model.Setting
import com.velvevel.talk.new_arch.kt.settings.notifications.model.NotificationsState
import com.velvevel.talk.new_arch.kt.settings.notifications.utils.SettingsService
import com.velvevel.talk.new_arch.kt.settings.notifications.utils.isSettingEnabled
import com.velvevel.talk.new_arch.kt.settings.view.uimodel.SettingUIModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class MainNotificationsViewModel @Inject constructor(
    private val settings: SettingsService
) : ViewModel(),
    ContainerHost<NotificationsState, Any> {
    /**
     * The screen shows NotificationsState.default until the settings flow first emits; onCreate
     * starts the collection when the container is created.
     */
    override val container = container<NotificationsState, Any>(NotificationsState.default, onCreate = { collectSettings() })

    /**
     * collect() keeps this intent suspended for as long as the flow emits, so the state is rebuilt
     * in the container's scope on each emission.
     */
    private fun collectSettings() = intent {
        settings.settings.mapLatest {
            reduce {
                // These three flags come from the service, not from the emitted list, and are read
                // only when the settings flow emits.
                val earningsEnabled = settings.earningsEnabled
                val competitionsEnabled = settings.competitionsEnabled
                val tournamentsEnabled = settings.tournamentsEnabled
                // Category rows pass true as the last argument and choose their subtitle from
                // their flag. For example, competitionsEnabled false gives
                // R.string.settings_disabled and isOn false. The fourth row passes false, uses a
                // fixed description string and takes isOn from the emitted value's NEW_AWARDS
                // setting.
                NotificationsState(
                    headerResId = R.string.notifications_settings_title,
                    settings = listOf(
                        SettingUIModel(
                            SettingUIModel.SettingId.EARNINGS,
                            R.string.notifications_settings_earnings_and_levels,
                            if (earningsEnabled) R.string.settings_enabled else R.string.settings_disabled,
                            earningsEnabled,
                            true
                        ),
                        SettingUIModel(
                            SettingUIModel.SettingId.COMPETITIONS,
                            R.string.notifications_settings_competitions,
                            if (competitionsEnabled) R.string.settings_enabled else R.string.settings_disabled,
                            competitionsEnabled,
                            true
                        ),
                        SettingUIModel(
                            SettingUIModel.SettingId.TOURNAMENTS,
                            R.string.notifications_tab_tournaments,
                            if (tournamentsEnabled) R.string.settings_enabled else R.string.settings_disabled,
                            tournamentsEnabled,
                            true
                        ),
                        SettingUIModel(
                            SettingUIModel.SettingId.NEW_AWARD,
                            R.string.new_awards_button_title,
                            R.string.user_messages_new_awards_description_caps,
                            it.isSettingEnabled(Setting.SettingId.NEW_AWARDS),
                            false
                        )
                    )
                )
            }
        }.collect()
    }
}
