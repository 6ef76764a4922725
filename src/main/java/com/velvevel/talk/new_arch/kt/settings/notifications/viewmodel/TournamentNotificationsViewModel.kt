/*
 * Turns the settings stream from SettingsService into screen state for tournament notifications,
 * held in an Orbit container that starts from NotificationsState.default. The container's creation
 * block calls collectSettings, which keeps one intent running for as long as the flow emits. Each
 * emission replaces the whole state with the tournaments header and two non-category toggle rows,
 * whose on/off values are read from the emitted settings. Side effects are typed Any, and this
 * class posts none.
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

class TournamentNotificationsViewModel @Inject constructor(private val settingsService: SettingsService) : ViewModel(),ContainerHost<NotificationsState, Any> {

    /**
     * The trailing block is the container's onCreate hook, so collection starts here and the view
     * never needs to send an intent to begin it.
     */
    override val container = container<NotificationsState,Any>(NotificationsState.default){
        collectSettings()
    }

    private fun collectSettings(){
        intent {
            // mapLatest cancels the work for an older settings value if a newer one arrives first,
            // and collect() keeps this intent suspended until the flow ends.
            settingsService.settings.mapLatest {
                reduce {
                    // The UI id SUPER_TOURNAMENT is backed by the stored id
                    // SUPER_TOURNAMENT_AVAILABLE, while TOURNAMENT_ENDED uses the same name on
                    // both sides, so the two enums cannot be matched by name alone.
                    NotificationsState(
                        headerResId = R.string.tournaments_title,
                        settings = listOf(SettingUIModel(
                                id = SettingUIModel.SettingId.TOURNAMENT_ENDED,
                                titleResId = R.string.tournaments_title_tournament_ended,
                                descriptionResId = R.string.tournaments_description_tournament_ended,
                                isOn = it.isSettingEnabled(Setting.SettingId.TOURNAMENT_ENDED),
                                isCategory = false),
                            SettingUIModel(
                                id = SettingUIModel.SettingId.SUPER_TOURNAMENT,
                                titleResId = R.string.tournaments_title_super_tournaments,
                                descriptionResId = R.string.tournaments_description_super_tournaments,
                                isOn = it.isSettingEnabled(Setting.SettingId.SUPER_TOURNAMENT_AVAILABLE),
                                isCategory = false
                                ))

                    )
                }
            }.collect()
        }
    }

}
