package com.velvevel.talk.managers.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.AppLogger;

/**
 * Receives the delete intents of the app's notifications (the user swiped them away).
 * CHAT_NOTIF_CANCELED: the message notification is gone, so later rebuilds that are not alerts
 * stay hidden until a new message arrives (NotificationManagerHelper's GONE display state).
 * DAILY_OFFER_NOTIF_CANCELED / AVAILABLE_VIDEO_NOTIF_CANCELED: reported to analytics.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        AppLogger.debug("NotificationBroadcastReceiver", "notification dismissed: " + intent.getAction());
        switch (intent.getAction()) {
            case "CHAT_NOTIF_CANCELED":
                AppContainer.getInstance().getNotificationManagerHelper()
                        .setDisplayState(NotificationManagerHelper.DisplayState.GONE);
                break;
            case "DAILY_OFFER_NOTIF_CANCELED":
                AppContainer.getInstance().getOfflineManager().trackEvent("A_Notification_DailyOffer_Dismissed");
                break;
            case "AVAILABLE_VIDEO_NOTIF_CANCELED":
                AppContainer.getInstance().getOfflineManager().trackEvent("A_Notification_InstantEarn_Dismissed");
                break;
            default:
                break;
        }
    }
}
