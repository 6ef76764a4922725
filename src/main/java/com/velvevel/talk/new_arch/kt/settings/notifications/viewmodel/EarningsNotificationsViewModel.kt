/*
 * Builds the earnings notification screen state from the settings stream. Once the Orbit container
 * is created, one long-lived intent collects SettingsService.settings. On every emission it
 * replaces the whole state with a header and two toggle rows, taking their on/off flags from that
 * emission.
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

class EarningsNotificationsViewModel @Inject constructor(
    private val settings: SettingsService
) : ViewModel(),
    ContainerHost<NotificationsState, Any> {
    /**
     * The screen shows NotificationsState.default until the settings flow first emits; onCreate
     * starts collectSettings when the container is created.
     */
    override val container = container<NotificationsState, Any>(NotificationsState.default, onCreate = { collectSettings() })

    /**
     * collect() keeps this intent suspended for as long as the flow emits, so it keeps running in
     * the container's scope instead of ending after one update.
     */
    private fun collectSettings() = intent {
        settings.settings.mapLatest {
            reduce {
                // Each emission builds a complete new state, so rows are never merged with earlier
                // ones; the description string is passed by position as the third argument.
                NotificationsState(
                    headerResId = R.string.notifications_settings_earnings_title,
                    settings = listOf(
                        SettingUIModel(
                            id = SettingUIModel.SettingId.HOURLY_EARNINGS,
                            titleResId = R.string.notifications_settings_earnings_and_levels_hourly,
                            R.string.notifications_settings_earnings_and_levels_hourly_description,
                            isOn = it.isSettingEnabled(Setting.SettingId.HOURLY_EARNINGS),
                            isCategory = false,
                        ),
                        SettingUIModel(
                            id = SettingUIModel.SettingId.DAILY_EARNINGS,
                            titleResId = R.string.notifications_settings_earnings_and_levels_daily,
                            R.string.notifications_settings_earnings_and_levels_daily_description,
                            isOn = it.isSettingEnabled(Setting.SettingId.DAILY_EARNINGS),
                            isCategory = false,
                        )
                    )
                )
            }
        }.collect()
    }
}
