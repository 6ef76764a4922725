package com.velvevel.talk.managers;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.pojos.enums.NotificationChannelType;

/**
 * Posts the notifications of the push receivers (MyGcmListenerService, PushyPushBroadcastReceiver):
 * each one under the id the receiver gives, so a newer push of the same kind replaces the older
 * notification (chats share one id, calls another, contact requests use the jid's hash). Chats go
 * to the general channel, calls to the call channel and contact requests to the friend request
 * channel; the sound flag of a push decides whether it alerts.
 */
public class NotificationHelper {

    /** A plain notification (Mixpanel message); flags are OR'ed into the built notification. */
    public void showSimpleNotification(Context context, String title, String text, Bitmap largeIcon,
                                       PendingIntent contentIntent, int smallIcon, int flags, int id) {
        NotificationCompat.Builder builder = builder(context, NotificationChannelType.GENERAL, title, text, largeIcon, contentIntent, true);
        builder.setSmallIcon(smallIcon);
        Notification notification = builder.build();
        notification.flags |= flags;
        post(context, id, notification);
    }

    /**
     * A chat notification. ticker is shown when alert is set; number is the unread badge the push
     * carried.
     */
    public void showMessageNotification(Context context, int id, String title, String text, Bitmap largeIcon,
                                        boolean alert, String ticker, PendingIntent contentIntent,
                                        boolean autoCancel, boolean sound, int number) {
        NotificationCompat.Builder builder = builder(context, NotificationChannelType.GENERAL, title, text, largeIcon, contentIntent, autoCancel);
        builder.setNumber(number).setSilent(!sound);
        if (alert && ticker != null) {
            builder.setTicker(ticker);
        }
        builder.setOnlyAlertOnce(!alert);
        post(context, id, builder.build());
    }

    /** An incoming call: opens intent (the call screen) when tapped. */
    public void showCallNotification(Context context, int id, String title, String text, Bitmap largeIcon,
                                     Intent intent, boolean sound, boolean ongoing) {
        NotificationCompat.Builder builder = builder(context, NotificationChannelType.CALL, title, text, largeIcon,
                activityIntent(context, id, intent), !ongoing);
        builder.setOngoing(ongoing).setSilent(!sound).setCategory(NotificationCompat.CATEGORY_CALL);
        post(context, id, builder.build());
    }

    /** A private chat request: opens intent (the main screen with the request's extras). */
    public void showPrivateChatNotification(Context context, int id, String title, Bitmap largeIcon, boolean autoCancel,
                                            String text, Intent intent, boolean sound, boolean ongoing) {
        NotificationCompat.Builder builder = builder(context, NotificationChannelType.GENERAL, title, text, largeIcon,
                activityIntent(context, id, intent), autoCancel);
        builder.setOngoing(ongoing).setSilent(!sound);
        post(context, id, builder.build());
    }

    /**
     * A contact request from jid (loc-key p4), titled with the sender's name; opens the main
     * screen.
     */
    public void showContactNotification(Context context, int id, String jid, String name, Bitmap largeIcon,
                                        String locKey, boolean sound, boolean autoCancel) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", locKey);
        intent.putExtra("com.velvevel.talk.PUSH_JID", jid);
        NotificationCompat.Builder builder = builder(context, NotificationChannelType.FRIEND_REQUEST, name,
                context.getString(R.string.friend_requests_title), largeIcon, activityIntent(context, id, intent), autoCancel);
        builder.setSilent(!sound);
        post(context, id, builder.build());
    }

    private static NotificationCompat.Builder builder(Context context, NotificationChannelType channel, String title, String text,
                                                      Bitmap largeIcon, PendingIntent contentIntent, boolean autoCancel) {
        return new NotificationCompat.Builder(context, channel.getChannelId())
                .setSmallIcon(R.drawable.icn_wowapp_notif)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setLargeIcon(largeIcon)
                .setContentIntent(contentIntent)
                .setAutoCancel(autoCancel);
    }

    private static PendingIntent activityIntent(Context context, int id, Intent intent) {
        if (intent == null) {
            return null;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static void post(Context context, int id, Notification notification) {
        try {
            NotificationManagerCompat.from(context).notify(id, notification);
        } catch (SecurityException e) {
            // POST_NOTIFICATIONS not granted: the push is dropped silently.
        }
    }
}
