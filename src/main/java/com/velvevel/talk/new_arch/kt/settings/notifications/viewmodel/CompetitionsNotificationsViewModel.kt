/*
 * View model that holds the state of the competitions notifications screen in an Orbit container.
 * When the container is created, it starts collecting the settings flow from SettingsService. Each
 * emission is turned into a state with the competitions header and two toggle rows, country
 * competitions and club competitions. Each row's on/off value comes from isSettingEnabled. No side
 * effects are posted, so the Any side-effect type carries nothing here.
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
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class CompetitionsNotificationsViewModel @Inject constructor(
        private val settingsService: SettingsService) : ViewModel(),
        ContainerHost<NotificationsState, Any> {

    /**
     * Orbit runs onCreate once, when the container is first accessed, so collection starts lazily
     * and is tied to this view model's scope.
     */
    private val store: Container<NotificationsState, Any> = container(
            initialState = NotificationsState.default,
            onCreate = {
                collectSettings()
            }
    )

    /**
     * Every access returns the same store, so all callers observe one container.
     */
    override val container get() = store

    /**
     * The intent keeps running for as long as the flow emits, because collect() with no action
     * only drives the upstream.
     */
    private fun collectSettings() = intent {
        settingsService.settings
                .mapLatest { settings ->
                    reduce {
                        // Title to be the default header of the corresponding screen
                        NotificationsState(
                                headerResId = R.string.competitions,
                                settings = listOf(
                                        SettingUIModel(
                                                id = SettingUIModel.SettingId.COUNTRY_COMPETITION,
                                                titleResId = R.string.country_competition_setting_name,
                                                descriptionResId = R.string.country_competition_setting_description,
                                                isOn = settings.isSettingEnabled(Setting.SettingId.COUNTRY_COMPETITIONS),
                                                false
                                        ),
                                        SettingUIModel(
                                                id = SettingUIModel.SettingId.CLUB_COMPETITION,
                                                titleResId = R.string.club_competition_setting_name,
                                                descriptionResId = R.string.club_competition_setting_description,
                                                isOn = settings.isSettingEnabled(Setting.SettingId.CLUB_COMPETITIONS),
                                                false
                                        )
                                )
                        )
                    }
                }.collect()
    }
}
