/*
 * Builds a match-result notification from a CompetitionMatchResultPayload. The winner flag chooses
 * between two format strings. Both are filled with the same six values, in the order flag,
 * country, goals, goals, country, flag. A tap opens MainActivity on tab 1, tagged with a
 * MATCH_ENDED earnings type and a localization argument built from the event type.
 */
package com.velvevel.talk.pojos.notificationModels;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.tapjoy.sdk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.managers.notifications.CompetitionMatchResultPayload;
import com.velvevel.talk.managers.notifications.NotificationIds;

public class MatchEndedNotificationModel extends BaseNotification {

    public MatchEndedNotificationModel(Context context, CompetitionMatchResultPayload payload) {
        this.notificationId = NotificationIds.getSendId();
        this.title = context.getString(2132018460);

        if (payload.isWinner())
            this.text = String.format(context.getString(2132018461),
                    payload.getCountry1Flag(), payload.getCountry1(),
                    payload.getGoals1(), payload.getGoals2(),
                    payload.getCountry2(), payload.getCountry2Flag());
        else
            this.text = String.format(context.getString(2132018459),
                    payload.getCountry1Flag(), payload.getCountry1(),
                    payload.getGoals1(), payload.getGoals2(),
                    payload.getCountry2(), payload.getCountry2Flag());

        this.largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

        Intent notificationIntent = new Intent();
        notificationIntent.setClass(context, MainActivity.class);
        // An event type of 7, for example, gives the argument "p35-7".
        notificationIntent.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", "p35-" + payload.getEventType());
        notificationIntent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 1);
        // The random id changes with each build. Since extras don't count for PendingIntent
        // matching, the fixed send-id request code with FLAG_UPDATE_CURRENT means a newer result
        // replaces the previous one's extras.
        notificationIntent.putExtra("MainActivity.BUNDLE_PROCESSED_INTENT_ID", Math.random());
        notificationIntent.putExtra("EARNINGS_TYPE_INTENT_KEY", "MATCH_ENDED");
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.contentIntent = PendingIntent.getActivity(context, notificationId, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
