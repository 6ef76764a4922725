/*
 * Receives push payloads as Bundles and turns them into notifications, call screens, badge counts
 * and local conversation entries; payloads arrive from GCM or are passed in through handlePush.
 * onMessageReceived first logs the payload with its message text or private key masked, then takes
 * one path: storing a foreign installation id for later deletion, handing off to the engage
 * library, showing a simple text notification, or, only while the chat connection is not
 * connected, updating the badge and switching on loc-key. The chat, call, private-chat and contact
 * paths share helpers that parse the JSON array in loc-args, choose a notification id and build
 * avatars. Shared state lives in the AppContainer singleton. Later pushes compare their sid
 * against the call manager's held call, and the chat path writes conversation entries to the
 * storage and activity managers from a background thread.
 */
package com.velvevel.talk.managers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import androidx.core.app.TaskStackBuilder;
import android.text.TextUtils;

import com.google.android.gms.gcm.GcmListenerService;
import com.velvevel.engage.domain.EngageNotifier;
import com.velvevel.talk.R;
import com.velvevel.talk.engage.EngageAnalyticsTracker;
import com.velvevel.talk.engage.EngagePendingIntentFactory;
import com.velvevel.talk.managers.notifications.NotificationBroadcastReceiver;
import com.velvevel.talk.exceptions.TalkStateException;
import com.velvevel.talk.activities.CallActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.NativeChatActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.pojos.webservice.HistoryEntry;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.pojos.views.PhoneVerificationView;
import com.velvevel.talk.pojos.mappers.WoowProfileMapper;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.pojos.webservice.PrivateRequestNotice;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.AvatarUtils;
import com.velvevel.talk.utils.BadgeManager;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * GcmListenerService subclass whose push handling can also run on an instance built by hand (see
 * handlePush), so it relies only on its base context and the AppContainer singleton, not on
 * service lifecycle callbacks.
 */
public class MyGcmListenerService extends GcmListenerService {

    /**
     * Read from the AppContainer singleton when each instance is created, including the instances
     * built in handlePush, so AppContainer must already hold a NotificationHelper at that point.
     */
    private NotificationHelper notifier = AppContainer.getInstance().getNotificationHelper();

