package com.velvevel.talk.managers.notifications;

/**
 * Request codes of the PendingIntents that open the app from a notification or from the lock
 * screen cards: one for the main screen, one for a chat.
 */
public final class NotificationHelper {

    private NotificationHelper() {
    }

    public static int getMainNotificationId() {
        return NotificationIds.getBaseId();
    }

    public static int getChatNotificationId() {
        return NotificationIds.getUnreadMessagesId();
    }
}
