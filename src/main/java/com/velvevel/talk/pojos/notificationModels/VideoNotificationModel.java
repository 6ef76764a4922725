/*
 * Builds a video notification with fixed text, the app name as title and a drawable as large icon.
 * A tap opens MainActivity on tab index 1 in a new task that clears activities above it, carrying
 * the localization key and the video-notification action.
 */
package com.velvevel.talk.pojos.notificationModels;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.tapr.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.notifications.NotificationIds;
import com.velvevel.talk.utils.FileUtils;

public class VideoNotificationModel extends BaseNotification {


    public VideoNotificationModel(Context context, String locKey) {

        this.notificationId = NotificationIds.getCompetitionCountryId();
        this.text = context.getString(2132019205);
        this.title = context.getString(R.string.app_name);

        largeIcon = FileUtils.scaleToIconSize(context, AppContainer.getInstance().getAvatarManager().getAppAvatar(context));

        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", locKey);
        notificationIntent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 1);

        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.setAction("com.velvevel.talk.BROADCAST_VIDEO_NOTIFICATIONN_BROADCAST");
        largeIcon = BitmapFactory.decodeResource(context.getResources(), 2131233047);

        // The competition-country id is the request code. The action string sets this intent apart
        // from other MainActivity intents when PendingIntents are matched.
        this.contentIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

}
