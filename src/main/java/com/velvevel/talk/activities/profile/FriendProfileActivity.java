/*
 * Shows one contact's profile and turns its buttons into chats, calls, favourite toggles and
 * roster deletions. The friend id from the launching intent is resolved into friend, and initModel
 * copies that contact's data into profileModel. initModel runs again whenever one of the
 * registered broadcasts reports changed data. Button handlers check private-messaging sessions,
 * conversation write access and runtime permissions before they act. When a permission is missing,
 * a dialog asks for it and onRequestPermissionsResult resumes the matching action by request code,
 * with friendJid carrying the call target across that gap. Between onResume and onPause a Handler
 * loop asks for the friend's presence every 30 seconds.
 */
package com.velvevel.talk.activities.profile;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.velvevel.talk.activities.NotificationReceiver;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.new_arch.repository.manager.TypingStateManager;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.webservice.PresenceStatus;
import com.velvevel.talk.pojos.webservice.PrivateChat;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.CallHelper;
import com.velvevel.talk.utils.LocationPermissionHelper;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.AppDialog;
import com.velvevel.talk.views.OptionsDialog;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.views.profile.FriendProfileLayout;
import com.torlarex.pojolib.backendapi.account.DoGoodRankInfo;
import com.torlarex.storagelib.AppStorage;

/**
 * The base class supplies profileModel, profileLayout, updateProfile, consumeIntent and the
 * broadcast hook; this subclass fills them with a single roster contact and reacts to that
 * contact's buttons.
 */
public class FriendProfileActivity extends ProfileRootActivity{

    /**
     * Intent extra key for the contact id; loadFriend reads it, and the avatar and edit screens
     * receive the same key with the id.
     */
    public static final String BUNDLE_FRIEND_ID="FriendProfileActivity.BUNDLE_FRIEND_ID";
    /**
     * Boolean intent extra; when it is present and true, the back button opens the conversation
     * search before this screen finishes.
     */
    public static final String BUNDLE_BACK_SHOULD_OPEN_SEARCH_CONVERSATIONS_ACTIVITY="FriendProfileActivity.BUNDLE_BACK_SHOULD_OPEN_SEARCH_CONVERSATIONS_ACTIVITY";

    /**
     * Request codes for the permission dialogs; each one must be distinct so the switch in
     * onRequestPermissionsResult can tell which flow asked and resume only that one.
     */
    private static final int REQUEST_CAMERA = 10;
    private static final int REQUEST_PHONE_CALL = 12;
    private static final int REQUEST_ACCESS_COARSE_LOCATION = 15;
    private static final int REQUEST_CAMERA_AND_AUDIO = 17;
    private static final int REQUEST_VIDEO_CALL = 19;


    /**
     * Null until loadFriend's callback gets a ContactEntry, so most handlers guard on it; several
     * paths that run only after user input dereference it without a check.
     */
    ContactEntry friend;
    /**
     * This holds the jid built by the last onCallClicked or onVideoCallClicked, so the permission
     * results can reuse it.
     */
    String friendJid;

    /**
     * Resolves the intent's friend id through the contact manager and stores the result in friend,
     * or closes the screen when the id names something other than a single contact.
     */
    private void loadFriend() {
        // getExtras() is dereferenced directly, so the activity must always be started with extras
        // that contain BUNDLE_FRIEND_ID.
        String friendID = getIntent().getExtras().getString(BUNDLE_FRIEND_ID);
        // The true argument is passed through to the contact manager unchanged; the result arrives
        // through setCallback rather than as a return value.
        AppContainer.getInstance().getContactManager().getUserContact(friendID,true)
                .setCallback(new Callback2<Participant>() {
                    @Override
                    public void accept(Participant participant) {
                        // Only a ContactEntry can back this screen, because the rest of the class
                        // needs its roster item, user profile and favourite flag.
                        if (participant instanceof ContactEntry)
                            friend = (ContactEntry) participant;
                        else
                            //participant is not a single contact
                            finish();
                    }
                });
    }


