/*
 * Builds a daily match result notification whose body reports the day number, both countries with
 * their flags, and the score, and whose tap opens MainActivity on tab index 1 with the earnings
 * type DAILY_MATCH. Like the competition-ended model, it uses the "p35-" push prefix; its id comes
 * from getPushId and doubles as the request code.
 */
package com.velvevel.talk.pojos.notificationModels;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.tapjoy.sdk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.managers.notifications.CompetitionMatchPayload;
import com.velvevel.talk.managers.notifications.NotificationIds;

public class DailyMatchNotificationModel extends BaseNotification {

    public DailyMatchNotificationModel(Context context, CompetitionMatchPayload payload) {
        this.notificationId = NotificationIds.getPushId();
        this.title = context.getString(R.string.notification_title_daily_match);
        // The seven arguments must follow the format string's placeholder order: day, first flag,
        // first country, first goals, second goals, second country, second flag; the goals may be
        // any type the string's placeholders accept.
        this.text = String.format(context.getString(R.string.notification_daily_match), payload.getDayNumber(),
                payload.getCountry1Flag(), payload.getCountry1(), payload.getGoals1(), payload.getGoals2(),
                payload.getCountry2(), payload.getCountry2Flag());
        this.largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", "p35-" + payload.getEventType());
        intent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 1);
        // A random double per build; being an extra, it plays no part in PendingIntent matching.
        intent.putExtra("MainActivity.BUNDLE_PROCESSED_INTENT_ID", Math.random());
        intent.putExtra("EARNINGS_TYPE_INTENT_KEY", "DAILY_MATCH");

        // NEW_TASK and CLEAR_TOP are added to the intent's flags rather than replacing them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        this.contentIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

}
