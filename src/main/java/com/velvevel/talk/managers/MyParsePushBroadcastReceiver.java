/*
 * Turns Parse push payloads into launcher badge counts and system notifications. onPushReceive
 * parses the data extra, logs it with the chat text masked, drops it during calls, applies the
 * badge and then dispatches on loc-key. The helpers it calls post message, contact-request,
 * private-chat or incoming-call notifications, cancel them, or end a ringing call.
 * showNotification posts only while the app is not visible, using the shared id 153342 unless the
 * key gives the jid hash or 153343. Every builder ends in buildBaseNotification, which uses the
 * static AppConstants.lastCheckTime to space out sounds. Message pushes with a timestamp also add
 * a temporary history entry on a background thread.
 */
package com.velvevel.talk.managers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.parse.ParsePushBroadcastReceiver;
import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkStateException;
import com.velvevel.talk.activities.CallActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.NativeChatActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.activities.profile.AcceptProfileActivity;
import com.velvevel.talk.constants.AppConstants;
import com.velvevel.talk.pojos.enums.NotificationChannelType;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.webservice.HistoryEntry;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.mappers.WoowProfileMapper;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.BadgeManager;
import com.velvevel.talk.utils.AvatarUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.PreferenceUtils;
import com.torlarex.storagelib.AppStorage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no instance state; every handler reaches calls, storage, avatars and conversations through
 * the AppContainer singleton, and only onPushReceive is overridden.
 */
public class MyParsePushBroadcastReceiver extends ParsePushBroadcastReceiver {
    private static final String TAG = "MyParsePushBroadcast";