    /**
     * Drives the periodic presence request: each delivered message calls refreshPresence, which
     * posts the next one, so one message keeps the loop going.
     */
    private final Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message code is ignored here; refreshPresence and onPause use the same code to
            // post and to cancel.
            refreshPresence();
        }
    };

    /**
     * Asks for the friend's state through the typing manager when friend and the login state allow
     * it, then always posts the next tick, so the loop keeps running even while friend is still
     * null or the user is logged out.
     */
    private void refreshPresence() {
        // Both conditions must hold: friend must be loaded and the jabber session logged in;
        // otherwise this tick only reschedules.
        if (friend != null && AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
            if (friend.getId() != null) {
                TypingStateManager.getInstance().notifyTyping(friend.getId());
            }
        }

        // 30000 ms is 30 seconds. Every call adds one more delayed message with this code, and
        // onPause removes all of them with the same code.
        refreshHandler.sendEmptyMessageDelayed(13424, 30000L);
    }

    /**
     * Receives the profile layout's button events; handed to the base class through
     * createViewListener.
     */
    private FriendProfileLayout.Listener listener = new FriendProfileLayout.Listener() {

        // Audio call: derives the friend's chat jid, refuses while a private session blocks it,
        // then either calls at once or asks for microphone and phone-state permissions first.
        @Override
        public void onCallClicked() {
            //audio call

            friendJid = profileModel.getUsername();

            // With an empty username the session checks are skipped and the flow goes straight to
            // the permission step with friendJid still holding that empty value.
            if (!TextUtils.isEmpty(friendJid))
            {
                friendJid = profileModel.getUsername().contains("@chat.example")?
                        profileModel.getUsername()
                        :profileModel.getUsername()+"@chat.example";

                // Enters the gate if any one of the three session sources knows this jid: an
                // active session, a pending session, or a pending request.
                if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(friendJid) ||
                        AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(friendJid) != null ||
                        AppContainer.getInstance().getPrivateMessagingManager().isRequestPending(friendJid))
                {
                    // Prefers the active session and falls back to the pending one, so the status
                    // checks below see whichever session exists.
                    PrivateChat privateChat = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(friendJid);

                    if (privateChat == null)
                        privateChat = AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(friendJid);

                    // Both lookups are empty, so only a pending request matched; the user is told
                    // a private chat is already started and no call is placed.
                    if (privateChat == null)
                    {
                        Toast.makeText(FriendProfileActivity.this,
                                R.string.private_chat_started,
                                Toast.LENGTH_LONG).show();
                        return;
                    }

                    // A session started or pending outside this flow counts as busy and stops the
                    // call with the busy toast.
                    if (privateChat.getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE ||
                            privateChat.getStatus() == PrivateChat.ChatStatus.PENDING_OUTSIDE )
                    {
                        Toast.makeText(FriendProfileActivity.this,
                                R.string.pm_is_busy_toast,
                                Toast.LENGTH_LONG).show();
                        return;
                    }

                    // A pending session in this flow also stops the call; any other status falls
                    // through to the permission step.
                    if (privateChat.getStatus() == PrivateChat.ChatStatus.PENDING)
                    {
                        Toast.makeText(FriendProfileActivity.this,
                                R.string.private_chat_started,
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }

            // Both RECORD_AUDIO and READ_PHONE_STATE must already be granted to call directly;
            // otherwise REQUEST_PHONE_CALL is raised and the call resumes in
            // onRequestPermissionsResult.
            PermissionDialogManager permissionDialogManager = AppContainer.getInstance().getPermissionDialogManager();
            // The permission array order, microphone then phone state, is what the
            // REQUEST_PHONE_CALL handler relies on when it reads grantResults[0] and
            // grantResults[1].
            if(permissionDialogManager.isPermissionGranted(FriendProfileActivity.this,
                    Manifest.permission.RECORD_AUDIO) &&
                    permissionDialogManager.isPermissionGranted(FriendProfileActivity.this,
                            Manifest.permission.READ_PHONE_STATE))
                callFriend(friendJid);
            else
                permissionDialogManager.showPermissionDialog(null, FriendProfileActivity.this,
                        false, new String[]{
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.READ_PHONE_STATE},
                        new Drawable[]{
                                getResources().getDrawable(R.drawable.ic_permission_mic_big),
                                getResources().getDrawable(R.drawable.ic_permission_phone_state_big)},
                        getString(R.string.call_permission_rationale_title),
                        getString(R.string.call_permission_rationale_body),
                        REQUEST_PHONE_CALL);
        }

        // Opens the friend's conversation for text sending, but only when the conversation
        // currently allows writing.
        private void startChat() {
            // The result is dereferenced without a null check, so this relies on the conversation
            // manager returning a Conversation for every roster id.
            Conversation privateChat = AppContainer.getInstance().getConversationManager().getConversation(friend.getId());
            Conversation.ConversationAccessState accessState = privateChat.getAccessState();
            // Any state other than CAN_WRITE gets the cannot-call toast, which receives that exact
            // state so it can word the message.
            if (accessState != Conversation.ConversationAccessState.CAN_WRITE) {

                CallHelper.showCannotCallToast(FriendProfileActivity.this,
                        friend.getNameToShow(), accessState);

            } else {

                // CLEAR_TOP reuses an existing chat screen on the back stack instead of stacking
                // another one; the send-action extra is the text action's string resource id.
                Intent intent = new Intent(FriendProfileActivity.this, ChatActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", friend.getId());
                intent.putExtra("ChatActivity.BUNDLE_SEND_ACTION_ID", R.string.pick_conversation_text_title);
                startActivity(intent);

            }
        }

        // Sends a location into the friend's chat once location permission is settled, with three
        // outcomes depending on the permission state the helper reports.
        private void openChatAfterLocationCheck() {
            PermissionDialogManager permissionDialogManager = AppContainer.getInstance().getPermissionDialogManager();
            LocationPermissionHelper.LocationPermissionState currentStatus = LocationPermissionHelper.requestLocationPermission(FriendProfileActivity.this);
            // A plain denial shows the permission dialog with REQUEST_ACCESS_COARSE_LOCATION; if
            // the user grants it, onRequestPermissionsResult opens the chat with the same checks
            // as the branch below.
            if (currentStatus == LocationPermissionHelper.LocationPermissionState.DENIED) {
                permissionDialogManager.showSinglePermissionDialog(null, FriendProfileActivity.this,
                        false, Manifest.permission.ACCESS_COARSE_LOCATION,
                        new Drawable[]{FriendProfileActivity.this.getResources().getDrawable(R.drawable.ic_location_permission_big)}, getString(R.string.location_permission_rational_title), getString(R.string.location_permission_rational_body),
                        REQUEST_ACCESS_COARSE_LOCATION);
            } else if (currentStatus == LocationPermissionHelper.LocationPermissionState.DENIED_WITH_DONT_ASK_AGAIN) {
                // After a permanent denial only the rationale dialog is shown; it carries no
                // request code, so nothing resumes the location flow afterwards.
                permissionDialogManager.showRationaleDialog(null, FriendProfileActivity.this, false,
                        new Drawable[]{FriendProfileActivity.this.getResources().getDrawable(R.drawable.ic_location_permission_big)}, getString(R.string.location_permission_rational_title), getString(R.string.location_permission_rational_body));
            } else {
                // Permission is available: same write-access check as startChat, but with the
                // send-location action id. The granted branch for REQUEST_ACCESS_COARSE_LOCATION
                // repeats this logic, so both must be changed together.
                Conversation privateChat = AppContainer.getInstance().getConversationManager().getConversation(friend.getId());
                Conversation.ConversationAccessState accessState = privateChat.getAccessState();
                if (accessState != Conversation.ConversationAccessState.CAN_WRITE) {

                    CallHelper.showCannotCallToast(FriendProfileActivity.this,
                            friend.getNameToShow(), accessState);

                } else {

                    Intent intent = new Intent(FriendProfileActivity.this, ChatActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", friend.getId());
                    intent.putExtra("ChatActivity.BUNDLE_SEND_ACTION_ID", R.string.send_location_title);
                    startActivity(intent);

                }
            }
        }

        // Video call: the same jid and session gate as onCallClicked, then camera, microphone and
        // phone-state permissions before starting the call.
        @Override
        public void onVideoCallClicked() {
            //video call

            String privateChatJid = profileModel.getUsername();

            // The jid is kept in a local until the gate passes, so unlike onCallClicked, friendJid
            // is not overwritten when the flow returns early.
            if (!TextUtils.isEmpty(privateChatJid))
            {
                privateChatJid = profileModel.getUsername().contains("@chat.example")?
                        profileModel.getUsername()
                        :profileModel.getUsername()+"@chat.example";

                if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(privateChatJid) ||
                        AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(privateChatJid) != null ||
                        AppContainer.getInstance().getPrivateMessagingManager().isRequestPending(privateChatJid))
                {
                    // Active session first, then the pending one, so the status checks see
                    // whichever exists.
                    PrivateChat privateChat = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(privateChatJid);

                    if (privateChat == null)
                        privateChat = AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(privateChatJid);

                    // Only a pending request matched, so the user is told a private chat is
                    // already started.
                    if (privateChat == null)
                    {
                        Toast.makeText(FriendProfileActivity.this,
                                R.string.private_chat_started,
                                Toast.LENGTH_LONG).show();
                        return;
                    }

                    // A session that was started or is pending outside this flow blocks the call
                    // as busy.
                    if (privateChat.getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE ||
                            privateChat.getStatus() == PrivateChat.ChatStatus.PENDING_OUTSIDE )
                    {
                        Toast.makeText(FriendProfileActivity.this,
                                R.string.pm_is_busy_toast,
                                Toast.LENGTH_LONG).show();
                        return;
                    }

                    // A pending session in this flow blocks as well; any other status continues.
                    if (privateChat.getStatus() == PrivateChat.ChatStatus.PENDING)
                    {
                        Toast.makeText(FriendProfileActivity.this,
                                R.string.private_chat_started,
                                Toast.LENGTH_LONG).show();
                        return;
                    }

                }
            }

            // Saved before any permission dialog so the REQUEST_VIDEO_CALL result handler can pass
            // the same jid to videoCallFriend.
            friendJid = privateChatJid;
            PermissionDialogManager permissionDialogManager = AppContainer.getInstance().getPermissionDialogManager();
            // All three permissions are needed to call directly; if any one is missing, all three
            // are requested together.
            if(permissionDialogManager.isPermissionGranted(FriendProfileActivity.this,
                    Manifest.permission.RECORD_AUDIO) &&
                    permissionDialogManager.isPermissionGranted(FriendProfileActivity.this,
                            Manifest.permission.CAMERA) &&
                    permissionDialogManager.isPermissionGranted(FriendProfileActivity.this,
                            Manifest.permission.READ_PHONE_STATE))
                videoCallFriend(privateChatJid);
            else
                permissionDialogManager.showPermissionDialog(null, FriendProfileActivity.this,
                        false, new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.READ_PHONE_STATE},
                        new Drawable[]{
                                getResources().getDrawable(R.drawable.ic_permission_camera_big),
                                getResources().getDrawable(R.drawable.ic_permission_mic_big),
                                getResources().getDrawable(R.drawable.ic_permission_phone_state_big)},
                        getString(R.string.video_call_permission_rationale_title),
                        getString(R.string.video_call_permission_rationale_body),
                        REQUEST_VIDEO_CALL);
        }

        // Back button: optionally opens the conversation search first, then always closes this
        // screen.
        @Override
        public void onBackClicked() {
            //onBackPressed
            if(getIntent() != null && getIntent().hasExtra(BUNDLE_BACK_SHOULD_OPEN_SEARCH_CONVERSATIONS_ACTIVITY) && getIntent().getBooleanExtra(BUNDLE_BACK_SHOULD_OPEN_SEARCH_CONVERSATIONS_ACTIVITY, false)) {
                // Only an extra that is present and true triggers this; a missing extra defaults
                // to false through getBooleanExtra.
                AppNavigation.openSearchConversations(FriendProfileActivity.this);
            }
            finish();
        }

        // Opens the avatar viewer for the friend, and does nothing until both friend and
        // profileModel exist.
        @Override
        public void onAvatarClicked() {
            //open friend avatar

            if(friend != null && profileModel != null) {
                Intent intent = new Intent(FriendProfileActivity.this, ViewAvatarActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(BUNDLE_FRIEND_ID, friend.getId());
                startActivity(intent);
            }
        }

        // Opens contact editing with the address-book flag set to false; the edit entry in the
        // options menu starts the same screen without that extra.
        @Override
        public void onEditClicked() {
            //edit contact

            if (friend == null)
                return;
            Intent intent = new Intent(FriendProfileActivity.this, EditContactProfileActivity.class);
            intent.putExtra(BUNDLE_FRIEND_ID, friend.getId());
            intent.putExtra("FriendProfileActivity.BUNDLE_ADDRESSBOOK", false);
            startActivity(intent);
        }

        // Opens the friend's chat when writing is allowed, and records an analytics event when no
        // private session is active.
        @Override
        public void onMessageClicked() {
            //send message

            Conversation.ConversationAccessState accessState = AppContainer.getInstance().getConversationManager().getConversation(friend.getId()).getAccessState();
            // friend is dereferenced here without a guard, so this handler assumes loadFriend has
            // already delivered the contact.
            if (accessState != Conversation.ConversationAccessState.CAN_WRITE) {
                CallHelper.showCannotCallToast(FriendProfileActivity.this,
                        friend.getNameToShow(), accessState);
            }
            else {
                Intent intent = new Intent(FriendProfileActivity.this, ChatActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", friend.getId());
                startActivity(intent);

                // The active-session check uses the plain friend id, while the call paths use the
                // suffixed jid.
                if (!AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(friend.getId()))
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_Profile_Message", null);
            }
        }

        // The More button: the same private-session gate as the call buttons, then an action check
        // and a write-access check, and finally a four-item options dialog for call, video call,
        // text and location.
        @Override
        public void onMoreClicked() {
            //show more dialog

            String privateChatJid = profileModel.getUsername();

            // An empty username skips the session gate, and privateChatJid keeps that value for
            // the tracking check below.
            if (!TextUtils.isEmpty(privateChatJid))
            {
                privateChatJid = profileModel.getUsername().contains("@chat.example")?
                        profileModel.getUsername()
                        :profileModel.getUsername()+"@chat.example";

                if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(privateChatJid) ||
                        AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(privateChatJid) != null ||
                        AppContainer.getInstance().getPrivateMessagingManager().isRequestPending(privateChatJid))
                {
                    // Active session first, pending second, so the status checks below see
                    // whichever session exists.
                    PrivateChat privateChat = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(privateChatJid);

                    if (privateChat == null)
                        privateChat = AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(privateChatJid);

                    // Only a pending request matched; the user gets the already-started toast and
                    // the menu stays closed.
                    if (privateChat == null)
                    {
                        Toast.makeText(FriendProfileActivity.this,
                                R.string.private_chat_started,
                                Toast.LENGTH_LONG).show();
                        return;
                    }

                    // A session started or pending outside this flow blocks the menu with the busy
                    // toast.
                    if (privateChat.getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE ||
                            privateChat.getStatus() == PrivateChat.ChatStatus.PENDING_OUTSIDE )
                    {
                        Toast.makeText(FriendProfileActivity.this,
                                R.string.pm_is_busy_toast,
                                Toast.LENGTH_LONG).show();
                        return;
                    }

                    // A pending session in this flow blocks the menu too.
                    if (privateChat.getStatus() == PrivateChat.ChatStatus.PENDING)
                    {
                        Toast.makeText(FriendProfileActivity.this,
                                R.string.private_chat_started,
                                Toast.LENGTH_LONG).show();
                        return;
                    }

                }
            }

            // UiUtils.canPerformAction can veto the whole menu before any conversation lookup
            // happens.
            if (!UiUtils.canPerformAction(FriendProfileActivity.this)) return;
            Conversation privateChat = AppContainer.getInstance().getConversationManager().getConversation(friend.getId());

            // Unlike startChat and onMessageClicked, this path tolerates a missing conversation by
            // silently doing nothing.
            if (privateChat == null)
                return;

            Conversation.ConversationAccessState accessState = privateChat.getAccessState();
            if (accessState != Conversation.ConversationAccessState.CAN_WRITE) {
                CallHelper.showCannotCallToast(FriendProfileActivity.this,
                        friend.getNameToShow(), accessState);
            }
            else {

                // The event is recorded only when no private session is active for the suffixed
                // jid.
                if (!AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(privateChatJid))
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_Profile_More", null);

                // Each item re-checks write access when it is tapped instead of reusing the state
                // read above, so a change while the dialog is open is still caught.
                new OptionsDialog.Builder(FriendProfileActivity.this)
                        .addItem(getResources().getString(R.string.chat_top_bar_call_btn), new Runnable() {

                            @Override
                            public void run() {
                                // Access state is read again at tap time and the lookup is
                                // dereferenced directly.
                                Conversation.ConversationAccessState accessState = AppContainer.getInstance().getConversationManager().getConversation(friend.getId()).getAccessState();
                                // A conversation that cannot be written gets the same cannot-call
                                // toast as the other paths.
                                if (accessState != Conversation.ConversationAccessState.CAN_WRITE) {
                                    CallHelper.showCannotCallToast(FriendProfileActivity.this,
                                            friend.getNameToShow(), accessState);
                                }

                                //show no call text when ongoing call
                                else if(AppContainer.getInstance().getCallManager().getCallCount() > 0 && AppContainer.getInstance().getCallManager().getCurrentCall().getCallState().isActive()) {
                                    // Reached only when the call count is above zero and the
                                    // current call is active; the && order means getCurrentCall is
                                    // read only when at least one call exists.
                                    Toast.makeText(FriendProfileActivity.this, getResources().getString(R.string.toast_no_call_when_ongoing_call), Toast.LENGTH_LONG).show();
                                }

                                else {
                                    // A second-level dialog offering a simple call or a call with
                                    // location.
                                    new OptionsDialog.Builder(FriendProfileActivity.this, FriendProfileActivity.this.getString(R.string.options_make_call))
                                            .addItem(FriendProfileActivity.this.getString(R.string.options_make_call_simple), new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The simple call needs only CAMERA here; when it is
                                                    // missing REQUEST_CAMERA is raised, and the result
                                                    // handler opens the chat with the same simple-call
                                                    // action id.
                                                    PermissionDialogManager permissionDialogManager = AppContainer.getInstance().getPermissionDialogManager();
                                                    if(!permissionDialogManager.isPermissionGranted(FriendProfileActivity.this,Manifest.permission.CAMERA))
                                                    {
                                                        permissionDialogManager.showSinglePermissionDialog(null, FriendProfileActivity.this, false,
                                                                Manifest.permission.CAMERA, new Drawable[]{getResources().getDrawable(R.drawable.ic_permission_camera_big)},getString(R.string.open_camera_permission_rationale_title), getString(R.string.open_camera_permission_rationale_body),
                                                                REQUEST_CAMERA);
                                                    }
                                                    else {
                                                        // Permission is present: open the chat with the
                                                        // simple-call action id, reusing any chat screen
                                                        // already on the stack.
                                                        Intent intent = new Intent(FriendProfileActivity.this, ChatActivity.class);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", friend.getId());
                                                        intent.putExtra("ChatActivity.BUNDLE_SEND_ACTION_ID", R.string.action_send_call_simple);
                                                        startActivity(intent);                                                    }
                                                }
                                            })
                                            .addItem(FriendProfileActivity.this.getString(R.string.options_make_call_with_location), new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The with-location variant starts the chat without
                                                    // any permission check in this class.
                                                    Intent intent = new Intent(FriendProfileActivity.this, ChatActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", friend.getId());
                                                    intent.putExtra("ChatActivity.BUNDLE_SEND_ACTION_ID", R.string.action_send_call_with_location);
                                                    startActivity(intent);
                                                }
                                            })
                                            .build().show();
                                }
                            }
                        })
                        .addItem(getResources().getString(R.string.chat_top_bar_video_call_btn), new Runnable() {
                            @Override
                            public void run() {
                                // Video item: the write-access recheck and ongoing-call check
                                // mirror the audio item above.
                                Conversation.ConversationAccessState accessState = AppContainer.getInstance().getConversationManager().getConversation(friend.getId()).getAccessState();
                                if (accessState != Conversation.ConversationAccessState.CAN_WRITE) {
                                    CallHelper.showCannotCallToast(FriendProfileActivity.this,
                                            friend.getNameToShow(), accessState);
                                }
                                //show no call text when ongoing call
                                else if(AppContainer.getInstance().getCallManager().getCallCount() > 0 && AppContainer.getInstance().getCallManager().getCurrentCall().getCallState().isActive()) {
                                    // getCurrentCall is reached only when getCallCount is above
                                    // zero, because && stops early.
                                    Toast.makeText(FriendProfileActivity.this, getResources().getString(R.string.toast_no_call_when_ongoing_call), Toast.LENGTH_LONG).show();
                                }
                                else {
                                    // Second-level dialog for a simple video call or a video call
                                    // with location.
                                    new OptionsDialog.Builder(FriendProfileActivity.this, FriendProfileActivity.this.getString(R.string.options_make_call))
                                            .addItem(FriendProfileActivity.this.getString(R.string.options_make_call_simple), new Runnable() {
                                                @Override
                                                public void run() {
                                                    PermissionDialogManager permissionDialogManager = AppContainer.getInstance().getPermissionDialogManager();
                                                    // Both CAMERA and RECORD_AUDIO are required; if
                                                    // either is missing, both are requested under
                                                    // REQUEST_CAMERA_AND_AUDIO.
                                                    if(!permissionDialogManager.isPermissionGranted(FriendProfileActivity.this,Manifest.permission.CAMERA) ||
                                                            !permissionDialogManager.isPermissionGranted(FriendProfileActivity.this,Manifest.permission.RECORD_AUDIO))
                                                    {
                                                        // The REQUEST_CAMERA_AND_AUDIO handler reads
                                                        // grantResults[0] as camera and [1] as microphone,
                                                        // matching this String array; the icon array is
                                                        // ordered separately.
                                                        permissionDialogManager.showPermissionDialog(null, FriendProfileActivity.this,
                                                                false, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                                                                new Drawable[]{getResources().getDrawable(R.drawable.ic_permission_mic_big),
                                                                        getResources().getDrawable(R.drawable.ic_permission_camera_big)}, getString(R.string.open_video_permission_rationale_title), getString(R.string.open_video_permission_rationale_body),
                                                                REQUEST_CAMERA_AND_AUDIO);
                                                    }
                                                    else {
                                                        // Both permissions are present: open the chat with
                                                        // the simple video-call action id.
                                                        Intent intent = new Intent(FriendProfileActivity.this, ChatActivity.class);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", friend.getId());
                                                        intent.putExtra("ChatActivity.BUNDLE_SEND_ACTION_ID", R.string.action_send_video_call_simple);
                                                        startActivity(intent);
                                                    }
                                                }
                                            })
                                            .addItem(FriendProfileActivity.this.getString(R.string.options_make_call_with_location), new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The location variant of the video call opens the
                                                    // chat directly with its own action id.
                                                    Intent intent = new Intent(FriendProfileActivity.this, ChatActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", friend.getId());
                                                    intent.putExtra("ChatActivity.BUNDLE_SEND_ACTION_ID", R.string.action_send_video_call_with_location);
                                                    startActivity(intent);
                                                }
                                            })
                                            .build().show();
                                }
                            }
                        })
                        .addItem(getResources().getString(R.string.pick_conversation_text_title),
                                ()-> startChat()
                        )
                        .addItem(getResources().getString(R.string.send_location_title),
                                ()-> openChatAfterLocationCheck()
                        )
                        .build().show();

            }
        }

        // Overflow button: builds and shows the options menu from setupOptionsMenu.
        @Override
        public void onOverflowMenuClicked() {
            //show overflow menu
            setupOptionsMenu();
        }

        // Writes the favourite flag only when it differs from the stored value, so repeated events
        // with the same value cause no roster write and no toast.
        @Override
        public void onFavouriteChanged(boolean isFavourite) {
            //set favourite

            if (friend != null && friend.isFavourite() != isFavourite)
            {
                // Updates the roster flag first, then confirms with a short toast that puts the
                // friend's display name before the set or unset text.
                AppContainer.getInstance().getContactManager().setRosterItemFlag(friend, isFavourite);
                if (isFavourite)
                    Toast.makeText(FriendProfileActivity.this, friend.getNameToShow() + " "
                            + FriendProfileActivity.this.getResources().getString(R.string.set_favourite_text), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(FriendProfileActivity.this, friend.getNameToShow() + " "
                            + FriendProfileActivity.this.getResources().getString(R.string.set_not_favourite_text), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Shows the call options for the friend; the jid argument is only used to decide whether to
     * record the call analytics event.
     */
    private void callFriend(String privateChatJid) {
        // The call target comes from friend, not from privateChatJid, so an empty jid still
        // reaches this step.
        CallHelper.showCallOptions(FriendProfileActivity.this,
                friend);
        // The analytics event is skipped when an active private session exists for the jid.
        if (!AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(privateChatJid))
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Profile_Call", null);
    }

    /**
     * Starts the call on friend with true as the third argument; the jid again only controls the
     * analytics event.
     */
    private void videoCallFriend(String privateChatJid) {
        CallHelper.startCall(FriendProfileActivity.this,
                friend, true);

        // The event is recorded only when no active private session matches the jid.
        if (!AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(privateChatJid))
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Profile_VCall", null);
    }

    /**
     * Pushes the friend's user profile into the base class when both exist; otherwise it does
     * nothing.
     */
    private void loadProfileFromFriend()
    {
        if(friend != null && friend.getUserProfile() != null)
        {
            updateProfile(friend.getUserProfile());
        }
    }

    /**
     * Asks the contact manager for the same contact again with no callback attached, so any
     * refreshed data must reach this screen by another route, such as the roster broadcast.
     */
    private void loadDomainProfile() {
        if(friend != null)
        {
            AppContainer.getInstance().getContactManager().getUserContact(friend.getId(), true);
        }
    }

    /**
     * Dereferences both friend and its roster item; initModel calls this only after checking that
     * the roster item is non-null.
     */
    protected PresenceStatus getPresence() {
        return friend.getRosterItem().getPresenceStatus();
    }

    /**
     * The base class gets this shared listener instance, so every layout callback goes to the
     * handlers above.
     */
    @Override
    protected FriendProfileLayout.Listener createViewListener() {
        return listener;
    }

    /**
     * Inflates the profile layout without a parent; the cast holds only while that layout's root
     * is a FriendProfileLayout.
     */
    @Override
    protected FriendProfileLayout createLayout() {
      return (FriendProfileLayout) View.inflate(this, R.layout.friend_profile_activity, null);
    }

    /**
     * Routes app broadcasts: four data-change actions rebuild the model, and the presence action
     * starts one more presence request. The base class then still sees every intent.
     */
    @Override
    public void onBroadcastIntent(Intent intent) {
        // getAction() is dereferenced on each check, so every intent delivered here must carry an
        // action.
        if (intent.getAction().equals("com.velvevel.talk.android.DOGOOD_RANK_INFO_UPDATED"))
        {
            initModel();
        }

        if (intent.getAction().equals("com.velvevel.talk.android.FRIENDS_EARNINGS_UPDATED"))
        {
            initModel();
        }

        if (intent.getAction().equals("com.velvevel.talk.android.ROSTER_CHANGED"))
        {
            initModel();
        }
        if (intent.getAction().equals("com.velvevel.talk.android.REQUEST_PRESENCE"))
        {
            // Requests presence at once and also posts another delayed tick on top of any loop
            // already running.
            refreshPresence();
        }
        if(intent.getAction().equals("com.velvevel.talk.android.WS_COUNTRIES_UPDATED"))
        {
            initModel();
        }
        // Called after the local checks for every action, including the ones handled above.
        super.onBroadcastIntent(intent);
    }

    /**
     * When consumeIntent reports the intent as handled, the activity closes before any friend
     * loading. The load order matters: loadFriend must run first because the other two
     * steps only act once friend is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must still run before finish, because an Activity that skips it fails at
        // creation; this is why it appears in both branches.
        if (consumeIntent(getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);

        loadFriend();
        loadDomainProfile();
        loadProfileFromFriend();
    }

    /**
     * Pauses the presence loop. Removing every message with the shared code stops all ticks,
     * however many were queued; onResume starts the loop again.
     */
    @Override
    protected void onPause() {
        refreshHandler.removeMessages(13424);
        super.onPause();
    }

    /**
     * Resumes the action that asked for permission, chosen by request code, after the results are
     * saved and flag-store entries recorded. An empty grantResults, as with an interrupted
     * request, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        // The base class sees the result first, then the permission manager stores all results
        // before any case-specific handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppContainer.getInstance().getPermissionDialogManager().savePermissionResults(permissions,grantResults);
        switch (requestCode) {
            // Audio call: index 0 is microphone and 1 is phone state, the order used when the
            // permissions were requested.
            case REQUEST_PHONE_CALL: {
                if (grantResults.length > 0) {
                    boolean grantedRecordAudio = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    // Each grant outcome is stored in the flag store under its own key, whether or
                    // not it was granted.
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("record_audio",grantedRecordAudio);
                    boolean grantedReadPhoneState = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("read_phone_state",grantedReadPhoneState);
                    if (grantedRecordAudio && grantedReadPhoneState) {
                        // AppDialog.allowShow() runs just before callFriend, and only in this
                        // audio-call path.
                        AppDialog.allowShow();
                        // friendJid is the value set by the last onCallClicked before it asked for
                        // permission.
                        callFriend(friendJid);
                    }
                }

                return;
            }
            // Camera request from the simple audio-call menu item: a grant opens the chat with the
            // same simple-call action that path uses when the permission is already present.
            case REQUEST_CAMERA: {
                if (grantResults.length > 0)
                {
                    boolean grantedCameraAudio = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("camera",grantedCameraAudio);
                    if (grantedCameraAudio) {
                        Intent intent = new Intent(FriendProfileActivity.this, ChatActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", friend.getId());
                        intent.putExtra("ChatActivity.BUNDLE_SEND_ACTION_ID", R.string.action_send_call_simple);
                        startActivity(intent);
                    }
                }

                return;
            }
            // Location request from openChatAfterLocationCheck: a grant repeats that method's
            // write-access check and opens the chat with the send-location action.
            case REQUEST_ACCESS_COARSE_LOCATION: {
                if (grantResults.length > 0) {
                    boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    // Stores the single grant outcome in the flag store.
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("access_fine_location",granted);
                    if (granted) {
                        // The conversation is dereferenced directly, as in
                        // openChatAfterLocationCheck.
                        Conversation privateChat = AppContainer.getInstance().getConversationManager().getConversation(friend.getId());
                        Conversation.ConversationAccessState accessState = privateChat.getAccessState();
                        if (accessState != Conversation.ConversationAccessState.CAN_WRITE) {

                            CallHelper.showCannotCallToast(FriendProfileActivity.this,
                                    friend.getNameToShow(), accessState);

                        } else {

                            Intent intent = new Intent(FriendProfileActivity.this, ChatActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", friend.getId());
                            intent.putExtra("ChatActivity.BUNDLE_SEND_ACTION_ID", R.string.send_location_title);
                            startActivity(intent);

                        }
                    }
                }

                return;
            }
            // Camera-and-audio request from the video menu: index 0 is camera and index 1 is
            // microphone, following the request array, not the read order here.
            case REQUEST_CAMERA_AND_AUDIO: {
                if (grantResults.length > 0) {
                    boolean grantedRecordAudio = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean grantedCamera = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("camera",grantedCamera);
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("record_audio",grantedRecordAudio);
                    // Both must be granted before the chat opens with the simple video-call action
                    // id.
                    if (grantedCamera && grantedRecordAudio) {
                        Intent intent = new Intent(FriendProfileActivity.this, ChatActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", friend.getId());
                        intent.putExtra("ChatActivity.BUNDLE_SEND_ACTION_ID", R.string.action_send_video_call_simple);
                        startActivity(intent);
                    }
                }

                return;
            }
            // Video call request: indices 0, 1 and 2 are camera, microphone and phone state. Only
            // when all three are granted does videoCallFriend run with the saved friendJid.
            case REQUEST_VIDEO_CALL: {
                if (grantResults.length > 0) {
                    boolean grantedCamera = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("camera",grantedCamera);
                    boolean grantedRecordAudio = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("record_audio",grantedRecordAudio);
                    boolean grantedReadPhoneState = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("read_phone_state",grantedReadPhoneState);
                    if (grantedCamera && grantedRecordAudio && grantedReadPhoneState) {
                        videoCallFriend(friendJid);
                    }
                }
            }
        }
    }


    /**
     * Registers a receiver for each of the five actions handled in onBroadcastIntent, then
     * restarts the presence loop that onPause stopped.
     */
    @Override
    protected void onResume() {
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.ROSTER_CHANGED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.FRIENDS_EARNINGS_UPDATED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.REQUEST_PRESENCE"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.WS_COUNTRIES_UPDATED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.DOGOOD_RANK_INFO_UPDATED"));

        // Sends one presence request now and schedules the next one 30 seconds later.
        refreshPresence();

        super.onResume();
    }

    /**
     * Copies the friend's current data into profileModel, then notifies observers once. Without a
     * loaded friend nothing changes and no notification is sent.
     */
    @Override
    protected void initModel() {
        if(friend != null) {

            // Profile fields and ranks are filled only when a user profile exists; the name,
            // favourite flag and roster presence below are set even without one.
            if (friend.getUserProfile() != null) {

                if (friend.getRosterItem() != null)
                {
                        profileModel.setPresence(friend.getRosterItem().getPresenceStatus());
                }
                // The stored username comes from the domain-qualified name through
                // WoowJid.toUsername; the call paths later add the chat suffix back when it is
                // missing.
                profileModel.setUsername(WoowJid.toUsername(friend.getUserProfile().getUsernameWithDomain()));
                profileModel.setWsAccountId(friend.getUserProfile().getWsAccountId());
                profileModel.setCity(friend.getUserProfile().getCity());
                profileModel.setCountry(friend.getUserProfile().getCountry());
                // The 1000L factor makes the product long, so a value such as 2,000,000,000
                // becomes 2,000,000,000,000 instead of overflowing as int arithmetic would with an
                // int getter.
                profileModel.setBirthday(friend.getUserProfile().getBirthday() * 1000L);
                profileModel.setBirthday2(friend.getUserProfile().getBirthday2());
                profileModel.setGenderName(friend.getUserProfile().getGenderName());
                profileModel.setEmails(friend.getUserProfile().getEmails());
                profileModel.setPhones(friend.getUserProfile().getPhones());
                profileModel.setPending(friend.getUserProfile().isPending());
                profileModel.setBlocked(friend.getUserProfile().isBlocked());

                // Missing call-forward settings count as offline activation switched off, so the
                // model never keeps a stale true from an earlier load.
                if (friend.getUserProfile().getCallForwardSettings() != null) {
                    profileModel.setCallForwardOfflineActivation(friend.getUserProfile().getCallForwardSettings().isOfflineActivation());
                } else profileModel.setCallForwardOfflineActivation(false);

                // The false argument is passed through to the model unchanged.
                profileModel.setBadgeUrl(friend.getUserProfile().getBadgeUrl(), false);
                profileModel.setNetworkConnections(friend.getUserProfile().getNetworkConnections());
                profileModel.setCreateTime(friend.getUserProfile().getCreateTime());

                // Rank data is optional at every level; each field is set only when its own object
                // and value are non-null, and missing parts leave the model's earlier values in
                // place.
                DoGoodRankInfo doGoodRankInfo = friend.getUserProfile().getDoGoodRankInfo();
                if(doGoodRankInfo != null) {
                    if(doGoodRankInfo.getDoGoodObject() != null) {
                        if(doGoodRankInfo.getDoGoodObject().getDailyStreak() != null) {
                            profileModel.setDailyStreak(doGoodRankInfo.getDoGoodObject().getDailyStreak());
                        }

                        if(doGoodRankInfo.getDoGoodObject().getHighscore() != null) {
                            profileModel.setHighscore(doGoodRankInfo.getDoGoodObject().getHighscore());
                        }
                    }

                    if(doGoodRankInfo.getCountryRankObject() != null) {
                        // best rank related stuff
                        if (doGoodRankInfo.getCountryRankObject().getBestRank() != null) {
                            // A country best rank of 0 switches to the region rank with no
                            // location and in-country false. Example: country 0 and region 5 gives
                            // best rank 5 outside any country, while country 3 gives 3 in that
                            // country with its location.
                            if (doGoodRankInfo.getCountryRankObject().getBestRank() == 0) {

                                // When the country rank is 0 but the region object or its rank is
                                // missing, none of the three best-rank fields is touched.
                                if(doGoodRankInfo.getRegionRankObject() != null && doGoodRankInfo.getRegionRankObject().getBestRank() != null)
                                {
                                    // best rank
                                    profileModel.setBestRank(doGoodRankInfo.getRegionRankObject().getBestRank());
                                    // no location
                                    profileModel.setBestRankLocation(null);
                                    // no country
                                    profileModel.setBestRankInCountry(false);
                                }
                            } else {
                                // best rank
                                profileModel.setBestRank(doGoodRankInfo.getCountryRankObject().getBestRank());
                                // location
                                profileModel.setBestRankLocation(doGoodRankInfo.getCountryRankObject().getLocation());
                                // country
                                profileModel.setBestRankInCountry(true);
                            }
                        }

                        // current rank related stuff
                        if(doGoodRankInfo.getCountryRankObject() != null && doGoodRankInfo.getCountryRankObject().getCurrentRank() != null) {
                            // current rank
                            profileModel.setCurrentRank(doGoodRankInfo.getCountryRankObject().getCurrentRank());
                        }
                    }
                }

            }

            // Presence is set here again through getPresence, which needs the roster item, so this
            // line covers friends that have a roster item but no user profile.
            if (friend.getRosterItem() != null)
                profileModel.setPresence(getPresence());

            profileModel.setNameToShow(friend.getNameToShow());

            profileModel.setFavourite(friend.isFavourite());

            // Must come after every setter, so observers see the finished model in one update
            // instead of half-filled states.
            profileModel.notifyModelChanged();
        }
    }

    /**
     * Builds the overflow menu, placed under the top bar's More button: edit, clear messages, an
     * optional battle-back deletion, and delete.
     */
    @Override
    protected void setupOptionsMenu() {
        com.velvevel.talk.views.customwidgets.OptionsDialog.OptionsDialogBuilder dialog = new com.velvevel.talk.views.customwidgets.OptionsDialog.OptionsDialogBuilder(this);

        View anchor = profileLayout.getTopBarBtnMore();
        // The horizontal centre comes from the anchor's left and right edges and the vertical
        // position from its bottom, so the menu opens just below the button.
        dialog.setCenteredOffset(anchor.getLeft(),
                anchor.getRight());
        dialog.setGravity(anchor.getBottom());
        // create() makes the dialog cancel on an outside touch.
        dialog.setCancelable(true);

        // Edit entry: checks canPerformAction, then opens contact editing for friend without the
        // address-book extra.
        dialog.addButtonById(R.string.option_dialog_edit, new Runnable() {
            @Override
            public void run() {
                if (UiUtils.canPerformAction(FriendProfileActivity.this)){
                    {
                        Intent intent = new Intent(FriendProfileActivity.this, EditContactProfileActivity.class);
                        // friend is read without a null check inside this entry.
                        intent.putExtra(BUNDLE_FRIEND_ID, friend.getId());
                        startActivity(intent);
                    }
                }
            }
        });

        // Clear messages: asks for confirmation, refuses while a private session is active or
        // pending, and otherwise clears the friend's conversation data and returns to the main
        // screen.
        dialog.addButtonById(R.string.option_dialog_clear_messages, new Runnable() {
            @Override
            public void run() {
                if (UiUtils.canPerformAction(FriendProfileActivity.this)){
                    if (friend != null) {
                        new WoowAlertDialog.Builder(FriendProfileActivity.this,WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
                                FriendProfileActivity.this.getString(R.string.option_dialog_clear_messages_dialog_title))
                                .setPositiveButton(FriendProfileActivity.this.getString(R.string.option_dialog_options_ok), new Runnable() {
                                    @Override
                                    public void run() {

                                        // canPerformAction is checked again when OK is tapped,
                                        // because the confirmation can stay open for some time
                                        // after the menu entry was chosen.
                                        if (!UiUtils.canPerformAction(FriendProfileActivity.this)) return;

                                        // Clearing is blocked while an active or pending private
                                        // session exists for the friend's bare jid.
                                        if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(friend.getRosterItem().getJid().getBareJid()) ||
                                                AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(friend.getRosterItem().getJid().getBareJid()) != null)
                                        {
                                            Toast.makeText(FriendProfileActivity.this,
                                                    FriendProfileActivity.this.getString(R.string.pm_delete_while_chat_is_ongoing)
                                                    , Toast.LENGTH_SHORT).show();

                                            return;
                                        }


                                        // A pending private-message request is declined before the
                                        // conversation data is removed.
                                        if (AppContainer.getInstance().getPrivateMessagingManager().hasPendingRequest(friend.getRosterItem().getJid().getBareJid())) {
                                            AppContainer.getInstance().getPrivateMessagingManager().declinePMRequest(FriendProfileActivity.this,
                                                    friend.getRosterItem().getJid().getBareJid());
                                        }

                                        AppContainer.getInstance().getConversationManager().removeConversationData(FriendProfileActivity.this, friend.getRosterItem().getJid().getBareJid());

                                        // CLEAR_TOP returns to an existing main screen and drops
                                        // the screens above it, including this one.
                                        Intent intent = new Intent(FriendProfileActivity.this,MainActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton(FriendProfileActivity.this.getString(R.string.option_dialog_options_cancel), new Runnable() {
                                    // Cancel only closes the confirmation.
                                    @Override
                                    public void run() {
                                    }
                                })
                                .build().show();

                    }
                }
            }
        });


        // This entry is added only when no active or pending private session exists at the moment
        // the menu is built; the check dereferences friend's roster item, so the menu needs a
        // loaded friend.
        if (!AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(friend.getRosterItem().getJid().getBareJid()) &&
                AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(friend.getRosterItem().getJid().getBareJid()) == null)
            dialog.addButtonById(R.string.delete_friendship_battle_back, new Runnable() {
                @Override
                public void run() {
                    // A confirmation without emoji rendering; the negative button does nothing
                    // beyond closing the dialog.
                    new WoowAlertDialog.Builder(FriendProfileActivity.this, WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
                            FriendProfileActivity.this.getString(R.string.friendList_contact_options_dialog_delete_friendship_battle_back),
                            FriendProfileActivity.this.getString(R.string.friendList_contact_options_dialog_delete_friendship_battle_back_body))
                            .setUsingEmoji(false)
                            .setNegativeButton(FriendProfileActivity.this.getString(R.string.bad_response), new Runnable() {
                                @Override
                                public void run() {

                                }
                            })
                            .setPositiveButton(FriendProfileActivity.this.getString(R.string.same_body), new Runnable() {

                                @Override
                                public void run() {

                                    // The action check runs again at confirmation time.
                                    if (!UiUtils.canPerformAction(FriendProfileActivity.this)) return;

                                    if (FriendProfileActivity.this.friend != null) {
                                        // The pending toast is shown before the roster removal is
                                        // issued, so the user gets feedback at once.
                                        UiUtils.showToast(FriendProfileActivity.this, R.string.friendList_delete_battle_back_pending, Toast.LENGTH_SHORT);
                                        // The roster item is removed first; the roster entry read
                                        // on the following lines comes from friend, which this
                                        // screen still holds.
                                        AppContainer.getInstance().getContactManager().removeRosterItem(FriendProfileActivity.this.friend.getId());

                                        // Any pending private-message request is declined before
                                        // the conversation data is removed, in the same order as
                                        // clear messages.
                                        if (AppContainer.getInstance().getPrivateMessagingManager().hasPendingRequest(friend.getRosterItem().getJid().getBareJid())) {
                                            AppContainer.getInstance().getPrivateMessagingManager().declinePMRequest(FriendProfileActivity.this,friend.getRosterItem().getJid().getBareJid());
                                        }

                                        AppContainer.getInstance().getConversationManager().removeConversationData(FriendProfileActivity.this, friend.getRosterItem().getJid().getBareJid());

                                        // Returns to the main screen and clears the stack above
                                        // it.
                                        Intent intent = new Intent(FriendProfileActivity.this,MainActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                }
                            }).build().show();
                }
            });

        // Delete: confirms, refuses during an active or pending private session, then removes the
        // roster item and returns to the main screen.
        dialog.addButtonById(R.string.option_dialog_options_delete, new Runnable() {
            @Override
            public void run() {
                if (UiUtils.canPerformAction(FriendProfileActivity.this)){
                    if (friend != null) {
                        new WoowAlertDialog.Builder(FriendProfileActivity.this,WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
                                FriendProfileActivity.this.getString(R.string.option_dialog_options_delete_dialog_title))
                                .setPositiveButton(FriendProfileActivity.this.getString(R.string.option_dialog_options_ok), new Runnable() {
                                    @Override
                                    public void run() {

                                        // The same session check as clear messages, done at the
                                        // moment OK is tapped.
                                        if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(friend.getRosterItem().getJid().getBareJid()) ||
                                                AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(friend.getRosterItem().getJid().getBareJid()) != null)
                                        {
                                            Toast.makeText(FriendProfileActivity.this,
                                                    FriendProfileActivity.this.getString(R.string.pm_delete_while_chat_is_ongoing)
                                                    , Toast.LENGTH_SHORT).show();

                                            return;
                                        }

                                        // Only the roster item is removed here; this entry does
                                        // not call removeConversationData or decline a pending
                                        // request.
                                        AppContainer.getInstance().getContactManager().removeRosterItem(friend.getId());
                                        Intent intent = new Intent(FriendProfileActivity.this,MainActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        // The main screen receives the deleted friend's id under
                                        // the chat conversation-id extra key.
                                        intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", friend.getId());
                                        startActivity(intent);

                                    }
                                })
                                .setNegativeButton(FriendProfileActivity.this.getString(R.string.option_dialog_options_cancel), new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                })
                                .build().show();

                    }
                }
            }
        });

        // create() applies the settings made above; show() displays the result.
        dialog.create().show();
    }

    /**
     * Reloads friend and its profile in the same order onCreate uses after its setup.
     */
    public void onReload() {
        loadFriend();
        loadDomainProfile();
        loadProfileFromFriend();
    }
}
