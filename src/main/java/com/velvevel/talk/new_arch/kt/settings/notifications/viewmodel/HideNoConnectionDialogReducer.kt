/*
 * A pure reducer that returns a copy of the current state with showNetworkDialog set to false. It
 * keeps every other field, and as a field-less object it can be reused by any reduce call.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel

import com.velvevel.talk.new_arch.kt.settings.notifications.model.NotificationsSettingsActivityState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

object HideNoConnectionDialogReducer : (SimpleContext<NotificationsSettingsActivityState>) -> NotificationsSettingsActivityState {
    override fun invoke(simpleSyntax: SimpleContext<NotificationsSettingsActivityState>): NotificationsSettingsActivityState {
        return simpleSyntax.state.copy(showNetworkDialog = false)
    }
}
