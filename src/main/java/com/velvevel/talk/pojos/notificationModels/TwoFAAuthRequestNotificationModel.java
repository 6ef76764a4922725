/*
 * Builds a two-factor approval request notification for either a login or a cashout, picked by the
 * caller's arg, with a tap action and separate approve and decline actions that all open
 * MainActivity. putTwoFAExtras gives all three intents the same action and device details from the
 * payload. Only the approve and decline extras differ, and each intent has its own request code
 * derived from the payload token. For an arg other than "p28" or "p29", nothing beyond the push
 * argument is set, so contentIntent, approveIntent and declineIntent stay null.
 */
package com.velvevel.talk.pojos.notificationModels;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.managers.notifications.NotificationIds;
import com.velvevel.talk.managers.notifications.TwoFAAuthRequestPushPayload;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.enums.AccountAction;
import com.velvevel.talk.utils.FileUtils;

public class TwoFAAuthRequestNotificationModel extends BaseNotification {

    private PendingIntent approveIntent;
    private PendingIntent declineIntent;

    public TwoFAAuthRequestNotificationModel(Context context, TwoFAAuthRequestPushPayload payload, String arg) {

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", arg);

        AccountAction accountAction = null;

        // "p28" selects the login texts and "p29" the cashout ones; any other value leaves
        // accountAction null, which skips every step below.
        if (arg.equals("p28")) {
            text = context.getString(R.string.notification_2FA_login_request_body);
            title = context.getString(R.string.notification_request_login_title);
            accountAction = AccountAction.LOGIN;

        } else if (arg.equals("p29")) {
            text = context.getString(R.string.notification_2FA_cashout_request_body);
            title = context.getString(R.string.notification_request_cashout_title);
            accountAction = AccountAction.CASHOUT;
        }

        if (accountAction != null) {

            // The id depends on both the action and the token, so a login and a cashout request
            // for the same token get different ids.
            notificationId = NotificationIds.getKindRequestCode(accountAction, payload.getToken());
            largeIcon = FileUtils.scaleToIconSize(
                    context,
                    AppContainer.getInstance().getAvatarManager().getAppAvatar(context)
            );

            // Only the tap intent gets this random extra; it does not affect PendingIntent
            // matching.
            intent.putExtra("MainActivity.BUNDLE_PROCESSED_INTENT_ID", Math.random());
            // putTwoFAExtras replaces the action, so the intent is matched by that action and
            // component alongside the push argument extra set earlier.
            putTwoFAExtras(intent, accountAction, payload);

            contentIntent = PendingIntent.getActivity(
                    context,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // All three intents share component and action, and extras do not count in matching,
            // so only the request codes keep approve, decline and tap from overwriting each other;
            // each code comes from a different NotificationIds method keyed by the token.
            Intent approveIntent = new Intent(context, MainActivity.class);
            putTwoFAExtras(approveIntent, accountAction, payload);
            approveIntent.putExtra("com.velvevel.talk.EXTRA_2FA_REQUEST_ACTION_APPROVE", true);

            this.approveIntent = PendingIntent.getActivity(
                    context,
                    NotificationIds.getTopicRequestCode(payload.getToken()),
                    approveIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            Intent declineIntent = new Intent(context, MainActivity.class);
            putTwoFAExtras(declineIntent, accountAction, payload);
            declineIntent.putExtra("com.velvevel.talk.EXTRA_2FA_REQUEST_ACTION_DECLINE", true);

            this.declineIntent = PendingIntent.getActivity(
                    context,
                    NotificationIds.getTopicActionCode(payload.getToken()),
                    declineIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );
        }
    }

    /**
     * Sets the 2FA action and copies the request type, token and device details into the intent.
     * The location is "city, country", and the platform is "model, os", or just the os when the
     * model is empty; for example model "X" and os "Y" give "X, Y". The payload's device info must
     * not be null.
     */
    private void putTwoFAExtras(Intent intent, AccountAction accountAction, TwoFAAuthRequestPushPayload payload) {
        intent.setAction("com.velvevel.talk.NOTIFICATION_BROADCAST_2FA_AUTH_REQUEST");
        intent.putExtra("com.velvevel.talk.EXTRA_2FA_REQUEST_TYPE", accountAction.toString());
        intent.putExtra("com.velvevel.talk.EXTRA_DEVICE_CONFIRMATION_TOKEN", payload.getToken());
        intent.putExtra("com.velvevel.talk_EXTRA_2FA_REQUEST_DEVICE_CLIENT_TYPE", payload.getDeviceInfo().getClientTypeName());
        intent.putExtra("com.velvevel.talk.EXTRA_2FA_REQUEST_DEVICE_LOCATION_INFO", payload.getDeviceInfo().getCityName() + ", " + payload.getDeviceInfo().getCountryName());
        intent.putExtra("com.velvevel.talk.EXTRA_2FA_REQUEST_DEVICE_PLATFORM",
                (TextUtils.isEmpty(payload.getDeviceInfo().getModelName()) ? "" : (payload.getDeviceInfo().getModelName() + ", ")) + payload.getDeviceInfo().getOsName());
    }


    public PendingIntent getApproveIntent() {
        return approveIntent;
    }

    public PendingIntent getDeclineIntent() {
        return declineIntent;
    }

}
