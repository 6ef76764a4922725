/*
 * Moves the notifications settings state to the tournaments screen, as a reducer object for
 * Orbit's reduce.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel

import com.velvevel.talk.new_arch.kt.settings.notifications.model.NotificationsSettingsActivityState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * This reducer is responsible for shifting the screen to the tournaments.
 * */
internal object TournamentsReducer: (SimpleContext<NotificationsSettingsActivityState>) -> NotificationsSettingsActivityState {

    /**
     * Only currentScreen changes and copy keeps the rest, so running this while already on
     * TOURNAMENTS gives an equal state.
     */
    override fun invoke(context: SimpleContext<NotificationsSettingsActivityState>): NotificationsSettingsActivityState =
        context.state.copy(
            currentScreen = NotificationsSettingsActivityState.Screen.TOURNAMENTS
        )
}
