/*
 * Turns the notifications settings state into one that asks for the network dialog, as a function
 * object that Orbit's reduce can take.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel

import com.velvevel.talk.new_arch.kt.settings.notifications.model.NotificationsSettingsActivityState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * Shows no connection dialog
 * */
internal object NoConnectionDialogReducer: (SimpleContext<NotificationsSettingsActivityState>) -> NotificationsSettingsActivityState {

    /**
     * Only showNetworkDialog changes. Copy keeps every other field, and the flag ends up true even
     * if it was already set.
     */
    override fun invoke(context: SimpleContext<NotificationsSettingsActivityState>): NotificationsSettingsActivityState =
        context.state.copy(showNetworkDialog = true)
}
