/*
 * Builds the daily-offer reward notification. It uses fixed text and title strings and the
 * daily-offer drawable as large icon. A tap opens MainActivity on tab index 1, in a new task that
 * clears activities above it, carrying the push localization argument and a daily-offer action.
 */
package com.velvevel.talk.pojos.notificationModels;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.notifications.NotificationIds;
import com.velvevel.talk.utils.FileUtils;

public class DailyOfferNotificationModel extends BaseNotification {

    public DailyOfferNotificationModel(Context context, String locArg) {
        this.notificationId = NotificationIds.getRewardId();
        this.text = context.getString(2132019194);
        this.title = context.getString(2132019195);
        this.largeIcon = FileUtils.scaleToIconSize(context, AppContainer.getInstance().getAvatarManager().getAppAvatar(context));

        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", locArg);

        largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icn_notification_daily_offer);
        notificationIntent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 1);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The action string sets this intent apart from other MainActivity intents when
        // PendingIntents are matched, alongside the reward-id request code.
        notificationIntent.setAction("com.velvevel.talk.DAILY_OFFER_OPEN_NOTIFICATION_BROADCAST");
        this.contentIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

}
