/*
 * Builds the unread-messages notification from a count. It uses the application context for the
 * strings, the icon and the PendingIntent that opens the main screen on tab index 1.
 */
package com.velvevel.talk.pojos.notificationModels;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.notifications.NotificationIds;

public class UnreadCountNotification extends BaseNotification
{
    public UnreadCountNotification(int unreadCount)
    {
        notificationId = NotificationIds.getUnreadMessagesId();
        title = WoowApplication.getAppContext().getString(R.string.notification_network_title);
        String messageFormated = WoowApplication.getAppContext().getString(R.string.notification_network_message);
        // The count is formatted as a string, so 5 fills the template with "5". A count of exactly
        // 1 then swaps in the single-message text instead.
        text = String.format(messageFormated, String.valueOf(unreadCount));

        if(unreadCount == 1)
            text = WoowApplication.getAppContext().getString(R.string.notification_network_single_message);

        largeIcon = BitmapFactory.decodeResource(WoowApplication.getAppContext().getResources(),
                R.drawable.icn_notification_network);
        Intent intent = new Intent(WoowApplication.getAppContext(), MainActivity.class);
        intent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the same fixed id as the notification, so a newer count replaces the
        // earlier intent's extras.
        contentIntent = PendingIntent.getActivity(WoowApplication.getAppContext(),
                NotificationIds.getUnreadMessagesId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
