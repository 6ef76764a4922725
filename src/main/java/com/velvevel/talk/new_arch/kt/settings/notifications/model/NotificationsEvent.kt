/*
 * Two singleton events that mark a notifications view as shown or dismissed.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications.model

sealed class NotificationsEvent {
    object Shown : NotificationsEvent()
    object Dismissed : NotificationsEvent()
}
