/*
 * Builds the daily reward reminder: fixed title and body, the app avatar scaled to icon size as
 * the large icon, and a tap action that opens MainActivity on tab index 2. The caller's arg is
 * passed through unchanged as the push argument, and the id from getCompetitionResultId doubles as
 * the request code.
 */
package com.velvevel.talk.pojos.notificationModels;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.managers.notifications.NotificationIds;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.FileUtils;

public class DailyRewardNotificationModel extends BaseNotification {

    public DailyRewardNotificationModel(Context context, String arg) {
        notificationId = NotificationIds.getCompetitionResultId();

        text = context.getString(R.string.notification_daily_reward_body);
        title = context.getString(R.string.notification_daily_reward_title);
        largeIcon = FileUtils.scaleToIconSize(
                context,
                AppContainer.getInstance().getAvatarManager().getAppAvatar(context)
        );

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", arg);
        intent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 2);
        // A fixed action string marks this intent as the daily reward open, and because the action
        // is part of PendingIntent matching, it stays apart from MainActivity intents with other
        // actions.
        intent.setAction("com.velvevel.talk.NOTIFICATION_BROADCAST_DAILY_REWARD_OPEN");
        // setFlags replaces any flags already set; with no NEW_TASK, SINGLE_TOP and CLEAR_TOP
        // reuse an existing MainActivity instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        contentIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
