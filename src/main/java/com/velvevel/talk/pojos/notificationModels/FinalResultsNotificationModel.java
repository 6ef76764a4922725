/*
 * Builds the notification for a final earnings result, choosing title and body by the payload's
 * result and opening MainActivity on tab index 1 with the earnings type FINAL_RESULTS. The result
 * string also picks the notification id through getResultCodeFor, so each result value gets its
 * own id and request code. The launcher icon is used as the large icon.
 */
package com.velvevel.talk.pojos.notificationModels;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.tapjoy.sdk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.managers.notifications.ClubsResultPayload;
import com.velvevel.talk.managers.notifications.NotificationIds;

public class FinalResultsNotificationModel extends BaseNotification {

    public FinalResultsNotificationModel(Context context, ClubsResultPayload payload) {
        // The request code derives from the result, so a "won" and a "lost" notification do not
        // share one PendingIntent.
        this.notificationId = NotificationIds.getResultCodeFor(payload.getResult());

        // Only the exact lowercase strings "draw", "won" and "lost" match; for example "Won" or
        // any other value falls through and leaves title and text unset.
        switch (payload.getResult()) {
            case "draw":
                this.title = context.getString(R.string.notification_title_earnings_draw);
                this.text = context.getString(R.string.alert_earnings_draw);
                break;
            case "won":
                this.title = context.getString(R.string.notification_title_earnings_win);
                this.text = context.getString(R.string.alert_earnings_win);
                break;
            case "lost":
                this.title = context.getString(R.string.notification_title_earnings_loss);
                this.text = context.getString(R.string.alert_earnings_loss);
                break;
        }
        this.largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", "p37-" + payload.getEventType());
        intent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 1);
        // The random extra changes nothing in PendingIntent matching; it is only data for
        // MainActivity.
        intent.putExtra("MainActivity.BUNDLE_PROCESSED_INTENT_ID", Math.random());
        intent.putExtra("EARNINGS_TYPE_INTENT_KEY", "FINAL_RESULTS");

        // NEW_TASK and CLEAR_TOP bring MainActivity forward without stacking a second copy on top
        // of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        this.contentIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

}
