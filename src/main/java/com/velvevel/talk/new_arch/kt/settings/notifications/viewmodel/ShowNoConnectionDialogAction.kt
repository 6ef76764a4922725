/*
 * Wraps the no-connection reducer in a suspend action that runs inside an Orbit intent's
 * SimpleSyntax scope.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel

import com.velvevel.talk.new_arch.kt.settings.notifications.model.NotificationsEvent
import com.velvevel.talk.new_arch.kt.settings.notifications.model.NotificationsSettingsActivityState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * Shows no connection dialog to the user.
 * */

internal object ShowNoConnectionDialogAction {

    /**
     * As an extension operator it can be called only with that scope as its receiver, which is
     * what provides reduce.
     */
    suspend operator fun SimpleSyntax<NotificationsSettingsActivityState, NotificationsEvent>.invoke() {
        // Reduce replaces the current state with what the reducer returns.
        reduce(NoConnectionDialogReducer)
    }
}
