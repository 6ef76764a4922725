package com.velvevel.talk.managers.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.CallActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.WoowService;
import com.velvevel.talk.pojos.notificationModels.CallNotificationModel2;
import com.velvevel.talk.pojos.notificationModels.ChatNotificationModel;
import com.velvevel.talk.pojos.notificationModels.ChatPushNotification;
import com.velvevel.talk.pojos.notificationModels.ContactRequestNotificationModel;
import com.velvevel.talk.pojos.webservice.PrivateRequestNotice;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.BadgeManager;
import com.velvevel.talk.utils.PreferenceUtils;
import com.velvevel.talk.utils.UiUtils;

import java.util.List;

/**
 * Handles one push message, whichever service delivered it (FCM, GCM, Pushy or Parse), given as a
 * Bundle of strings. The push carries a loc-key that says what happened, loc-args (a JSON array;
 * the first element is the sender's name), the sender's jid and the unread badge:
 * <ul>
 * <li>a push for another device installation (gid) is not shown; its gid is remembered in
 * DEVICE_INSTALLATION_IDS_TO_BE_DELETED so that the registration can be removed;</li>
 * <li>a Mixpanel message (mp_message, no loc-key) is shown as a plain notification;</li>
 * <li>everything else is acted on only while the app has no live chat connection (with one, the
 * chat server delivers the same events itself): a badge-only push marks the conversation read and
 * shows the "messages from N contacts" summary; p1/p3/p7/p8/p9/p12/p18 are chat messages, p4 a
 * contact request, p2 an incoming call, p10 the end of a pushed call, p14 a private chat request
 * (start, or cancel/accept with type), p17 the cancel of a private chat request and p13 removes
 * the notification of a contact.</li>
 * </ul>
 */
public class PushMessageHandler {

    private static final String DEVICE_IDS_TO_DELETE = "DEVICE_INSTALLATION_IDS_TO_BE_DELETED";

    private final Context context;
    private final NotificationManagerHelper notifications;
    private final String tag;

    public PushMessageHandler(Context context, NotificationManagerHelper notifications, String tag) {
        this.context = context;
        this.notifications = notifications;
        this.tag = tag;
    }