    /** Routes a push received by another service (FCM, Pushy) through this service's handling. */
    public static void handlePush(Context context, Bundle data) {
        // The instance is never started as a service; attaching the caller's context is what lets
        // getString, getResources and getSystemService work on it below.
        MyGcmListenerService service = new MyGcmListenerService();
        service.attachBaseContext(context);
        // The sender argument is passed as null; onMessageReceived never reads it.
        service.onMessageReceived(null, data);
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // The Bundle itself must be non-null here; an empty Bundle is ignored without logging.
        if (!data.isEmpty()) {
            logPushExtras(data);

            // Payloads that carry this alert key are left entirely to other code; none of the
            // branches below runs for them.
            if (data.get("com.urbanairship.push.ALERT") == null) {
                String deviceInstallationId = AppContainer.getInstance().getFileManager()
                        .getInstallationId();
                // Stays empty when the session has no profile (TalkException), which the gid check
                // below treats the same as a push for another installation.
                String username = "";

                try {
                    username = AppContainer.getInstance().getUserSession().getUserProfile().getWsUsername();
                } catch (TalkException e) {
                    e.printStackTrace();
                }

                // Push addressed to another device installation ID (or no user logged in)
                if (!TextUtils.isEmpty(deviceInstallationId) && data.containsKey("gid") && data.get("gid") != null
                        && (!data.get("gid").equals(deviceInstallationId) || TextUtils.isEmpty(username))) {
                    // Remember the device installation ID so that it can be deleted
                    List<String> deviceRegistrationIdsToBeDeleted =
                            PreferenceUtils.getStringList(this, "DEVICE_INSTALLATION_IDS_TO_BE_DELETED");

                    // The stored list is kept free of duplicates, so repeated stale pushes for the
                    // same gid write the preference only once.
                    if (!deviceRegistrationIdsToBeDeleted.contains(data.get("gid").toString())) {
                        deviceRegistrationIdsToBeDeleted.add(data.get("gid").toString());

                        PreferenceUtils.putStringList(this,
                                "DEVICE_INSTALLATION_IDS_TO_BE_DELETED",
                                deviceRegistrationIdsToBeDeleted);
                    }

                // Engage message: the engage library shows it, a tap opens what it commands
                } else if (data.get("engage_identifier") != null) {
                    // The engage library builds and shows the notification itself; this service
                    // only supplies the pending-intent factory, the analytics tracker, the app
                    // avatar, the small icon and the receiver class for notification actions.
                    EngageNotifier.getInstance().showNotification(this, data, new EngagePendingIntentFactory(), new EngageAnalyticsTracker(),
                            AppContainer.getInstance().getAvatarManager().getAppAvatar(this), R.drawable.icn_wowapp_notif, NotificationBroadcastReceiver.class);

                // Mixpanel message: displayed as a simple notification
                } else if (data.get("loc-key") == null && data.get("mp_message") != null) {

                    // If the class lookup fails the intent stays null; otherwise the forward flag
                    // tells MainActivity to pass control on.
                    Intent intent = null;
                    try {
                        intent = new Intent(this, Class.forName("com.velvevel.talk.activities.MainActivity"));
                        intent.putExtra("com.velvevel.talk.FORWARD_TO_ACTIVITY", true);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                    String message = data.get("mp_message").toString();
                    String tickerText = getString(R.string.app_name);
                    Bitmap icon = AppContainer.getInstance().getAvatarManager().getAppAvatar(this);
                    // The pending intent uses request code 153342, the same one the chat
                    // notifications below use. With FLAG_UPDATE_CURRENT, a later push updates the
                    // extras of an existing matching pending intent instead of creating a second
                    // one.
                    notifier.showSimpleNotification(this, tickerText, message, AvatarUtils.getNotificationIcon(this, icon),
                            PendingIntent.getActivity(this, 153342, intent, PendingIntent.FLAG_UPDATE_CURRENT),
                            R.drawable.icn_wowapp_notif, 16, 153349);

                } else {
                    // Everything below runs only when the chat connection is missing or not
                    // connected; while it is connected, the remaining pushes produce no
                    // notification or badge change here.
                    if (AppContainer.getInstance() == null || AppContainer.getInstance().getConnectionManager() == null
                            || !AppContainer.getInstance().getConnectionManager().isConnected()) {
                        if (data != null) {
                            if (data.get("badge") != null) {
                                // A badge push without loc-key and loc-args only reports a count.
                                // In that case jid must be present, because toString is called on
                                // it without a null check.
                                if (data.get("loc-key") == null && data.get("loc-args") == null) {
                                    String jid = data.get("jid").toString();

                                    String conversationId = jid;

                                    boolean isGroupChat = false;
                                    boolean isSnoozed = false;

                                    // Group jids carry the sender as a resource after the last
                                    // '/', which is cut off to get the room id. Example:
                                    // "room@<group domain>/alice" becomes "room@<group domain>".
                                    // One-to-one jids are kept whole.
                                    if (jid.contains("@conference.chat.example")) {
                                        isGroupChat = true;
                                        String jiDGroup = jid;

                                        if (jiDGroup.contains("/")) {
                                            conversationId = jiDGroup.substring(0, jiDGroup.lastIndexOf('/'));
                                        }
                                    }

                                    try {
                                        HistoryEntry conversationEntry = AppContainer.getInstance().getStorageManager()
                                                .loadContact(conversationId);

                                        if (conversationEntry != null) {
                                            // The stored entry for this conversation is written
                                            // back with row id 0 before its unseen events are
                                            // cleared.
                                            conversationEntry.setRowId(0L);
                                            AppContainer.getInstance().getStorageManager().saveContact(conversationEntry);
                                        }

                                        if (isGroupChat) {
                                            ConversationManager conversationSettings = AppContainer.getInstance()
                                                    .getConversationManager();

                                            if (conversationSettings != null) {
                                                // Snooze is looked up only for group chats; a
                                                // snoozed group shows no summary notification below
                                                // but still updates the badge count.
                                                isSnoozed = conversationSettings
                                                        .isSnoozed(conversationId);
                                            }
                                        }

                                        AppContainer.getInstance().getConversationManager().clearUnseenEventsForBareJid(this, conversationId);
                                    } catch (TalkStateException e) {
                                        e.printStackTrace();
                                    }

                                    // badge must parse as an int; a non-numeric value throws
                                    // NumberFormatException out of onMessageReceived.
                                    if (Integer.parseInt(data.get("badge").toString()) > 0 && !isSnoozed) {
                                        Intent intent = null;
                                        try {
                                            intent = new Intent(this, Class.forName("com.velvevel.talk.activities.MainActivity"));
                                            intent.putExtra("com.velvevel.talk.FORWARD_TO_ACTIVITY", true);
                                        } catch (ClassNotFoundException e) {
                                            e.printStackTrace();
                                        }

                                        String message = getString(R.string.notification__messages_from);
                                        int number =
                                                Integer.parseInt(data.get("badge").toString());
                                        // Example: badge "3" gives "<messages from> 3 <contacts>"
                                        // using the plural string, while badge "1" uses the
                                        // singular string.
                                        String contactText = number > 1 ? getString(R.string.notification__contacts) : getString(R.string.notification__contact);
                                        String fullTickerText = message + " " + number + " " + contactText;
                                        String expandedTickerText = getString(R.string.app_name);
                                        Bitmap icon = AppContainer.getInstance().getAvatarManager().getAppAvatar(this);
                                        PendingIntent pendingIntent = null;
                                        if (intent != null) {
                                            pendingIntent = PendingIntent.getActivity(this, 153342, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                        }
                                        // loc-key is null on this path, so getNotificationId
                                        // returns 153342, the same slot cancelled below when the
                                        // badge drops to zero.
                                        notifier.showMessageNotification(this, getNotificationId(data), expandedTickerText,
                                                fullTickerText, AvatarUtils.getNotificationIcon(this, icon),
                                                false, null, pendingIntent, true, false,
                                                number);
                                    }
                                }

                                // Runs for every push with a badge, including loc-key pushes. A
                                // count of zero or less clears the 153342 notification and resets
                                // the app badge; any other count sets the app badge to that
                                // number.
                                if (Integer.parseInt(data.get("badge").toString()) <= 0) {
                                    NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                    mNM.cancel(153342);
                                    BadgeManager.setBadgeCount(this, 0);
                                } else {
                                    BadgeManager.setBadgeCount(this, Integer.parseInt(data.get("badge").toString()));
                                }
                            }

                            // Pushes with a loc-key but no badge are dropped here.
                            if (data.get("loc-key") != null && data.get("badge") != null) {
                                final String locKey = data.get("loc-key").toString();
                                // sound must be present, since toString is called on it.
                                // Boolean.valueOf yields true only for "true" (any case); any
                                // other value turns sound off.
                                final boolean isAllowedToPlaySound = Boolean.valueOf(data.get("sound").toString());

                                // Chat-style keys share showChatNotification; p14 and p17 drive
                                // private chat requests, p10 and p2 drive calls, p4 drives the
                                // contact notification and p13 cancels it. Unknown keys do
                                // nothing.
                                switch (locKey) {
                                    case "p1":
                                    case "p3":
                                    case "p9":
                                    case "p8":
                                    case "p12":
                                    case "p7":
                                    case "p18":
                                        showChatNotification(data, locKey, isAllowedToPlaySound);
                                        break;
                                    case "p14":
                                        showPrivateChatNotification(data, locKey, isAllowedToPlaySound);
                                        break;
                                    case "p17":
                                        cancelPrivateChatNotification(data, locKey, isAllowedToPlaySound);
                                        break;
                                    case "p10":
                                        // Without a sid a p10 push does nothing.
                                        if (data.get("sid") != null) {
                                                // Close the call screen if this push refers to the last pushed call
                                                final String sidFromPush = data.get("sid").toString();
                                                String sidFromLastPush = null;

                                                if (AppContainer.getInstance().getCallManager().getHeldCall() != null) {
                                                    sidFromLastPush = AppContainer.getInstance().getCallManager().getHeldCall().getToken();
                                                }

                                                // Only a push whose sid equals the held call's token
                                                // closes the call; this break leaves the switch for
                                                // any other sid or when no call is held.
                                                if (sidFromLastPush == null || !sidFromPush.equals(sidFromLastPush)) {
                                                    break;
                                                }
                                            // The call activity is ended either way; only with
                                            // network available is the call manager also flagged
                                            // as ending.
                                            CallActivity callActivity = AppContainer.getInstance().getCallManager().getCallActivity();
                                            if (!AppContainer.getInstance().getConnectionManager().isNetworkAvailable()) {
                                                if (callActivity != null) {
                                                    callActivity.endCall();
                                                }
                                            } else {
                                                if (callActivity != null) {
                                                    callActivity.endCall();
                                                }

                                                AppContainer.getInstance().getCallManager().setCallEnding(true);
                                            }
                                        }
                                        break;
                                    case "p2":
                                        showCallNotification(data, isAllowedToPlaySound);
                                        break;
                                    case "p4":
                                        showConversationNotification(data, locKey, isAllowedToPlaySound);
                                        break;
                                    case "p13":
                                        cancelJidNotification(data);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing is shown while a call activity already exists, so a second incoming-call push during
     * a call is ignored. jid, loc-args and sid are required.
     */
    private void showCallNotification(final Bundle data, final boolean isAllowedToPlaySound) {
        if (AppContainer.getInstance().getCallManager().getCallActivity() == null) {

        final String jid = data.get("jid").toString();
        final String locArgs = data.get("loc-args").toString();
        final String sessionId = data.get("sid").toString();

        String myJid = jid;
        String contactUsername = myJid;
        // The resource after the last '/' is dropped to get the caller's bare id. Example:
        // "123@<domain>/phone" becomes "123@<domain>".
        if (myJid.indexOf('/') != -1) {
            contactUsername = myJid.substring(0, myJid.lastIndexOf('/'));
        }

        // Falls back to the caller's username when loc-args is not a JSON array or is empty.
        final String fullName = extractFullName(locArgs, WoowJid.toUsername(contactUsername));

        Bitmap avatarPhoto = null;
        String groupJid = null;

        // A conv_jid marks a group call: the group avatar is used, and the notification text
        // becomes the conversation's display name whenever it is non-empty.
        if (data.get("conv_jid") != null) {
            groupJid = data.get("conv_jid").toString();
            avatarPhoto = AppContainer.getInstance().getAvatarManager().getGroupAvatar(this);
        } else {
            avatarPhoto = loadAvatar(this, contactUsername, fullName);
        }

        // Default text is the first loc-args element; null if loc-args does not parse.
        String callNotificationMessage = extractFirstLocArg(locArgs);

        if (data.get("conv_jid") != null) {
            Conversation conversation = AppContainer.getInstance().getConversationManager()
                    .getConversation(groupJid);
            if (conversation != null
                    && conversation.getDisplayName(this) != null
                    && !conversation.getDisplayName(this).equals(""))
                callNotificationMessage = conversation.getDisplayName(this);
        }

        // The caller's name, full jid, session id and group jid (null for one-to-one calls) go to
        // CallActivity as extras.
        Intent intent = new Intent(this, CallActivity.class);
        intent.putExtra("Name_key", fullName);
        intent.putExtra("Jid_key", jid);
        intent.putExtra("Sid_key", sessionId);
        intent.putExtra("Conv_jid_key", groupJid);

        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_CS_Incoming_Call", null);

        // The call screen starts in a new task that is left out of recents. On API 11 and above
        // CLEAR_TASK is also added, which clears any old task of that activity first.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        if (Build.VERSION.SDK_INT > 10)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Intent myIntent = intent;

        // The call waits for the user's answer on the call screen; the engine is told of it at the
        // next chat login (LoginManager.loginToJabber2). Built on the main thread, as its updates
        // are dispatched there.
        final String ownJid = WoowJid.normalizeNumber(AppContainer.getInstance().getUserCache().getWsSession().getUsername()) + "@chat.example";
        final String callerNumber = WoowJid.toUsername(contactUsername);
        // setHeldCall runs later, on the main thread, after this method returns. Until that task
        // runs, getHeldCall still returns the previous value, which is what the p10 and p7 sid
        // checks compare against.
        new Handler(Looper.getMainLooper()).post(() -> AppContainer.getInstance().getCallManager()
                .setHeldCall(PhoneVerificationView.forPushCall(jid, ownJid, sessionId, callerNumber, fullName)));

        // The call screen is opened directly only when ScreenUtils.isInCall reports false; the
        // call notification below is shown in either case.
        if (!ScreenUtils
                .isInCall(this)) {
            this.startActivity(myIntent);
        }

            // getNotificationId gives 153343 for p2, so the call notification does not replace the
            // 153342 chat summary.
            notifier.showCallNotification(this, getNotificationId(data), getString(R.string.call_active_call),
                    callNotificationMessage, avatarPhoto, intent,
                    isAllowedToPlaySound, true);
        }
    }

    /**
     * Requires jid, id, ts and key; a push missing any of them is ignored. type defaults to
     * "start" when absent.
     */
    private void showPrivateChatNotification(Bundle data, String locKey, boolean isAllowedToPlaySound) {
        if (data.get("jid") != null && data.get("id") != null && data.get("ts") != null
                && data.get("key") != null) {

            final String jid = data.get("jid").toString();
            final String privateChatRequestId = data.get("id").toString();
            final String privateChatRequestTs = data.get("ts").toString();
            final String privateChatRequestAes = data.get("key").toString();
            String privateChatRequestType = "start";
            if (data.get("type") != null) {
                privateChatRequestType = data.get("type").toString();
            }

            // The notification id comes from the request id's hash, the same way
            // cancelPrivateChatNotification derives it, so a later cancel for the same id removes
            // this notification.
            int notifUniqueId = privateChatRequestId.hashCode();
            String msg = getString(R.string.chat_private_notification_request_notification_preview);

            // While ScreenUtils.isInCall reports true, both start and cancel requests are dropped
            // without any state change.
            if (ScreenUtils.isInCall(this))
                return;

            if (!privateChatRequestType.equals("start")) {
                // private chat cancel or accept
                AppLogger.debug("MyGcmListenerService", "got push private cancel or accept " + jid +
                        " jid=" + privateChatRequestId + " ts=" + privateChatRequestTs);
                // Any type other than "start" removes the request's notification and its pending
                // request, then reports the private session with jid as ended.
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                mNotificationManager.cancel(notifUniqueId);
                AppContainer.getInstance().getPrivateMessagingManager().removePendingRequestFor(privateChatRequestId);
                AppContainer.getInstance().getPrivateMessagingManager().notifyEndPrivate(jid);
            } else {
                // private chat start
                    Intent intentTarget = new Intent(this, MainActivity.class);
                    // MainActivity receives the whole request in these extras (sender, request id,
                    // timestamp, key) and opens tab index 1, so a tap can act on the request
                    // without the push.
                    intentTarget.putExtra("BUNDLE_PRIVATE_PUSH", jid);
                    intentTarget.putExtra("BUNDLE_PRIVATE_PUSH_SESSION",
                            privateChatRequestId);
                    intentTarget.putExtra("BUNDLE_PRIVATE_PUSH_TS", privateChatRequestTs);
                    intentTarget.putExtra("BUNDLE_PRIVATE_PUSH_AUTHOR_NAME", jid);
                    intentTarget.putExtra("BUNDLE_PRIVATE_PUSH_ENC", privateChatRequestAes);
                    intentTarget.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 1);
                    intentTarget.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", locKey);
                    Bitmap large_icon = BitmapFactory.decodeResource(
                            getResources(),
                            R.drawable.action_private);
                    notifier.showPrivateChatNotification(this, notifUniqueId, getString(R.string.chat_private_notification_request_notification_preview),
                            AvatarUtils.getNotificationIcon(this, large_icon),
                            true, msg, intentTarget, isAllowedToPlaySound, false);

                    // Long.parseLong needs ts to be a numeric string; any other value throws
                    // NumberFormatException out of onMessageReceived.
                    if (privateChatRequestType.equals("start")) {
                        PrivateRequestNotice pChatReq =
                                new PrivateRequestNotice(jid, jid, Long.parseLong(privateChatRequestTs), privateChatRequestId, privateChatRequestAes);
                        // The request is set as pending only long enough for restorePendingRequest
                        // to pick it up, and cleared right after; this order is needed for the
                        // restore to see it.
                        AppContainer.getInstance().getPrivateMessagingManager().setPendingRequest(pChatReq);
                        AppContainer.getInstance().getPrivateMessagingManager().restorePendingRequest();
                        AppContainer.getInstance().getPrivateMessagingManager().setPendingRequest((PrivateRequestNotice) null);
                    }
                }
        }
    }


    /**
     * Same cancel handling as the non-"start" branch of showPrivateChatNotification, but for p17
     * pushes, which need no key; it is also skipped while ScreenUtils.isInCall reports true.
     */
    private void cancelPrivateChatNotification(Bundle data, String locKey, boolean isAllowedToPlaySound) {
        if (data.get("jid") != null && data.get("id") != null && data.get("ts") != null) {
            if (ScreenUtils.isInCall(this))
            return;
                // private chat cancel or accept
            String privateChatPushId = data.get("id").toString();
            String jid = data.get("jid").toString();
            int notifUniqueId = privateChatPushId.hashCode();
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotificationManager.cancel(notifUniqueId);
            AppContainer.getInstance().getPrivateMessagingManager().removePendingRequestFor(privateChatPushId);
            AppContainer.getInstance().getPrivateMessagingManager().notifyEndPrivate(jid);
        }
    }


    private void cancelJidNotification(Bundle data) {
        if (data.get("jid") != null) {
            NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // This uses the same jid hash that getNotificationId gives p4 pushes, so a p13 for a
            // jid removes that jid's contact notification.
            mNM.cancel(data.get("jid").hashCode());
        }
    }

    private boolean isSingleMessage(String locKey, int conversationsCount) {
        // A single conversation is shown by name. Example: badge 1 with any key is single, badge 0
        // is single only for p7, and badge 2 is not.
        return (conversationsCount == 1) || (conversationsCount == 0 && locKey.equals("p7"));
    }

    private void showChatNotification(Bundle pushExtras, String pushLocKey, boolean isAllowedToPlaySound) {
        // Only runs with a positive badge or for p7; jid, loc-args and badge must all be present.
        // p7 passes even with badge "0".
        if (((Integer.parseInt(pushExtras.get("badge").toString()) > 0)) || ((pushLocKey.equals("p7")))) {

            boolean rejectedPushedCall = false;

            if (pushLocKey.equals("p7") && pushExtras.get("sid") != null) {
                // Close the call screen if this push refers to the last pushed call
                final String sidFromPush = pushExtras.get("sid").toString();
                String sidFromLastPush = null;

                if (AppContainer.getInstance().getCallManager().getHeldCall() != null) {
                    sidFromLastPush = AppContainer.getInstance().getCallManager().getHeldCall().getToken();
                }

                CallActivity callActivity = AppContainer.getInstance().getCallManager().getCallActivity();

                // A p7 with neither a held call nor a call screen is treated as a call that ended
                // before it was picked up; the body then uses the incoming-call string instead of
                // the per-key text.
                if (sidFromLastPush == null && callActivity == null) {
                    rejectedPushedCall = true;
                }

                // The call screen is closed only when the sid matches the held call's token, the
                // network is down and a call activity exists.
                if (sidFromLastPush != null && sidFromPush.equals(sidFromLastPush)
                        && !AppContainer.getInstance().getConnectionManager().isNetworkAvailable()
                        && callActivity != null) {
                    callActivity.endCall();
                }
            }

            String jid = pushExtras.get("jid").toString();
            String locArgs = pushExtras.get("loc-args").toString();
            String badge = pushExtras.get("badge").toString();
            String timestamp = null;

            if (pushExtras.get("ts") != null) {
                timestamp = pushExtras.get("ts").toString();
            }

            int numberOfConversations = Integer.parseInt(badge);

            String msg = null;

            String conversationId = jid;

            if (jid.indexOf('/') != -1) {
                conversationId = jid.substring(0, jid.lastIndexOf('/'));
            }

            // msg is the sender id stored on the message event. In a group it is rebuilt from the
            // resource. Example: "room@<group domain>/alice" gives "alice" plus the chat domain
            // suffix.
            msg = jid;

            if (jid.indexOf('/') != -1) {
                msg = jid.substring(0, jid.lastIndexOf('/'));
            }

            if (jid.contains("@conference.chat.example")) {
                msg = jid.substring(jid.lastIndexOf('/') + 1) + "@chat.example";
            }

            // For p7 in a group, the entry and the tap target use the group from conv_jid instead
            // of the sender's jid.
            if (pushLocKey.equals("p7") && pushExtras.get("conv_jid") != null) {
                conversationId = pushExtras.get("conv_jid").toString();
            }

            String fullTickerText = null;

            if (!rejectedPushedCall) {
                if (!pushLocKey.equals("p18")) {
                    fullTickerText = buildNotificationBody(badge, locArgs, pushLocKey, this);
                } else {
                    // duration is in seconds and is shown as mm:ss in UTC. Example: "75" gives
                    // 01:15. The minutes field counts only within the hour.
                    String durationStr = pushExtras.get("duration").toString();
                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    cal.clear();
                    cal.add(Calendar.SECOND, Integer.parseInt(durationStr));
                    SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String formattedDate = sdf.format(cal.getTime());
                    fullTickerText = "\uD83C\uDFA4 " + String.format(getString(R.string.voice_message_notification), formattedDate);
                }
            } else {
                fullTickerText = getString(R.string.activity_call_incoming);
            }

            String expandedTickerText;
            // Single conversations show the first loc-args element, usually the sender name, as
            // the title. Otherwise buildNotificationTitle shows the app name when the count is
            // above one and null when it is zero.
            if (isSingleMessage(pushLocKey, numberOfConversations)) {
                expandedTickerText = extractFirstLocArg(locArgs);
            } else {
                expandedTickerText = buildNotificationTitle(locArgs, badge, this);
            }

            // Show ticker text only if multiple conversations
            String tickerText = null;

            // Example: badge 1, p1, loc-args ["Bob","hi"] gives the ticker "Bob : hi". Badge 3
            // gives just the summary body, and badge 0 without p7 gives no ticker.
            if (numberOfConversations > 1) {
                tickerText = fullTickerText;
            } else if (isSingleMessage(pushLocKey, numberOfConversations)) {
                tickerText = expandedTickerText + " : " + fullTickerText;
            }

            // Insert or update conversation entry in the database
            if (timestamp != null) {
                try {
                    // ts is a millisecond timestamp; a non-numeric value throws
                    // NumberFormatException, which neither catch below handles.
                    Date date = new Date(Long.parseLong(timestamp));

                    HistoryEntry existingConversation = AppContainer.getInstance().getStorageManager().loadContact(conversationId);

                    // A new entry is built when none is stored, or when the stored one has a
                    // positive date older than the push. A stored entry with date 0 is never
                    // replaced from a push.
                    if (existingConversation == null || (existingConversation != null &&
                            existingConversation.getDate() > 0 &&
                            existingConversation.getDate() < date.getTime())) {

                        final String finalConversationId = conversationId;

                        JSONArray value = new JSONArray(locArgs);

                        // Make a conversation and a message
                        final MessageEvent msgEvent = new MessageEvent(
                            null,
                            ChatEvent.EventType.MESSAGE,
                            date,
                            conversationId,
                            msg,
                            value.get(1).toString(),
                            ConfirmationEvent.ConfirmationStatus.UNCONFIRMED,
                            null, null);
                            // The message is created UNCONFIRMED and marked temporary.
                            msgEvent.setTemporary(Boolean.valueOf(true));

                        // Insert conversation into database
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The database write runs at lowest priority off the calling
                                // thread, under the activity manager's lock so it does not
                                // interleave with other writers that use that lock.
                                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                                synchronized (AppContainer.getInstance().getActivityManager().getLock()) {
                                    // The entry is read again under the lock, as an earlier push
                                    // for the same conversation may have been listed meanwhile.
                                    HistoryEntry latestConversation;
                                    try {
                                        latestConversation = AppContainer.getInstance().getActivityManager().findLatestEntry(finalConversationId);
                                    } catch (TalkStateException e) {
                                        e.printStackTrace();
                                        return;
                                    }

                                    // The same date rule as above is checked again against the
                                    // activity manager's latest entry, as another push's thread
                                    // may have written a newer one.
                                    if (latestConversation != null && !(latestConversation.getDate() > 0
                                            && latestConversation.getDate() < date.getTime())) {
                                        return;
                                    }

                                    // Row ids count up per conversation: 1 for the first entry,
                                    // otherwise one past the latest entry's row id.
                                    HistoryEntry convEntry = ActivityManager.newEntry(
                                            latestConversation == null ? 1 : (int) (latestConversation.getRowId() + 1),
                                            msgEvent,
                                            finalConversationId);

                                    AppContainer.getInstance().getActivityManager().updateConversationEntry(WoowApplication.getAppContext(), convEntry);
                                    try {
                                        AppContainer.getInstance().getStorageManager().saveContact(convEntry);
                                    } catch (TalkStateException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        });

                        t.start();
                    }
                } catch (TalkStateException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // fullTickerText is null when buildNotificationBody has no text for the key or cannot
            // parse loc-args; no notification is shown then, though the badge and the entry above
            // are still handled.
            if (fullTickerText != null) {
                Bitmap avatarPhoto;

                if (isSingleMessage(pushLocKey, numberOfConversations)) {
                    avatarPhoto = loadAvatar(this, conversationId, extractFirstLocArg(locArgs));

                    // Group chats, including p7 pushes with conv_jid, override the contact avatar
                    // with the group avatar.
                    if (jid.contains("@conference.chat.example") || (pushLocKey.equals("p7") && pushExtras.get("conv_jid") != null)) {
                        avatarPhoto = AppContainer.getInstance().getAvatarManager().getGroupAvatar(this);
                    }
                } else {
                    avatarPhoto = AppContainer.getInstance().getAvatarManager().getAppAvatar(this);
                }

                AppLogger.debug("MyGcmListenerService", "MSG_DBG -> MyGCMListenerService.onMessageReceived() -> conversationId: " + conversationId);

                Intent intentMain = null;

                try {
                    intentMain = new Intent(this, Class.forName("com.velvevel.talk.activities.MainActivity"));
                    intentMain.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 1);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

                PendingIntent pIntent = null;

                // Single conversations open that chat directly; several conversations open the
                // chat tab of MainActivity, marked with the multiple-push value.
                if (isSingleMessage(pushLocKey, numberOfConversations)) {
                    // Open native chat if single message and 1 conversation
                    Intent nativeChatIntent = new Intent(this, NativeChatActivity.class);
                    nativeChatIntent.putExtra("NativeChatActivity.BUNDLE_CONVERSATION_ID", conversationId);
                    nativeChatIntent.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", pushLocKey);

                    // Back navigation goes through the parent stack of the chat
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                    // addParentStack builds the back stack from NativeChatActivity's declared
                    // parents, so Back from the chat lands in those parents.
                    stackBuilder.addParentStack(NativeChatActivity.class);

                    // Older versions need the extras on the parent intent too
                    if (Build.VERSION.SDK_INT < 16) {
                        // Below API 16 the extras are copied onto intent 0 of the stack too.
                        stackBuilder.editIntentAt(0).putExtra("NativeChatActivity.BUNDLE_CONVERSATION_ID", conversationId);
                        stackBuilder.editIntentAt(0).putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", pushLocKey);
                    }

                    stackBuilder.addNextIntent(nativeChatIntent);
                    // Request code 153342 with FLAG_UPDATE_CURRENT, as in the other branches, so
                    // each push updates the extras of a matching pending intent.
                    pIntent = stackBuilder.getPendingIntent(153342, PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    // Open tab chat instead if multiple messages
                    // In this case pendingIntent is the same as intentMain (main view)
                    if (intentMain != null) {
                        intentMain.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", "com.velvevel.talk.LOC_ARG_FOR_PUSH_MULTIPLE");
                        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        pIntent = PendingIntent.getActivity(this, 153342, intentMain, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                }

                int badgeInt = Integer.parseInt(pushExtras.get("badge").toString());

                // Shown under getNotificationId's slot, 153342 for every chat key, so each new
                // chat push replaces the previous chat notification.
                notifier.showMessageNotification(this, getNotificationId(pushExtras), expandedTickerText,
                        fullTickerText, AvatarUtils.getNotificationIcon(this, avatarPhoto),
                        true, tickerText, pIntent, true, isAllowedToPlaySound, badgeInt);
            }
        }
    }

    /**
     * The contact notification gets the jid as given; a p4 push must carry jid and loc-args, since
     * toString is called on both.
     */
    private void showConversationNotification(Bundle pushExtras, String locKey, boolean isAllowedToPlaySound) {

            String locArgs = pushExtras.get("loc-args").toString();
            String contactUsername = pushExtras.get("jid").toString();

            if (contactUsername != null) {
                String fullName = extractFullName(locArgs, WoowJid.toUsername(contactUsername));
                Bitmap avatarPhoto = loadAvatar(this, contactUsername, fullName);
                notifier.showContactNotification(this, this.getNotificationId(pushExtras), contactUsername,
                        fullName, avatarPhoto, locKey, isAllowedToPlaySound, true);
            }
    }

    /**
     * p4 pushes get one notification per jid (its hash), p2 calls get 153343, and every other
     * push, or a null Bundle, shares 153342.
     */
    private int getNotificationId(Bundle data) {
        int notificationId;

        if (data != null && data.get("loc-key") != null &&
                data.get("loc-key").equals("p4")) {
            notificationId = data.get("jid").hashCode();
        } else if (data != null && data.get("loc-key") != null &&
                data.get("loc-key").equals("p2")) {
            notificationId = 153343;
        } else {
            notificationId = 153342;
        }

        return notificationId;
    }

    /**
     * Returns null when loc-args is not a JSON array or is empty, since get(0) then throws
     * JSONException.
     */
    private String extractFirstLocArg(String locArgs) {
        String firstLocArg = null;

        try {
            JSONArray value = new JSONArray(locArgs);
            firstLocArg = "" + value.get(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return firstLocArg;
    }

    /**
     * badge must parse as an int; a count of zero or less leaves the title null.
     */
    private String buildNotificationTitle(String locArgs, String badge, Context context) {
        String expandedTickerText = null;

        int numberOfConversations = Integer.parseInt(badge);

        if (numberOfConversations > 1) {
            expandedTickerText = context.getString(R.string.app_name);
        } else if (numberOfConversations == 1) {
            expandedTickerText = extractFirstLocArg(locArgs);
        }

        return expandedTickerText;
    }

    /**
     * Above one conversation the summary text is used without reading loc-args. Otherwise loc-args
     * must parse even for keys that never read it, so bad JSON yields null for those keys too.
     * Only p1 takes its text from the array (element 1). p4, p18 and unknown keys give null.
     */
    private String buildNotificationBody(String badge, String locArgs, String locKey, Context context) {
        String fullTickerText = null;

        int numberOfConversations = Integer.parseInt(badge);

        if (numberOfConversations > 1) {
            String message = context.getString(R.string.notification__messages_from);
            int number = numberOfConversations;
            fullTickerText = message + " " + number + " " + context.getString(R.string.notification__contacts);
        } else {
            try {
                JSONArray value = new JSONArray(locArgs);

                if (locKey.equals("p1")) {
                    fullTickerText = "" + value.get(1);
                } else if (locKey.equals("p3")) {
                    fullTickerText = context.getString(R.string.activity_file_received);
                } else if (locKey.equals("p7")) {
                    fullTickerText = context.getString(R.string.activity_call_missed);
                } else if (locKey.equals("p8")) {
                    fullTickerText = context.getString(R.string.activity_shared_location);
                } else if (locKey.equals("p9")) {
                    fullTickerText = context.getString(R.string.activity_shared_contact);
                } else if (locKey.equals("p2")) {
                    fullTickerText = context.getString(R.string.activity_call_incoming);
                } else if (locKey.equals("p12")) {
                    fullTickerText = context.getString(R.string.activity_you_received_a_sticker);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return fullTickerText;
    }

    /**
     * Returns the first loc-args element, or contactId when loc-args does not parse or is empty.
     */
    private String extractFullName(String locArgs, String contactId) {
        String fullName = contactId;

        try {
            JSONArray array = new JSONArray(locArgs);
            fullName = array.get(0).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return fullName;
    }

    private Bitmap loadAvatar(Context context, String contactId, String fullName) {
        // The cached avatar is tried first; for a group conversation id the chat path replaces the
        // result with the group avatar afterwards.
        Bitmap avatar = AppContainer.getInstance().getAvatarManager().getCachedAvatar(context, contactId);

        // No stored avatar: build one from the profile or the name
        if (avatar == null) {
            int avatarRadius = (int) context.getResources().getDimension(R.dimen.default_avatar_size);
            int avatarFontSize = context.getResources().getDimensionPixelSize(R.dimen.default_avatar_text_size);

            try {
                // A RuntimeException from the profile store or the mapper is caught, and the
                // default avatar below is used instead.
                WoowUserProfile profile = WoowProfileMapper.toWoowProfileFromFull(AppStorage.getInstance().getUserProfileStore().getUserProfile(contactId));

                if (profile != null) {
                    avatar = AppContainer.getInstance().getAvatarManager().createAvatar(this, profile, avatarRadius, avatarFontSize);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

            if (avatar == null) {
                // The default avatar is built from the contact id and name at the default avatar
                // size and text size, so this method does not return null for a missing cache
                // entry or profile.
                avatar = AppContainer.getInstance().getAvatarManager().createDefaultAvatar(contactId, context, avatarRadius,
                        avatarFontSize, fullName);
            }
        }

        return avatar;
    }

    /*
     * Logs the push extras; for text chat pushes (p1) the message
     * is hidden to avoid logging user content
     */
    private void logPushExtras(Bundle data) {
        // For p1 pushes the message text is cut out of the Bundle's string form. With
        // loc-args=["Bob","hi there"] the part after the first element is located: the index moves
        // past its closing quote, ',' and the opening quote and stops at the next quote, so "hi there" is replaced by
        // ##HIDDEN##. Any exception here logs a generic line without the extras.
        if (data.get("loc-key") != null && data.get("loc-key").toString().equals("p1")) {
            // Works on the Bundle's string form, so the data Bundle itself is left unchanged.
            String pushExtras = data.toString();
            String finalString = "";

            if (pushExtras.contains("loc-args=[")) {
                try {
                    // lowerBound lands on the '[' of loc-args, and upperBound on the first ']'
                    // after it.
                    int lowerBound = pushExtras.indexOf("loc-args=[") + "loc-args=".length();
                    int upperBound = pushExtras.substring(lowerBound).indexOf("]") + lowerBound;
                    upperBound++; // Increase 1 to also include character ']'

                    String locArgs = pushExtras.substring(lowerBound, upperBound);

                    lowerBound = locArgs.indexOf("\",") + 3; // Increase 3 to skip the closing quote, ',' and the character after it
                    upperBound = locArgs.substring(lowerBound).indexOf("\"") + lowerBound;

                    String pushContent = locArgs.substring(lowerBound, upperBound);

                    // Hide push content
                    String tmpString = pushExtras.substring(0, pushExtras.indexOf("loc-args=[") + "loc-args=".length()
                            + lowerBound);
                    tmpString += "##HIDDEN##";
                    tmpString += pushExtras.substring(pushExtras.indexOf("loc-args=[") + "loc-args=".length()
                            + lowerBound + pushContent.length());

                    finalString = tmpString;

                    AppLogger.info("MyGcmListenerService", "Received push: " + finalString);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    AppLogger.info("MyGcmListenerService", "Received push, exception while logging ");
                }
            } else {
                // A p1 push without loc-args has no message text to hide and is logged whole.
                AppLogger.info("MyGcmListenerService", "Received push 2: " + data.toString());
            }
        } else {
            // Hide the private chat key
            Bundle loggedExtras = new Bundle(data);
            if (loggedExtras.containsKey("key")) {
                loggedExtras.putString("key", "##HIDDEN##");
            }
            AppLogger.info("MyGcmListenerService", "Received push 1: " + loggedExtras.toString());
        }
    }
}
