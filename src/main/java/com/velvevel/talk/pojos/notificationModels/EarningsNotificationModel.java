/*
 * Turns an earnings event into notification content. Each known earnings type picks its own
 * strings, notification id and tap extras, and formatEarnings renders the amount by size. The
 * five-argument constructor runs the three-argument one first, then replaces the text with the
 * shop-purchase message and re-derives the id from that text. Taps open MainActivity: tab 0 with
 * tournament extras for TOURNAMENTS, tab 1 with the earnings type otherwise.
 */
package com.velvevel.talk.pojos.notificationModels;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.managers.notifications.NotificationIds;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.UiUtils;

public class EarningsNotificationModel extends BaseNotification {

    /**
     * The formatted amount. It is set only for HOURLY, SHOP_PURCHASE_APPROVED, TOURNAMENTS and the
     * fallback with non-empty earnings; otherwise it stays null.
     */
    protected String earningsValue;

    public EarningsNotificationModel(Context context, String totalEarnings, String earningsType, String value1, String value2) {
        this(context, totalEarnings, earningsType);
        this.text = context.getString(R.string.push_notification_shop_purchase_approved, earningsValue, value1, value2);
        // Adding text.hashCode usually gives different messages different ids. The int sum wraps
        // silently on overflow.
        notificationId = NotificationIds.getAwardReceivedId() + text.hashCode();
    }

    /**
     * Parses the amount as a float and picks a formatter by size. Below 0.01 (negatives included),
     * the raw string goes to formatSmallAmount. Below 99.999, the float goes to formatAmount;
     * anything larger goes to formatLargeAmount. For example, "0.005" goes to small, "12.5" to
     * formatAmount and "150" to large. Any exception, such as a non-numeric string, is logged and
     * the input is returned unchanged.
     */
    protected String formatEarnings(String earnings) {
        String formattedEarnings = earnings;
        try {
            float convertedEarnings = Float.parseFloat(earnings);
            if (convertedEarnings < 0.01f) {
                formattedEarnings = UiUtils.formatSmallAmount(earnings);
            } else if (convertedEarnings < 99.999f) {
                formattedEarnings = UiUtils.formatAmount(convertedEarnings);
            } else {
                formattedEarnings = UiUtils.formatLargeAmount(convertedEarnings);
            }
        } catch (Exception e) {
            AppLogger.verbose("EarningsNotificationModel", "exception transforming earnings to float " + e);
        }

        return formattedEarnings;
    }

    public EarningsNotificationModel(Context context, String totalEarnings, String earningsType) {

        // Default id, kept by SHOP_PURCHASE_APPROVED and the two fallback branches. Every other
        // type overrides it.
        this.notificationId = NotificationIds.getInviteId();

        // Calling equals on earningsType throws NullPointerException if the type is null.
        if (earningsType.equals("OFFERWALL")) {
            this.text = context.getString(2132019204);
            this.title = context.getString(R.string.notification_offerwall_earnings_title);
            this.notificationId = NotificationIds.getCompetitionDayId();
        } else if (earningsType.equals("HOURLY")) {
            this.earningsValue = formatEarnings(totalEarnings);
            this.text = String.format(context.getString(R.string.push_notification_earnings_hourly), earningsValue);
            this.title = context.getString(R.string.push_notification_earnings_hourly_title);
            this.notificationId = NotificationIds.getAwardNotificationId();
        } else if (earningsType.equals("DAILY")) {
            this.text = context.getString(R.string.push_notification_earnings_daily);
            this.title = context.getString(R.string.push_notification_earnings_daily_title);
            this.notificationId = NotificationIds.getPendingId();
        } else if (earningsType.equals("SHOP_PURCHASE_APPROVED")) {
            this.earningsValue = formatEarnings(totalEarnings);
            this.title = context.getString(R.string.push_notification_shop_purchase_approved_title);
        } else if (earningsType.equals("TOURNAMENTS")) {
            this.earningsValue = formatEarnings(totalEarnings);
            this.text = String.format(context.getString(R.string.push_notification_earnings_tournaments), earningsValue);
            this.title = context.getString(R.string.push_notification_earnings_tournaments_title);
            this.notificationId = NotificationIds.getCompetitionId();
        } else if (!TextUtils.isEmpty(totalEarnings)) {
            this.earningsValue = formatEarnings(totalEarnings);
            this.text = String.format(context.getString(R.string.notification_earnings_message), earningsValue);
            this.title = context.getString(R.string.notification_earnings_title);
        } else {
            // An unknown type with empty earnings ends up with an empty title and text.
            this.text = "";
            this.title = "";
        }

        // shop purchases get their own icon, all other earnings share one
        if (earningsType.equals("SHOP_PURCHASE_APPROVED")) {
            largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icn_earnings_shop);
        } else {
            largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icn_notification_earnings);
        }

        Intent notificationIntent = new Intent();

        if (earningsType.equals("TOURNAMENTS")) {
            notificationIntent.setClass(context, MainActivity.class);
            // The tournament intent opens tab 0 with three boolean extras. Unlike the other
            // branch, it adds no NEW_TASK or CLEAR_TOP flags.
            notificationIntent.setAction("EARNINGS_TOURNAMENT_PUSH_RECEIVED_ACTION");
            notificationIntent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 0);
            notificationIntent.putExtra("doNotRefreshPlayGamesTab", true);
            notificationIntent.putExtra("checkOnlyEarningsInHistory", true);
            notificationIntent.putExtra("openedFromTournamentEarningsPush", true);
            contentIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            notificationIntent.setClass(context, MainActivity.class);
            notificationIntent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 1);
            // The random double differs each time the model is built. Extras don't take part in
            // PendingIntent matching, so FLAG_UPDATE_CURRENT replaces the extras of an existing
            // intent with the same id.
            notificationIntent.putExtra("MainActivity.BUNDLE_PROCESSED_INTENT_ID", Math.random());
            notificationIntent.putExtra("EARNINGS_TYPE_INTENT_KEY", earningsType);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            contentIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

    }

}