    /**
     * Logs each payload. For a p1 push with loc-args, the first text after the first loc-args
     * element is replaced by ##HIDDEN##. Other keys are logged whole, tagged 1 or 2.
     */
    private void logReceivedPush(JSONObject jsonValues) {
        try {
            // JSONObject.get throws JSONException for an absent key instead of returning null, so
            // a payload without loc-key ends in the outer catch and is not logged.
            if (jsonValues.get("loc-key") == null || !jsonValues.get("loc-key").toString().equals("p1")) {
                AppLogger.info(TAG, "Received push 1: " + jsonValues.toString());
                return;
            }

            String strPushDetails = jsonValues.toString();
            // Try to hide the message part from the log
            if (strPushDetails.contains("loc-args")) {
                try {
                    // Worked cut for ..."loc-args":["Ann","hi"]...: the text after "loc-args" runs
                    // to the first ']'. The index of the first element's closing quote plus 3
                    // skips "," and the next quote ends the cut, so the log reads
                    // "loc-args":["Ann","##HIDDEN##"]. The arithmetic assumes no space after the comma.
                    int locArgsIndex = strPushDetails.indexOf("loc-args");
                    String strArgsExtention = strPushDetails.substring(locArgsIndex + 8);
                    int openSqrBracket = strArgsExtention.indexOf("]");
                    String locArgsValue = strArgsExtention.substring(0, openSqrBracket + 1);
                    int firstArgsIndex = locArgsValue.indexOf("\",") + 3;
                    String firstArgsValue = locArgsValue.substring(firstArgsIndex);
                    int lenghtFromLocArgsStart = firstArgsValue.indexOf("\"") + firstArgsIndex;
                    String toHide = locArgsValue.substring(firstArgsIndex, lenghtFromLocArgsStart);
                    // Maps the offset inside the cut back into the full string: the loc-args
                    // position, plus the 8 characters of that name, plus the offset of the hidden
                    // text.
                    int toHideIndex = locArgsIndex + 8 + firstArgsIndex;
                    String newString = strPushDetails.substring(0, toHideIndex) + "##HIDDEN##" +
                            strPushDetails.substring(toHideIndex + toHide.length());
                    AppLogger.info(TAG, "Received push: " + newString);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.info(TAG, "Received push " + jsonValues.toString());
                }
            } else {
                AppLogger.info(TAG, "Received push 2: " + jsonValues.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs in two stages. The first handles badge-only and group pushes and sets the badge count.
     * The second dispatches on loc-key. A JSONException in the first stage returns before the
     * second stage. A missing field in the second stage is only printed by its catch.
     */
    @Override
    protected void onPushReceive(Context context, Intent intent) {

        JSONObject jsonValues = null;
        try {
            // The payload is the JSON text under the com.parse.Data extra; text that is not JSON
            // throws JSONException, which ends the method.
            jsonValues = new JSONObject(intent.getExtras().getString("com.parse.Data"));
            if (jsonValues == null) return;
            logReceivedPush(jsonValues);
            // A payload with the com.urbanairship.push.ALERT key, or any push while the call
            // manager counts at least one call, is dropped before the badge is touched.
            if (jsonValues.has("com.urbanairship.push.ALERT") || ((AppContainer.getInstance() != null) &&
                    (AppContainer.getInstance().getCallManager() != null) && (AppContainer.getInstance().getCallManager().getCallCount() > 0))) {
                return;
            }

            if (jsonValues == null) {
                return;
            }

            // A payload without badge throws here and returns through the catch, so loc-key pushes
            // are handled only when they also carry a badge.
            if (jsonValues.get("badge") != null) {
                // Multiple contacts send push (simple push) or group message send push
                if (!jsonValues.has("loc-key") && !jsonValues.has("loc-args")) {
                    int isGroup = 0;
                    String groupId = "";

                    final String from = jsonValues.get("jid").toString();

                    // A jid in the conference domain marks a group, and its resource after the
                    // last '/' is dropped, e.g. room@<conference domain>/ann becomes
                    // room@<conference domain>.
                    if (from.contains("@conference.velvevel.com")) {
                        isGroup = 1;
                        if (from.contains("/")) {
                            groupId = from.substring(0, from.lastIndexOf('/'));
                        } else {
                            groupId = from;
                        }
                    }
                    else {
                        groupId = from;
                    }

                    boolean suppressNotification = false;

                    try {
                        // Resets the stored row id to 0; showMessageNotification derives its
                        // counter as rowId + 1 from this same loadContact entry, so the count
                        // restarts at 1.
                        HistoryEntry con = AppContainer.getInstance().getStorageManager().loadContact(groupId);
                        if (con != null) {
                            con.setRowId(0);
                            AppContainer.getInstance().getStorageManager().saveContact(con);
                        }

                        // Only groups are checked for snooze; a snoozed group suppresses the
                        // summary notification but not the badge update further down.
                        if(isGroup ==1){
                            ConversationManager groupInfo=AppContainer.getInstance().getConversationManager();
                            suppressNotification = groupInfo != null && groupInfo.isSnoozed(groupId);
                        }

                        // Unseen events are cleared even for a snoozed group. A TalkStateException
                        // anywhere in this block keeps suppressNotification as it stands, and
                        // handling goes on.
                        AppContainer.getInstance().getConversationManager().clearUnseenEventsForBareJid(context, groupId);
                    } catch (TalkStateException e) {
                        e.printStackTrace();
                    }

                    // The summary reads messages from N contacts and opens MainActivity with
                    // FORWARD_TO_ACTIVITY; badge 3 picks the plural contacts string, badge 1 the
                    // singular.
                    if (Integer.parseInt(jsonValues.get("badge").toString()) > 0 && !suppressNotification) {
                        //Chat push
                        Intent forward = null;
                        try {
                            Class activity = Class.forName("com.velvevel.talk.activities.MainActivity");
                            forward = new Intent(context, activity);
                            forward.putExtra("com.velvevel.talk.FORWARD_TO_ACTIVITY", true);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }

                        // Request code 153342 with FLAG_UPDATE_CURRENT matches the id
                        // showNotification uses here, so each new summary replaces both the shown
                        // notification and its PendingIntent extras.
                        PendingIntent pIntent = PendingIntent.getActivity(context, 153342, forward, PendingIntent.FLAG_UPDATE_CURRENT);

                        int numberMessages = Integer.parseInt(jsonValues.get("badge").toString());
                        final String msg = context.getString(R.string.notification__messages_from) + " " + numberMessages + " " + ((numberMessages > 1) ? context.getString(R.string.notification__contacts) : context.getString(R.string.notification__contact));
                        // vibrate false means no ticker and no message sound; isNetworkNotifcation
                        // true only lengthens the sound gap. buildMessageNotification also sets
                        // the badge to numberMessages.
                        Notification notification = MyParsePushBroadcastReceiver.buildMessageNotification(context, context.getString(R.string.app_name), msg, AvatarUtils.toNotificationAvatar(context, AppContainer.getInstance().getAvatarManager().getAppAvatar(context)), false, null, pIntent, false, true, numberMessages);
                        showNotification(context, notification, jsonValues);
                    }
                }

                // Applies to every payload with a badge, loc-key pushes included. A badge of 0
                // removes the shared 153342 notification and clears the launcher badge; any other
                // value becomes the badge count.
                if (Integer.parseInt(jsonValues.get("badge").toString()) == 0) {
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.cancel(153342);
                    BadgeManager.setBadgeCount(context, 0);
                } else {
                    BadgeManager.setBadgeCount(context, Integer.parseInt(jsonValues.get("badge").toString()));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // Single message send push
        try {
            String key = "";
            // Reached for any payload with loc-key and badge, after the badge has been applied.
            // sound must be present, and only the text true, in any case, enables sound.
            if ((jsonValues.get("loc-key") != null) && (jsonValues.get("badge") != null)) {
                key = jsonValues.get("loc-key").toString();
                boolean isSound = Boolean.valueOf(jsonValues.get("sound").toString());

                int keyCode = -1;
                // Maps loc-key to an internal code; an unknown key keeps -1, which the dispatch
                // below ignores.
                switch (key) {
                    case "p1":
                        // Message received
                        keyCode = 1;
                        break;
                    case "p4":
                        // Profile add request
                        keyCode = 0;
                        break;
                    case "p3":
                        // File received
                        keyCode = 2;
                        break;
                    case "p7":
                        // Call missed
                        keyCode = 3;
                        break;
                    case "p8":
                        // Shared location
                        keyCode = 4;
                        break;
                    case "p9":
                        // Shared contact
                        keyCode = 5;
                        break;
                    case "p12":
                        // Sticker received
                        keyCode = 6;
                        break;
                    case "p13":
                        // Cancel notification
                        keyCode = 9;
                        break;
                    case "p18":
                        // Voice message
                        keyCode = 7;
                        break;
                    case "p2":
                        // Incoming call
                        keyCode = 11;
                        break;
                    case "p10":
                        // Dismiss incoming call
                        keyCode = 8;
                        break;
                    case "p14":
                        // Private temp chat
                        keyCode = 10;
                        break;
                }

                // Codes 1 to 7 share showMessageNotification, which tells them apart by the key
                // string itself.
                switch (keyCode) {
                    case 9:
                        cancelNotification(context, jsonValues);
                        break;
                    case 10:
                        showPrivateChatPush(context,jsonValues,key,isSound);
                        break;
                    case 11:
                        showIncomingCall(context, jsonValues, isSound);
                        break;
                    case 0:
                        showProfileAddNotification(context, jsonValues, key, isSound);
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        showMessageNotification(context, jsonValues, key, isSound);
                        break;
                    case 8:

                        // dismiss the call screen if the active call's session id matches
                        if (jsonValues.get("sid") != null) {
                            String sid = jsonValues.get("sid").toString();

                            if (AppContainer.getInstance().getCallManager().getHeldCall() != null) {
                                String activeCallId = AppContainer.getInstance().getCallManager().getHeldCall().getToken();
                                // active call sid is matched
                                if (activeCallId != null && sid.equals(activeCallId)) {
                                    // A pending hold request keeps the call screen open even when
                                    // the sid matches the held call's token.
                                    if (!AppContainer.getInstance().getCallManager().isHoldRequested()) {
                                        CallActivity activity = AppContainer.getInstance().getCallManager().getCallActivity();
                                        if (activity != null) {
                                            activity.endCall();
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts or cancels a private temporary chat request. The payload's id field is the session id.
     * Its String hash serves as both the notification id and the PendingIntent request code, e.g.
     * id abc gives 96354. A later push with the same id and a type other than start cancels that
     * notification. While the app is visible the method returns before reading type, so nothing is
     * posted or cancelled.
     */
    private void showPrivateChatPush(Context context, JSONObject jsonValues, String key, boolean isSound) throws JSONException {

        // jid, id and ts are all required; a payload lacking any of them is logged and dropped.
        if(!jsonValues.has("jid") || !jsonValues.has("id") || !jsonValues.has("ts")) {
            AppLogger.debug(TAG, "got push private with insufficient params " + jsonValues.toString());
            return;
        }

        if(AppContainer.getInstance().getUserCache().isAppVisible(context)) {
            return;
        }

        Intent forward = null;
        String fromPrivate = jsonValues.get("jid").toString();
        String jid = jsonValues.get("id").toString();
        String timestamp = jsonValues.get("ts").toString();
        // type defaults to start, so a payload without it posts the notification.
        String type = "start";
        if(jsonValues.has("type")) {
            type = jsonValues.get("type").toString();
        }
        AppLogger.debug(TAG, "got push private " + fromPrivate + " jid=" + jid + " ts=" + timestamp + " type=" + type);

        int notificationId = jid.hashCode();

        if(!type.equals("start")) {
            AppLogger.debug(TAG, "got push private cancel " + fromPrivate + " jid=" + jid + " ts=" + timestamp);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(notificationId);
            return;
        }


        //Chat push
        Class activity = MainActivity.class;

        // Extras carry sender, session id, timestamp and key for MainActivity; the sender jid also
        // fills the author name.
        forward = new Intent(context, activity);
        forward.putExtra("BUNDLE_PRIVATE_PUSH", fromPrivate);
        forward.putExtra("BUNDLE_PRIVATE_PUSH_SESSION", jid);
        forward.putExtra("BUNDLE_PRIVATE_PUSH_TS", timestamp);
        forward.putExtra("BUNDLE_PRIVATE_PUSH_AUTHOR_NAME", fromPrivate);
        forward.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH",key);

        Bitmap icon =  BitmapFactory.decodeResource(context.getResources(), R.drawable.action_private);

        // Posted straight to NotificationManager rather than through showNotification. Ticker and
        // text are the same preview string, and sound follows isSound.
        Notification notification = buildNotificationForId(context,jid.hashCode(), context.getString(R.string.app_name),
                context.getString(R.string.chat_private_notification_request_notification_preview),
                AvatarUtils.toNotificationAvatar(context, icon), true,
                context.getString(R.string.chat_private_notification_request_notification_preview), forward,isSound, false);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(jid.hashCode(),notification);
    }

    /**
     * Cancels the notification whose id is the hash of the jid value. For a string jid, that is
     * the id showNotification gives a p4 contact request from the same jid. A missing jid throws
     * JSONException back to onPushReceive.
     */
    private void cancelNotification(Context context, JSONObject jsonValues) throws JSONException {
        if(jsonValues.get("jid")!=null){
            Object jid= jsonValues.get("jid");
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(jid.hashCode());
        }
    }

    /**
     * Opens the call screen for an incoming call and posts an ongoing call notification under id
     * 153343. Returns at once if a call screen already exists. jid, loc-args and sid are required.
     */
    private void showIncomingCall(Context context, JSONObject jsonValues, boolean sound) throws JSONException {

        if (AppContainer.getInstance().getCallManager().getCallActivity() != null) {
            return;
        }

        String jid = jsonValues.get("jid").toString();
        String locArgs = (String) jsonValues.get("loc-args").toString();
        String sid = (String) jsonValues.get("sid").toString();
        //check if in group call
        String groupId = jid;
        int pos = jid.indexOf('/');
        if (pos != -1) {
            groupId = jid.substring(0, jid.lastIndexOf('/'));
        }

        // Falls back to the username of that jid when loc-args is not a JSON array or is empty.
        String chatName = firstLocArgOr(locArgs, WoowJid.toUsername(groupId));

        //check group conv_jid in order to get group image
        String groupConvJid = null;
        Bitmap defIcon;
        // A conv_jid marks a group call. The icon becomes the group avatar, and a non-empty
        // conversation display name replaces the caller name.
        if (jsonValues.has("conv_jid") && jsonValues.get("conv_jid") != null) {
            groupConvJid = jsonValues.get("conv_jid").toString();
            defIcon = AppContainer.getInstance().getAvatarManager().getGroupAvatar(context);
        } else {
            defIcon = resolveAvatar(context, groupId, chatName);
        }

        // callerName is null when loc-args cannot be parsed and no conversation name replaces it.
        String callerName = firstLocArg(locArgs);

        if (jsonValues.has("conv_jid") && jsonValues.get("conv_jid") != null) {
            Conversation contact = AppContainer.getInstance().getConversationManager().getConversation(groupConvJid);
            if (contact != null && contact.getDisplayName(context) != null && !contact.getDisplayName(context).equals("")) {
                callerName = contact.getDisplayName(context);
            }
        }


        Intent callnIntent = new Intent(context, CallActivity.class);
        callnIntent.putExtra("Name_key", chatName);
        callnIntent.putExtra("Jid_key", jid);
        callnIntent.putExtra("Sid_key", sid);
        callnIntent.putExtra("Conv_jid_key", groupConvJid);
        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_CS_Incoming_Call", null);

        // The call screen opens as a new task kept out of recents; FLAG_ACTIVITY_CLEAR_TASK exists
        // only from API 11, hence the version check.
        callnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        if (Build.VERSION.SDK_INT > 10) {
            callnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // The activity starts directly only in the background; while the app is visible,
        // showNotification below also posts nothing.
        if (!AppContainer.getInstance().getUserCache().isAppVisible(context)) {
            context.startActivity(callnIntent);
        }

        // The sound flag goes in as buildCallNotification's vibrate parameter, which becomes
        // playSound in buildBaseNotification. vibrate is passed there as false, so the general
        // message sound branch is not taken.
        Notification notification = buildCallNotification(context, context.getString(R.string.call_active_call), callerName, defIcon, callnIntent, sound, true);
        showNotification(context, notification, jsonValues);
    }

    /**
     * Handles codes 1 to 7, and a badge of 0 or less does nothing. It derives the conversation
     * jid, body, title and avatar, and records a temporary history entry when ts is present. The
     * notification goes out under the shared id 153342.
     */
    private void showMessageNotification(Context context, JSONObject jsonValues, String key, boolean isSound) throws JSONException {
        if (Integer.parseInt(jsonValues.get("badge").toString()) > 0) {

            boolean dismissCall = false;

            // For a missed call: dismissCall is true when there is neither a held call nor a call
            // screen, and then the body reads as an incoming call. When the held call's token
            // equals sid and no hold was requested, the call screen is ended.
            if(key.equals("p7")){
                if(jsonValues.get("sid")!=null){
                    String sidMissedCall =  jsonValues.get("sid").toString();

                    String activeSid = null;
                    if (AppContainer.getInstance().getCallManager().getHeldCall() != null) {
                        activeSid = AppContainer.getInstance().getCallManager().getHeldCall().getToken();
                    }

                    CallActivity firstAcceptTapCallActivity = AppContainer.getInstance().getCallManager().getCallActivity();
                    dismissCall =  activeSid == null && firstAcceptTapCallActivity == null;

                    //if refuse was tapped
                    if(activeSid!=null && sidMissedCall.equals(activeSid)){
                        if(!AppContainer.getInstance().getCallManager().isHoldRequested()){
                            if(firstAcceptTapCallActivity !=null){
                                firstAcceptTapCallActivity.endCall();
                            }
                        }
                    }

                }
            }

            String from = jsonValues.get("jid").toString();
            String args = jsonValues.get("loc-args").toString();
            String badge = jsonValues.get("badge").toString();
            String nTimetamp=null;

            if(jsonValues.has("ts")){
                nTimetamp = jsonValues.get("ts").toString();
            }

            int numberMessages = Integer.parseInt(badge);

            //check if in group message
            String groupId = from;
            int pos = from.indexOf('/');
            if (pos != -1) {
                groupId = from.substring(0, from.lastIndexOf('/'));
            }
            String partIntegrate = "";
            // partIntegrate is the sender. For a group jid it is the resource plus the user
            // domain, e.g. room@<conference domain>/ann gives ann@<user domain>. Otherwise it is
            // the bare jid.
            if(from.contains("@conference.velvevel.com")){
                partIntegrate=from.substring(from.lastIndexOf('/')+1)+"@velvevel.com";
            }else{
                partIntegrate=groupId;
            }

            // tempJid is the conversation id: the conv_jid for a missed group call, otherwise the
            // jid without its resource, the same value as groupId.
            String tempJid=groupId;
            if(key.equals("p7") && jsonValues.has("conv_jid") && jsonValues.get("conv_jid") != null){
                tempJid = jsonValues.get("conv_jid").toString();
            }else if(from.indexOf('/')!=-1){
                tempJid = from.substring(0, from.lastIndexOf('/'));
            }else{
                tempJid=from;
            }

            //build body
            String body;
            if (!dismissCall) {
                if (!key.equals("p18")) {
                    body = buildBodyText(badge, args, key, context);
                } else {
                    // duration is in seconds. Adding it to a cleared UTC calendar and formatting
                    // mm:ss gives 01:15 for 75. Hours are not shown, so 3700 gives 01:40.
                    String duration = jsonValues.get("duration").toString();
                    Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    c.clear();
                    c.add(Calendar.SECOND,Integer.parseInt(duration));
                    SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    final String time = sdf.format(c.getTime());
                    body = "\uD83C\uDFA4 " + String.format(context.getString(R.string.voice_message_notification), time);
                }
            } else {
                body = context.getString(R.string.activity_call_incoming);
            }

            String title = buildTitle(args, badge, context);

            // Ticker text: with one message it is title : body, e.g. Ann : hi; with more it is the
            // summary body alone.
            String msg = numberMessages > 1 ? body : numberMessages == 1 ? title + " : " + body : null;


            // ts is in milliseconds since the epoch. A temporary event is queued unless the stored
            // entry is already as new or newer. A TalkStateException skips only this step. This
            // step runs even when body is null.
            if(nTimetamp!=null){
                try {
                    final Date nDate = new Date(Long.parseLong(nTimetamp));
                    HistoryEntry oldConversation = AppContainer.getInstance().getStorageManager().loadContact(tempJid);
                    if(oldConversation ==null || (oldConversation!=null && oldConversation.getDate() < nDate.getTime())){

                        MessageEvent lastEv =new MessageEvent(null, ChatEvent.EventType.MESSAGE, nDate, tempJid, partIntegrate, body, ConfirmationEvent.ConfirmationStatus.UNCONFIRMED, null, null);
                        lastEv.setTemporary(true);
                        // The counter comes from the stored row id, e.g. 4 gives 5, or 1 for a
                        // conversation with no entry.
                        int counter;
                        if(oldConversation!=null){
                            counter=(int) (oldConversation.getRowId()+1);
                        }else{
                            counter=1;
                        }
                        // Storage work runs on its own thread; AddAsyncTask checks the date again
                        // under a lock before writing.
                        new Thread(new AddAsyncTask(counter,lastEv, tempJid)).start();
                    }
                } catch (TalkStateException e) {
                    e.printStackTrace();
                }
            }

            // body is null when buildBodyText could not parse loc-args or has no text for the key,
            // and then nothing is posted.
            if(body!=null){
                // Chat push
                Bitmap defaultOpenFireAvatar=null;
                //if there is only one message from 1 user then get the user avatar
                if (numberMessages == 1) {
                    // Show user image
                    defaultOpenFireAvatar = resolveAvatar(
                            context,
                            tempJid,
                            firstLocArg(args));

                    // A single message shows the sender's avatar, replaced by the group avatar for
                    // a group jid or a missed group call; several messages show the app avatar.
                    if (from.contains("@conference.velvevel.com") || (key.equals("p7")
                            && jsonValues.has("conv_jid") && jsonValues.get("conv_jid") != null)) {
                        defaultOpenFireAvatar = AppContainer.getInstance().getAvatarManager().getGroupAvatar(context);
                    }

                } else {
                    defaultOpenFireAvatar = AppContainer.getInstance().getAvatarManager().getAppAvatar(context);
                }
                AppLogger.debug(TAG, "MSG_DBG -> MyGCMListenerService.onMessageReceived() -> conversationId: " + tempJid);

                // isSound becomes playLight, which buildMessageNotification passes on as
                // playSound. isNetworkNotifcation true selects the 500 ms sound gap.
                Notification notification = buildMessageNotification(context,
                        title, body,
                        AvatarUtils.toNotificationAvatar(context,
                                defaultOpenFireAvatar),
                        true,
                        msg,
                        buildContentIntent(jsonValues.get("badge").toString(), context, tempJid, key),
                        isSound, true, Integer.parseInt(jsonValues.get("badge").toString()));
                showNotification(context, notification, jsonValues);
            }
        }
    }

    /**
     * Posts a contact request that opens AcceptProfileActivity over its parent stack. loc-args and
     * jid are required. The display name is the first loc-arg, or the username part of jid when
     * loc-args cannot be parsed.
     */
    private void showProfileAddNotification(Context context, JSONObject jsonValues, String key, boolean isSound) throws JSONException {
        String locArgs = jsonValues.get("loc-args").toString();
        String jid = jsonValues.get("jid").toString();
        PendingIntent contentIntent = null;

        if (jid != null) {
            String displayName = firstLocArgOr(locArgs, WoowJid.toUsername(jid));

            try {
                // If this lookup fails, contentIntent stays null and buildBaseNotification
                // supplies its fallback intent.
                Class.forName("com.velvevel.talk.activities.MainActivity");
                Intent forward = new Intent(context, AcceptProfileActivity.class);
                forward.putExtra("AcceptProfileActivity.BUNDLE_CONTACT_ID", jid);
                forward.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", key);
                forward.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addParentStack(AcceptProfileActivity.class);
                // Below API 16 the extras are also copied onto the first intent of the parent
                // stack, so that activity receives the contact id and key too.
                if (Build.VERSION.SDK_INT < 16) {
                    stackBuilder.editIntentAt(0).putExtra("AcceptProfileActivity.BUNDLE_CONTACT_ID", jid);
                    stackBuilder.editIntentAt(0).putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", key);
                }
                stackBuilder.addNextIntent(forward);
                // The request code is the jid hash, matching the id showNotification uses for p4.
                // Requests from different contacts stay separate, and a repeat from one contact
                // replaces its own.
                contentIntent = stackBuilder.getPendingIntent(jid.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            // The bitmap is converted by buildNotificationWithIcon through toNotificationAvatar
            // before use.
            Bitmap icon = resolveAvatar(context, jid, displayName);

            Notification notification = buildNotificationWithIcon(context, context.getString(R.string.app_name), String.format(context.getString(R.string.profile_add_notification_text), displayName), icon, true, String.format(context.getString(R.string.profile_add_notification_text), displayName), contentIntent, isSound, true);

            showNotification(context, notification, jsonValues);
        }
    }

    /**
     * Posts only while the app is not visible. The id is the jid hash for p4 and 153343 for p2.
     * For a payload without loc-key, get throws, and the catch keeps the default 153342, so
     * badge-only summaries share the message id.
     */
    private void showNotification(Context context, Notification notification, JSONObject jsonValues) {
        if (!AppContainer.getInstance().getUserCache().isAppVisible(context)) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int id = 153342;
            try {
                if ((jsonValues != null) && (jsonValues.get("loc-key") != null) && (jsonValues.get("loc-key").equals("p4"))) {
                    id = jsonValues.get("jid").hashCode();
                } else if((jsonValues!=null) && (jsonValues.get("loc-key") != null) && (jsonValues.get("loc-key").equals("p2"))) {  // call notification
                    id = 153343;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            manager.notify(id, (Notification) notification);
        }
    }

    /**
     * Builds a message notification and updates the application badge count. The message LED follows the
     * notification settings.
     *
     * @param ctx                  the context
     * @param title                the title of the notification
     * @param text                 the text of the notification
     * @param largeIcon            the icon
     * @param vibrate              if true, shows the ticker text and allows the message sound
     * @param tickerText           the text to show in the ticker
     * @param c                    the intent to start in case the user clicks on the notification
     * @param playLight            if true, allows the message sound
     * @param isNetworkNotifcation if true, waits longer after the last message sound
     * @param badgeCount           the new badge count
     * @return Notification, the notification itself
     */
    public static Notification buildMessageNotification(Context ctx, String title, String text, Bitmap largeIcon,
                                                        boolean vibrate, String tickerText, PendingIntent c, boolean playLight,
                                                        boolean isNetworkNotifcation, int badgeCount) {

        // The message LED is on only when notifications are enabled and the message-light
        // preference is set; both default to true.
        boolean messagesLed = PreferenceUtils.getBoolean(ctx, "preference_show_notifications", true) ? PreferenceUtils.getBoolean(ctx, "preference_messages_play_light", true) : false;

        // The badge is set here even when showNotification later skips posting because the app is
        // visible.
        BadgeManager.setBadgeCount(ctx,badgeCount);
        return buildBaseNotification(ctx, title, text, largeIcon, vibrate, false, tickerText, messagesLed, false, false, c, R.drawable.icn_wowapp_notif, playLight, isNetworkNotifcation, false, false);
    }

    public static Notification buildNotificationWithIcon(Context ctx, String title, String text, Bitmap largeIcon,
                                                         boolean vibrate, String tickerText, PendingIntent c, boolean playLight,
                                                         boolean isNetworkNotifcation) {

        boolean messagesLed = PreferenceUtils.getBoolean(ctx, "preference_show_notifications", true) ? PreferenceUtils.getBoolean(ctx, "preference_messages_play_light", true) : false;

        // Uses the contact-request small icon and leaves the badge untouched.
        return buildBaseNotification(ctx, title, text, AvatarUtils.toNotificationAvatar(ctx, largeIcon), vibrate, false, tickerText, messagesLed, false, false, c, R.drawable.friend_top_white, playLight, isNetworkNotifcation, false, false);
    }

    public static Notification buildCallNotification(Context ctx, String title, String text, Bitmap largeIcon, Intent intent, boolean vibrate, boolean isNetworkNotifcation) {
        // Request code 153343 matches the call notification id in showNotification, so a newer
        // call updates the extras of the same PendingIntent.
        PendingIntent c = PendingIntent.getActivity(ctx, 153343, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        boolean playLight = PreferenceUtils.getBoolean(ctx, "preference_calls_play_light", true);
        // Ongoing, with no ticker, and its LED follows only the call-light preference. vibrate is
        // passed on as playSound and isNetworkNotifcation as longSoundDelay.
        return buildBaseNotification(ctx, title, text, AvatarUtils.toNotificationAvatar(ctx, largeIcon), false, true, null, false, playLight, false, c, R.drawable.active_call_green, vibrate, isNetworkNotifcation, false, false);
    }

    public static Notification buildNotificationForId(Context ctx, int code, String title, String text, Bitmap largeIcon,
                                                         boolean vibrate, String tickerText, Intent intent, boolean playLight,
                                                         boolean isNetworkNotifcation) {

        // Without an intent, c stays null and buildBaseNotification supplies its fallback.
        PendingIntent c = null;
        if(intent!=null) {
            c = PendingIntent.getActivity(ctx, code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        boolean messagesLed = PreferenceUtils.getBoolean(ctx, "preference_show_notifications", true) ? PreferenceUtils.getBoolean(ctx, "preference_messages_play_light", true) : false;

        return buildBaseNotification(ctx, title, text, largeIcon, vibrate, false, tickerText, messagesLed, false, false, c, R.drawable.icn_wowapp_notif, playLight, isNetworkNotifcation, false, false);
    }

    /**
     * Base method that builds a notification.
     *
     * @param vibrate               if true, shows the ticker text and allows the message sound
     * @param isGoOnline            if true, the notification is ongoing, otherwise it is cancelled on tap
     * @param messagesLed           If true, will play the led for messages
     * @param callsLed              IF true, will play the led for calls
     * @param flashLED              if true, will flash the led.
     * @param playSound             if true, allows the message sound
     * @param longSoundDelay        if true, waits 500 ms instead of 20 ms after the last message sound
     * @param isNetworkNotification if true, uses the network sound and vibration settings
     * @param isEarnings            if true, uses the earnings sound and vibration settings
     */
    private static Notification buildBaseNotification(Context context, String title, String text, Bitmap largeIcon, boolean vibrate, boolean isGoOnline, String tickerText, boolean messagesLed, boolean callsLed, boolean flashLED, PendingIntent contentIntent, int smallIcon, boolean playSound, boolean longSoundDelay, boolean isNetworkNotification, boolean isEarnings) {

        // Null content intents from the helpers are replaced here, so the builder always gets one.
        if (contentIntent == null) {
            contentIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(text)
                .setLargeIcon(largeIcon).
                        setContentIntent(contentIntent).
                        setSmallIcon(smallIcon);

        //Add to display
        if (tickerText != null && vibrate)
            builder.setTicker(tickerText.length() > 100 ? tickerText.substring(0, 100) + "..." : tickerText);

        //Add sound/vibrate
        long vibrateTime = 20;
        // vibrateTime is the minimum gap after the last vibrate notification: 20 ms normally, 500
        // ms when longSoundDelay is set.
        if (longSoundDelay) {
            vibrateTime = 500;
        }


        Uri soundUri = null;
        boolean showVibrate = false;
        NotificationChannelType category = null;
        // Nothing audible is attached while any call is active. Earnings wins over network, and
        // network over general. General sound needs vibrate, playSound and the gap to have passed:
        // with lastCheckTime T and a 500 ms gap, a message at T+300 is silent and one at T+600 may
        // sound.
        if (AppContainer.getInstance().getCallManager().getCallCount() == 0) {
            if (isEarnings) {
                soundUri = NotificationChannelType.EARNINGS.isSoundEnabled() ? NotificationChannelType.EARNINGS.getSoundUri() : null;
                category = NotificationChannelType.EARNINGS;
                showVibrate = PreferenceUtils.getBoolean(context, "preference_earnings_and_network_vibrate", true);
            } else if (isNetworkNotification) {
                soundUri = NotificationChannelType.NETWORK.isSoundEnabled() ? NotificationChannelType.NETWORK.getSoundUri() : null;
                category = NotificationChannelType.NETWORK;
                showVibrate = PreferenceUtils.getBoolean(context, "preference_connections_vibrate", true);
            } else if (vibrate && playSound && vibrateTime + AppConstants.lastCheckTime < System.currentTimeMillis()) {
                soundUri = NotificationChannelType.GENERAL.isSoundEnabled() ? NotificationChannelType.GENERAL.getSoundUri() : null;
                category = NotificationChannelType.GENERAL;
                showVibrate = PreferenceUtils.getBoolean(context, "preference_messages_vibrate", true);
            }

            // category is set in the same branch as soundUri and showVibrate, so it is non-null
            // whenever either is used. Before Lollipop the device vibrates directly with the
            // category pattern, once, since -1 means no repeat, and no sound is set.
            if (soundUri != null) {
                if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP){
                    if (category.isVibrateEnabled()) {
                        ((android.os.Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(category.getVibratePattern(), -1);
                    }
                }else{
                    builder.setSound(soundUri);
                }
            }
            if (showVibrate) {
                builder.setVibrate(category.getVibratePattern());
            }
        }

        // Stamped for every vibrate notification, sounding or not, so messages arriving every 300
        // ms with a 500 ms gap sound only for the first.
        if (vibrate)
            AppConstants.lastCheckTime = System.currentTimeMillis();

        Notification notification = builder.build();


        //Add to display
        if (isGoOnline) {
            // Ongoing notifications cannot be swiped away; all others cancel themselves when
            // tapped.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        }


        //Add Led setup
        if (messagesLed || callsLed || flashLED) {
            //If is not earnings notification nor Network
            if (!isEarnings && !isNetworkNotification)
                notification.ledARGB = 0xFFF23091;
            else
                notification.ledARGB = 0xFFFF0000;

            // Any of the three LED flags turns on the light, with one color for general
            // notifications and another for earnings or network, blinking 500 ms on and 4000 ms
            // off.
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            notification.ledOnMS = 500;
            notification.ledOffMS = 4000;
        }


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop every notification built here is tagged with the value of
            // Notification.CATEGORY_MESSAGE.
            notification.category = "msg";
        }
        return notification;
    }

    /**
     * Returns element 0 of the loc-args JSON array as text, e.g. ["Ann","hi"] gives Ann. Text that
     * is not an array, or an empty array, gives null.
     */
    private String firstLocArg(String args) {
        JSONArray arr = null;
        String loc;
        try {
            arr = new JSONArray(args);
            loc = "" + arr.get(0);
        } catch (JSONException e) {
            e.printStackTrace();
            loc = null;
        }

        return  loc;

    }

    /**
     * Same lookup as firstLocArg, but returns def instead of null on failure.
     */
    private String firstLocArgOr(String args,String def) {
        JSONArray arr = null;
        try {
            arr = new JSONArray(args);
            def = arr.get(0).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return  def;

    }

    /**
     * A badge of 1 opens NativeChatActivity for the conversation over its parent stack. Any other
     * badge opens MainActivity with the forward flag and the multiple-message marker. Both use
     * request code 153342, the shared message id, so the latest push decides where a tap goes.
     * Returns null if the MainActivity lookup fails.
     */
    private PendingIntent buildContentIntent(String badge, Context c, String from, String key) {
        Class activity;
        PendingIntent pIntent = null;
        Intent forward;

        try {
            activity = Class.forName("com.velvevel.talk.activities.MainActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        if (Integer.parseInt(badge) == 1) {
            forward = new Intent(c, NativeChatActivity.class);
            forward.putExtra("NativeChatActivity.BUNDLE_CONVERSATION_ID", from);
            forward.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", key);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(c);
            stackBuilder.addParentStack(NativeChatActivity.class);
            if (Build.VERSION.SDK_INT < 16) {
                stackBuilder.editIntentAt(0).putExtra("NativeChatActivity.BUNDLE_CONVERSATION_ID", from);
                stackBuilder.editIntentAt(0).putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", key);
            }
            stackBuilder.addNextIntent(forward);
            pIntent = stackBuilder.getPendingIntent(153342, PendingIntent.FLAG_UPDATE_CURRENT);

        } else {
            forward = new Intent(c, activity);
            forward.putExtra("com.velvevel.talk.FORWARD_TO_ACTIVITY", true);
            forward.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", "com.velvevel.talk.LOC_ARG_FOR_PUSH_MULTIPLE");
            pIntent = PendingIntent.getActivity(c, 153342, forward, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pIntent;
    }

    /**
     * For more than one message the text is the summary. For one message, p1 shows the second
     * loc-arg, and other listed keys show a fixed string. Any other key, or loc-args that are not
     * an array or lack that element, leaves null.
     */
    private String buildBodyText(String badge, String args, String key, Context c) {
        String result = null;


        int numberMessages = Integer.parseInt(badge);
        JSONArray arr = null;
        if (numberMessages > 1) {
            result = c.getString(R.string.notification__messages_from) + " " + numberMessages + " " + c.getString(R.string.notification__contacts);
        } else {
            try {
                arr = new JSONArray(args);
                if (key.equals("p1")) {
                    result = arr.get(1) + "";
                }else if (key.equals("p3")) {
                    result = c.getString(R.string.activity_file_received);
                }else if (key.equals("p7")) {
                    result = c.getString(R.string.activity_call_missed);
                }else if (key.equals("p8")) {
                    result = c.getString(R.string.activity_shared_location);
                }else if (key.equals("p9")) {
                    result = c.getString(R.string.activity_shared_contact);
                }else if (key.equals("p2")) {
                    result = c.getString(R.string.activity_call_incoming);
                }else if (key.equals("p12")) {
                    result = c.getString(R.string.activity_you_received_a_sticker);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    /**
     * App name for several messages, first loc-arg for one, null for zero or less.
     */
    private String buildTitle(String args, String badge, Context c) {
        String title = null;

        int numberMessages = Integer.parseInt(badge);
        if (numberMessages > 1) {
            title = c.getString(R.string.app_name);

        } else if (numberMessages == 1) {
            title=firstLocArg(args);
        }
        return title;
    }

    /**
     * Tries the cached avatar, then one drawn from the stored user profile, then a default built
     * from jid and display name. A RuntimeException from the profile lookup is printed and the
     * default still applies. Both sizes come from dimension resources.
     */
    private Bitmap resolveAvatar(Context c, String jid, String displayName) {
        Bitmap icon = AppContainer.getInstance().getAvatarManager().getCachedAvatar(c, jid);
        if (icon == null) {
            int avatarSize = (int) c.getResources().getDimension(R.dimen.default_avatar_size);
            int avatarTextSizeDimen = c.getResources().getDimensionPixelSize(R.dimen.default_avatar_text_size);

            try{
                WoowUserProfile targetUserProfile= WoowProfileMapper.toWoowProfileFromFull(AppStorage.getInstance().getUserProfileStore().getUserProfile(jid));
                if(targetUserProfile!=null) {
                    icon= AppContainer.getInstance().getAvatarManager().createAvatar(c,targetUserProfile,avatarSize,avatarTextSizeDimen);
                }
            }catch(RuntimeException e){
                e.printStackTrace();
            }

            if(icon==null)  {
                icon = AppContainer.getInstance().getAvatarManager().createDefaultAvatar(jid,c,avatarSize,avatarTextSizeDimen,displayName);
            }
        }
        return icon;
    }

    /**
     * Adds a temporary message event as the newest history entry of one conversation; ev and from
     * are captured from showMessageNotification.
     */
    class AddAsyncTask implements Runnable{
        MessageEvent ev;
        String from;
        int unreadCount;

        public AddAsyncTask(int unreadCount,MessageEvent ev,String from){
            this.ev=ev;
            this.from=from;
            this.unreadCount=unreadCount;
        }

        @Override
        public void run() {

            // Lowest thread priority keeps this background storage write behind other work in the
            // process.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
            // All these tasks lock on the same activity manager object, so they run one at a time.
            synchronized (AppContainer.getInstance().getActivityManager().getLock()) {
                // The entry is read again under the lock: an earlier push for this conversation
                // may have been listed.
                HistoryEntry latest;
                try {
                    latest = AppContainer.getInstance().getActivityManager().findLatestEntry(from);
                } catch (TalkStateException e) {
                    e.printStackTrace();
                    return;
                }
                // An entry dated at or after the event makes the push stale, and nothing is
                // written.
                if (latest != null && latest.getDate() >= ev.getTimestamp().getTime()) {
                    return;
                }
                // The row id is the latest row id + 1, or 1 for a new conversation. The entry goes
                // to the activity manager first and is then saved, and a save failure is only
                // printed.
                HistoryEntry conversation = ActivityManager.newEntry(latest == null ? 1 : (int) (latest.getRowId() + 1), ev, from);
                AppContainer.getInstance().getActivityManager().updateConversationEntry(WoowApplication.getAppContext(), conversation);
                try {
                    AppContainer.getInstance().getStorageManager().saveContact(conversation);
                } catch (TalkStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
