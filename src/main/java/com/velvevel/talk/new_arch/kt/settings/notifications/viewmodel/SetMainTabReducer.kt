/*
 * Reducer that returns the notifications settings state to the MAIN screen, ready to pass to
 * Orbit's reduce.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel

import com.velvevel.talk.new_arch.kt.settings.notifications.model.NotificationsSettingsActivityState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object SetMainTabReducer : (SimpleContext<NotificationsSettingsActivityState>) -> NotificationsSettingsActivityState {
    override fun invoke(simpleSyntax: SimpleContext<NotificationsSettingsActivityState>): NotificationsSettingsActivityState {
        // copy keeps all other fields, so only currentScreen changes, and applying it when already
        // on MAIN leaves that screen selected.
        return simpleSyntax.state.copy(currentScreen = NotificationsSettingsActivityState.Screen.MAIN)
    }
}
