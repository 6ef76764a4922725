/*
 * Builds a fixed-text notification for a captain earnings event, using the launcher icon and a tap
 * action that opens MainActivity on tab index 1 with the earnings type CAPTAIN. The event type is
 * the only payload field read and goes into the push argument as "p37-" followed by that type. The
 * id from getAwardsCodeId is also the PendingIntent request code.
 */
package com.velvevel.talk.pojos.notificationModels;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.tapjoy.sdk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.managers.notifications.ClubsEventPayload;
import com.velvevel.talk.managers.notifications.NotificationIds;

public class CaptainEarningsNotificationModel extends BaseNotification {

    public CaptainEarningsNotificationModel(Context context, ClubsEventPayload payload) {
        this.notificationId = NotificationIds.getAwardsCodeId();
        this.title = context.getString(R.string.alert_earnigs_captain_title);
        this.text = context.getString(R.string.alert_earnigs_captain_message);
        this.largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", "p37-" + payload.getEventType());
        intent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 1);
        // The random extra does not affect PendingIntent matching; it only gives MainActivity a
        // value that differs for each notification built.
        intent.putExtra("MainActivity.BUNDLE_PROCESSED_INTENT_ID", Math.random());
        intent.putExtra("EARNINGS_TYPE_INTENT_KEY", "CAPTAIN");

        // NEW_TASK allows the start from a non-activity context, and CLEAR_TOP brings an existing
        // MainActivity forward by removing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        this.contentIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

}
