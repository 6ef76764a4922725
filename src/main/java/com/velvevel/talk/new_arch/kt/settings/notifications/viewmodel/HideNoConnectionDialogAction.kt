/*
 * Closes the no-connection dialog by passing HideNoConnectionDialogReducer to Orbit's reduce. It
 * needs the SimpleSyntax of a running Orbit intent, so it can only be called from inside one.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel

import com.velvevel.talk.new_arch.kt.settings.notifications.model.NotificationsEvent
import com.velvevel.talk.new_arch.kt.settings.notifications.model.NotificationsSettingsActivityState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class HideNoConnectionDialogAction {
    suspend operator fun invoke(syntax: SimpleSyntax<NotificationsSettingsActivityState, NotificationsEvent>) {
        syntax.reduce(HideNoConnectionDialogReducer)
    }
}