    public void handleMessage(Bundle data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Every non-empty push is logged before any filtering, with its private content masked.
        logPushExtras(data);

        // Pushes carrying an Urban Airship alert are not handled here at all.
        if (data.get("com.urbanairship.push.ALERT") != null) {
            return;
        }

        String deviceInstallationId = AppContainer.getInstance().getFileManager().getInstallationId();
        String username = "";
        try {
            username = AppContainer.getInstance().getUserSession().getUserProfile().getWsUsername();
        } catch (TalkException e) {
            e.printStackTrace();
        }

        // Push addressed to another device installation ID (or no user logged in)
        if (!TextUtils.isEmpty(deviceInstallationId) && data.get("gid") != null
                && (!data.get("gid").toString().equals(deviceInstallationId) || TextUtils.isEmpty(username))) {
            List<String> idsToDelete = PreferenceUtils.getStringList(context, DEVICE_IDS_TO_DELETE);
            if (!idsToDelete.contains(data.get("gid").toString())) {
                idsToDelete.add(data.get("gid").toString());
                PreferenceUtils.putStringList(context, DEVICE_IDS_TO_DELETE, idsToDelete);
            }
            return;
        }

        // Mixpanel message: displayed as a simple notification
        if (data.get("loc-key") == null && data.get("mp_message") != null) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("com.velvevel.talk.FORWARD_TO_ACTIVITY", true);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, NotificationIds.getShareId(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Bitmap icon = AppContainer.getInstance().getAvatarManager().getLauncherIcon(context);
            notifications.showImageNotification(context, context.getString(R.string.app_name), data.get("mp_message").toString(),
                    icon, pendingIntent, R.drawable.icn_wowapp_notif, 0, NotificationIds.getPushId());
            return;
        }

        // With a live chat connection the server delivers these events itself.
        if (AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
            return;
        }

        if (data.get("badge") != null) {
            int badge = parseInt(data.get("badge").toString());
            if (data.get("loc-key") == null && data.get("loc-args") == null && data.get("jid") != null) {
                showUnreadSummary(data.get("jid").toString(), badge);
            }
            // A zero or negative badge clears the chat notification together with the launcher
            // badge.
            if (badge <= 0) {
                notifications.dismissAndMarkGone(context);
                UiUtils.updateBadge(context, 0);
            } else {
                BadgeManager.setBadgeCount(context, badge);
            }
        }

        // Typed pushes need both loc-key and badge. The sound extra is true only for "true".
        if (data.get("loc-key") == null || data.get("badge") == null) {
            return;
        }
        final String locKey = data.get("loc-key").toString();
        final boolean isAllowedToPlaySound = data.get("sound") != null && Boolean.parseBoolean(data.get("sound").toString());

        switch (locKey) {
            case "p1":
            case "p3":
            case "p9":
            case "p8":
            case "p12":
            case "p7":
            case "p18":
                showChatNotification(data, isAllowedToPlaySound);
                break;
            case "p14":
                showPrivateChatNotification(data, isAllowedToPlaySound);
                break;
            case "p17":
                cancelPrivateChatNotification(data);
                break;
            case "p10":
                finishPushedCall(data);
                break;
            case "p2":
                showCallNotification(data, isAllowedToPlaySound);
                break;
            case "p4":
                showContactRequestNotification(data, isAllowedToPlaySound);
                break;
            case "p13":
                if (data.get("jid") != null) {
                    notifications.cancelBySender(context, data.get("jid").toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * A badge-only push: the conversation (the bare group jid for group chats) is marked read;
     * unless it is a snoozed conversation, the unread summary is rebuilt with the badge count.
     */
    private void showUnreadSummary(String jid, int badge) {
        String conversationId = jid;
        if (jid.contains("@conference.") && jid.contains("/")) {
            conversationId = jid.substring(0, jid.lastIndexOf('/'));
        }
        AppContainer.getInstance().getConversationManager().clearUnseenEventsForBareJid(context, conversationId);
        boolean isSnoozed = AppContainer.getInstance().getConversationManager().isSnoozed(conversationId);
        if (badge > 0 && !isSnoozed) {
            notifications.rebuildMessageNotifications(context, true, null, true, true, null, false, badge);
        }
    }

    private void showChatNotification(Bundle data, boolean isAllowedToPlaySound) {
        if (data.get("jid") == null || data.get("loc-args") == null) {
            return;
        }
        ChatNotificationModel model = new ChatNotificationModel(context, data);
        notifications.showMessageNotification(context, model, isAllowedToPlaySound, isAllowedToPlaySound,
                Math.max(1, parseInt(data.get("badge").toString())),
                AppContainer.getInstance().getActivityManager().getEventList(), true);
    }

    /**
     * type "start" (the default) is a new request: it is kept as the pending private chat request
     * and announced; any other type (cancel or accept) drops the request and its notification.
     */
    private void showPrivateChatNotification(Bundle data, boolean isAllowedToPlaySound) {
        if (data.get("jid") == null || data.get("id") == null || data.get("ts") == null || data.get("key") == null) {
            return;
        }
        String jid = data.get("jid").toString();
        String requestId = data.get("id").toString();
        String type = data.get("type") != null ? data.get("type").toString() : "start";

        if (!type.equals("start")) {
            notifications.cancelByStringId(context, requestId);
            AppContainer.getInstance().getPrivateMessagingManager().removePendingRequestFor(jid);
            return;
        }
        // No request while the phone is in a call.
        if (AppContainer.getInstance().getCallManager().getCallCount() > 0) {
            return;
        }
        ChatPushNotification notification = new ChatPushNotification(context, data);
        notifications.showThrottledNotification(context, notification, isAllowedToPlaySound, true, true);

        PrivateRequestNotice request = new PrivateRequestNotice(jid, jid, parseLong(data.get("ts").toString()), requestId,
                data.get("key").toString());
        AppContainer.getInstance().getPrivateMessagingManager().setPendingRequest(request);
        AppContainer.getInstance().getPrivateMessagingManager().restorePendingRequest();
    }

    private void cancelPrivateChatNotification(Bundle data) {
        if (data.get("jid") == null || data.get("id") == null) {
            return;
        }
        notifications.cancelByStringId(context, data.get("id").toString());
        AppContainer.getInstance().getPrivateMessagingManager().removePendingRequestFor(data.get("jid").toString());
    }

    /**
     * p10: the caller hung up. Acts only when the push's sid is the sid of the pushed call that is
     * waiting to be answered; the call screen is closed and the waiting call dropped.
     */
    private void finishPushedCall(Bundle data) {
        if (data.get("sid") == null || AppContainer.getInstance().getCallManager().getHeldCall() == null) {
            return;
        }
        String sidFromPush = data.get("sid").toString();
        if (!sidFromPush.equals(AppContainer.getInstance().getCallManager().getHeldCall().getToken())) {
            return;
        }
        CallActivity callActivity = AppContainer.getInstance().getCallManager().getCallActivity();
        if (callActivity != null) {
            callActivity.endCall();
        }
        AppContainer.getInstance().getCallManager().setHeldCall(null);
        notifications.cancelCallsNotification(context);
    }

    /**
     * p2: an incoming call. Only when no call screen is open: the chat service is started so that
     * the call can be taken, and the call notification is shown.
     */
    private void showCallNotification(Bundle data, boolean isAllowedToPlaySound) {
        if (AppContainer.getInstance().getCallManager().getCallActivity() != null
                || data.get("jid") == null || data.get("loc-args") == null) {
            return;
        }
        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_CS_Incoming_Call");
        AppUtils.startServiceByClass(context, WoowService.class, true);
        CallNotificationModel2 model = new CallNotificationModel2(context, data);
        notifications.showGeneralAlertNotification(context, model, true, isAllowedToPlaySound);
    }

    private void showContactRequestNotification(Bundle data, boolean isAllowedToPlaySound) {
        if (data.get("jid") == null || data.get("loc-args") == null) {
            return;
        }
        ContactRequestNotificationModel model = new ContactRequestNotificationModel(context, data);
        notifications.showContactRequestNotification(context, model, !isAllowedToPlaySound, true);
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * For p1 pushes the message text is cut out of the Bundle's string form. With
     * loc-args=["Bob","hi there"] the part after the first comma is located: the index moves past
     * ',' and the opening quote and stops at the next quote, so "hi there" is replaced by
     * ##HIDDEN##. Any exception here logs a generic line without the extras.
     */
    private void logPushExtras(Bundle data) {
        if (data.get("loc-key") != null && data.get("loc-key").toString().equals("p1")) {
            String pushExtras = data.toString();
            String finalString = "";

            if (pushExtras.contains("loc-args=[")) {
                try {
                    int lowerBound = pushExtras.indexOf("loc-args=[") + "loc-args=".length();
                    int upperBound = pushExtras.substring(lowerBound).indexOf("]") + lowerBound;
                    upperBound++; // Increase 1 to also include character ']'

                    String locArgs = pushExtras.substring(lowerBound, upperBound);

                    lowerBound = locArgs.indexOf(",") + 2; // Increase 2 to skip ',' and the character after it
                    upperBound = locArgs.substring(lowerBound).indexOf("\"") + lowerBound;

                    String pushContent = locArgs.substring(lowerBound, upperBound);

                    // Hide push content
                    String tmpString = pushExtras.substring(0, pushExtras.indexOf("loc-args=[") + "loc-args=".length()
                            + lowerBound);
                    tmpString += "##HIDDEN##";
                    tmpString += pushExtras.substring(pushExtras.indexOf("loc-args=[") + "loc-args=".length()
                            + lowerBound + pushContent.length());

                    finalString = tmpString;

                    AppLogger.info(tag, "Received push: " + finalString);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    AppLogger.info(tag, "Received push, exception while logging ");
                }
            } else {
                AppLogger.info(tag, "Received push 2: " + data.toString());
            }
        } else {
            // Hide the private chat key
            Bundle loggedExtras = new Bundle(data);
            if (loggedExtras.containsKey("key")) {
                loggedExtras.putString("key", "##HIDDEN##");
            }
            AppLogger.info(tag, "Received push 1: " + loggedExtras.toString());
        }
    }
}
