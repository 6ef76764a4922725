/*
 * Builds the notification announcing the winner when a competition ends, filling the body with the
 * winner's flag and country and opening MainActivity on tab index 1 with the earnings type
 * COMPETITION_ENDED. The push argument is "p35-" plus the payload's event type, and the id from
 * getDrawId is both the notification id and the request code.
 */
package com.velvevel.talk.pojos.notificationModels;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.tapjoy.sdk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.managers.notifications.CompetitionWinnerPayload;
import com.velvevel.talk.managers.notifications.NotificationIds;

public class CompetitionEndedNotificationModel extends BaseNotification {

    public CompetitionEndedNotificationModel(Context context, CompetitionWinnerPayload payload) {
        this.notificationId = NotificationIds.getDrawId();
        this.title = context.getString(R.string.notification_title_competition_ended);
        // Argument order matters: the flag fills the format string's first placeholder and the
        // country name its second, so swapping them would print the name where the flag belongs.
        this.text = String.format(context.getString(R.string.notification_competition_ended), payload.getCountryFlag(), payload.getWinnerCountry());
        this.largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", "p35-" + payload.getEventType());
        intent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 1);
        // Extras are ignored in PendingIntent matching, so this random value never splits the
        // PendingIntent; with FLAG_UPDATE_CURRENT each build simply replaces it.
        intent.putExtra("MainActivity.BUNDLE_PROCESSED_INTENT_ID", Math.random());
        intent.putExtra("EARNINGS_TYPE_INTENT_KEY", "COMPETITION_ENDED");

        // CLEAR_TOP with NEW_TASK reuses a running MainActivity and drops whatever sits above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        this.contentIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

}
