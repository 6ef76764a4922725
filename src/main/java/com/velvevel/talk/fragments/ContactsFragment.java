/*
 * Shows the activity list of calls, conversations, contact requests and promotions, and turns the
 * user's taps, long-presses and menu items into dialogs or navigation to other screens. The layout
 * reports user actions through layoutListener, whose callbacks start activities or show option
 * dialogs. A long-press goes through showItemMenu, which stores the chosen row in selectedEvent,
 * selectedConversation and pendingContact, and the menu runnables read those fields later, when an
 * item is chosen. Broadcasts and lifecycle calls refresh the ItemListView model through
 * scheduleModelUpdate, either at once or after a 250 ms debounce on the handler made in
 * onCreateView. Call and video items may first ask for permissions with request codes 12 and 19,
 * and onRequestPermissionsResult resumes the call once they are all granted.
 */
package com.velvevel.talk.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.DialpadActivity;
import com.velvevel.talk.activities.PromotionsActivity;
import com.velvevel.talk.activities.SearchInWoowActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.activities.groupchat.EditGroupChatActivity;
import com.velvevel.talk.activities.profile.AcceptProfileActivity;
import com.velvevel.talk.activities.profile.AddProfileSentActivity;
import com.velvevel.talk.activities.profile.ContactRequestActivity;
import com.velvevel.talk.activities.profile.EditContactProfileActivity;
import com.velvevel.talk.activities.profile.FriendProfileActivity;
import com.velvevel.talk.activities.profile.SendContactRequestActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.PrivateMessagingManager;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.new_arch.view.ui.activities.SearchConversationsActivity;
import com.velvevel.talk.pojos.interfaces.Action;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.ChatItem;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.views.ItemListView;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.webservice.HistoryEntry;
import com.velvevel.talk.pojos.webservice.InvitationRequest;
import com.velvevel.talk.pojos.webservice.PrivateChat;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.pojos.ws.chat.ContactRequestEvent;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.usersettings.UserSettings;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.CallHelper;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.FormatUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.HistoryFragLayout;
import com.velvevel.talk.views.OptionsDialog;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.features.offlinewebsites.LocalOfflineWebsite;
import com.velvevel.talk.pojos.enums.HistoryItemField;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.assorteddatadb.PendingActionDSO;
import com.torlarex.storagelib.db.enums.BadgeCounterType;
import com.torlarex.pojolib.backendapi.OfflineWebsite;
import com.torlarex.pojolib.backendapi.userlog.UserLogPromotion;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields visible and pendingRefresh are used here without being declared in this class, so
 * they are inherited from VisibleViewFragment, which also receives this fragment's broadcast,
 * orientation and visibility callbacks.
 */
public class ContactsFragment extends VisibleViewFragment<HistoryFragLayout> {

    /**
     * Inflated in onCreateView and otherwise null, which is why several lifecycle and visibility
     * methods check it before use.
     */
    private HistoryFragLayout layout;

    /**
     * Bound to the layout in onCreateView; its enabled flag decides whether scheduleModelUpdate
     * refreshes at once or waits for the debounce.
     */
    private ItemListView model;
    /**
     * Written by showItemMenu and read when a menu item runs, so it always reflects the latest
     * long-press; it is not cleared afterwards and can hold an event from an earlier row.
     */
    private HistoryEntry selectedEvent;
    /**
     * Conversation of the long-pressed row; null when the conversation manager has no stored
     * conversation for that row's id.
     */
    private Conversation selectedConversation;
    /**
     * Set in addCallOptions from the selected conversation's id; the call, video and profile items
     * use it, and so does onRequestPermissionsResult once the permission dialog returns.
     */
    private Deferred<Participant> pendingContact;
    /**
     * True only when the selected row is a phone-number call entry; it is kept in a field so the
     * same call mode is used after the permission dialog grants access.
     */
    private boolean isCallPending;
    /**
     * Created on the thread that runs onCreateView; while it is null, scheduleModelUpdate does
     * nothing.
     */
    private Handler handler;

    /**
     * Item ids for OptionsDialog.Builder; setItemEnabled and setItemText find items by these
     * values, so each id must stay distinct.
     */
    int optionCall = 1;
    int optionVideo = 2;
    int optionViewProfile = 3;
    int optionRemove = 4;
    int optionLeave = 6;
    int optionExit = 7;
    int optionEditGroup = 8;
    int optionMute = 9;
    int optionUnmute = 10;
    int optionDelete = 11;
    int optionMarkRead = 12;
    int optionHide = 13;
    int optionShare = 14;

    /**
     * Registered with the private messaging manager in onResume and removed in onPause; each
     * callback only reloads the layout, and the id returned below is the manager's general
     * listener id.
     */
    private ChatItem historyListener = new ChatItem() {
        @Override
        public void activate() {
            // Unlike deactivate and show, this reloads on the calling thread without checking for
            // an attached activity.
            layout.reload();
        }

        @Override
        public void deactivate() {

            // With no attached activity there is no UI thread to post to, so the reload is
            // skipped.
            if (getActivity() == null) {
                return;
            }

            // Posted to the UI thread, so the reload is safe to request from whatever thread the
            // manager calls back on.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layout.reload();
                }
            });
        }

        @Override
        public boolean isActive() {
            // Reports itself as always active, whatever the fragment's visibility.
            return true;
        }

        @Override
        public void show() {
            if (getActivity() == null) {
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layout.reload();
                }
            });
        }

        @Override
        public void hide() {
            layout.reload();
        }

        @Override
        public String getId() {
            return PrivateMessagingManager.generalListenerId;
        }
    };
    /**
     * Receives the layout's user actions; onOptionsItemSelected also calls several of these
     * callbacks, so menu items and layout taps lead to the same screens.
     */
    private HistoryFragLayout.HistoryViewListener layoutListener = new HistoryFragLayout.HistoryViewListener() {
        @Override
        public void onRetry() {
            // Opens the buy-credit screen; the credit menu item and the help button item both
            // route here.
            AppNavigation.openBuyCredit(getActivity());
        }

        @Override
        public void onHelpDismissed() {
            // Offers three ways to add a contact: search, invite, or save a phone number; each
            // choice calls back into another callback of this same listener.
            new OptionsDialog.Builder(getActivity(), getString(R.string.search_in_wow_option_title))
                    .addItem(getString(R.string.search_in_wow_option_search), new Runnable() {
                        @Override
                        public void run() {
                            layoutListener.onPrivateChatsOpened();
                        }
                    })
                    .addItem(getString(2132019051), new Runnable() {
                        @Override
                        public void run() {
                            layoutListener.onLoadRequested(true);
                        }
                    })
                    .addItem(getString(R.string.search_in_wow_option_save_number), new Runnable() {
                        @Override
                        public void run() {
                            layoutListener.onMoreRequested();
                        }
                    }).build().show();
            // The event is tracked as soon as the dialog is shown, whichever option is chosen
            // afterwards, including none.
            AppContainer.getInstance().getOfflineManager().trackEvent("A_CM_AddContact", null);
        }

        @Override
        public void onFriendRequestClicked(InvitationRequest request) {
            Intent intent = new Intent(getActivity(), ContactRequestActivity.class);
            // The request's id travels under the accept-profile extra key, even though the
            // activity started is the contact request screen.
            intent.putExtra("AcceptProfileActivity.BUNDLE_CONTACT_ID", request.getId());

            // When the fragment is added, the request is started on the host activity, so the
            // result with code 1001 goes to the activity; otherwise the fragment starts it itself.
            if (isAdded()) {
                getActivity().startActivityForResult(intent, 1001);
            } else {
                startActivityForResult(intent, 1001);
            }
        }

        @Override
        public void onPrivateChatLongClicked(int position) {
            showItemMenu(position);
        }

        @Override
        public void onChatClicked(HistoryEntry entry) {
            // A null entry is logged here and then ignored below.
            Log.i("HistoryFrag", "onHelpAdapterClicked original");

            if (entry == null) {
                return;
            }

            // Load the cell tutorial rather than open a conversation
            if (entry.getType() == ChatEvent.EventType.UNKNOWN_EVENT && entry.getContactId().equals("")) {
                // The tutorial page is looked up by a fixed key and the device's default language;
                // if none is stored, the tap does nothing.
                OfflineWebsite activityCellsWebsite = AppContainer.getInstance().getOfflineWebsitesManager().getWebsite("activity.cells", FormatUtils.getDefaultLanguage(getActivity()));
                if (activityCellsWebsite == null) {
                    return;
                }
                // Should put() throw, properties is still the empty object created above, and the
                // event is tracked without a version.
                JSONObject properties = null;
                try {
                    properties = new JSONObject();
                    properties.put("version", activityCellsWebsite.getVersion());
                } catch (JSONException ex) {
                    Log.e("HistoryFrag", "onHistoryActivityItemClicked JSONException " + ex);
                }
                AppContainer.getInstance().getOfflineManager().trackEvent("A_AM_ActivityScreens", properties);
                // The contact id passed on here is always the empty string, since this branch
                // requires it.
                layout.openTutorial(entry.getContactId());
                return;
            }

            // A call to a plain phone number goes to the dialpad, not to a chat screen.
            if (entry.getType() == ChatEvent.EventType.CALL && entry.isPhoneCall()) {
                Intent dialpad = new Intent(getActivity(), DialpadActivity.class);
                dialpad.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The dialpad gets the normalized number, while the call marker and the
                // notification cancel below both use the raw contact id.
                dialpad.putExtra("PHONE_NUMBER", WoowJid.normalizeNumber(entry.getContactId()));
                // The call is marked as started and the sender's notifications are cancelled
                // before the dialpad opens.
                AppContainer.getInstance().getActivityManager().markCallStarted(getActivity(), entry.getContactId());

                AppContainer.getInstance().getNotificationManagerHelper().cancelBySender(getActivity(), entry.getContactId());
                startActivity(dialpad);
                return;
            }

            // If the contact has been removed, alert or open request
            if (AppContainer.getInstance().getContactManager().getRosterItem(entry.getContactId()) == null
                    && !AppContainer.getInstance().getConversationManager().hasConversation(entry.getContactId())) {

                // If pending, open accept
                if (entry.getType() == ChatEvent.EventType.CONTACT_REQUEST
                        && entry.getStatus() == ContactRequestEvent.RequestState.PENDING) {
                    // A removed contact whose request is still pending opens the accept screen
                    // keyed by that contact id.
                    Intent intent = new Intent(getActivity(), AcceptProfileActivity.class);
                    intent.putExtra("AcceptProfileActivity.BUNDLE_CONTACT_ID", entry.getContactId());
                    startActivity(intent);

                } else {
                    // Any other entry for a contact with neither a roster item nor a conversation
                    // only gets a toast.
                    Toast.makeText(getActivity(), getActivity().getString(2132019175), Toast.LENGTH_SHORT).show();
                }
            } else {

                // The contact id doubles as the conversation id; CLEAR_TOP reuses an existing chat
                // screen in the task instead of stacking a second one.
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", entry.getContactId());
                startActivity(intent);
            }
        }

        @Override
        public void onLoadRequested(boolean isHelpIcon) {
            // Only calls that come from the help icon are tracked; the invite screen opens either
            // way.
            if (isHelpIcon) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_EmptyRoster_SendInvite", null);
            }
            AppNavigation.openSendInvite(getActivity());
        }

        @Override
        public void onMoreRequested() {
            // Opens the contact editor in address-book mode and starts it for a result with
            // request code 5565 on this fragment.
            Intent intent = new Intent(getActivity(), EditContactProfileActivity.class);
            intent.putExtra("FriendProfileActivity.BUNDLE_ADDRESSBOOK", true);
            startActivityForResult(intent, 5565);
            AppContainer.getInstance().getOfflineManager().trackEvent("A_CM_AddContact_SaveTelNo", null);
        }

        @Override
        public void onSearchRequested() {
            // Reached from the layout and from the dial menu item; it opens the dialpad and tracks
            // the keypad event.
            AppNavigation.openDialpad(getActivity());
            AppContainer.getInstance().getOfflineManager().trackEvent("A_AM_Keypad", null);
        }

        @Override
        public void onBirthdayClicked(String contactId) {

            // Same removed-contact rule as onChatClicked, but with no pending-request branch: a
            // missing contact only shows a toast.
            ContactEntry contact = AppContainer.getInstance().getContactManager().getRosterItem(contactId);
            // If the contact has been removed, alert or open request
            if (contact == null
                    && !AppContainer.getInstance().getConversationManager().hasConversation(contactId)) {
                Toast.makeText(getActivity(), getActivity().getString(2132019175), Toast.LENGTH_SHORT).show();
            } else { // Open existing
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", contactId);
                startActivity(intent);
            }
        }

        @Override
        public void onBirthdaysOpened() {
            // Opens group chat creation; the new-group menu item also calls this.
            AppNavigation.openCreateGroupChat(getActivity());
            AppContainer.getInstance().getOfflineManager().trackEvent("A_AM_GroupChat", null);
        }

        @Override
        public void onChatLongClicked(int position) {
            showItemMenu(position);
        }

        @Override
        public void onPrivateChatClicked(com.velvevel.talk.pojos.views.history.HistoryEntry entry) {
            // The row's title is used as the contact and conversation id, for both the roster
            // lookup and the chat screen.
            ContactEntry contact = AppContainer.getInstance().getContactManager().getRosterItem(entry.getTitle());
            // If the contact has been removed, alert or open request
            if (contact == null
                    && !AppContainer.getInstance().getConversationManager().hasConversation(entry.getTitle())) {
                Toast.makeText(getActivity(), getActivity().getString(2132019175), Toast.LENGTH_SHORT).show();
            } else { // Open existing
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", entry.getTitle());
                startActivity(intent);
            }
        }

        @Override
        public void onPromoClicked(UserLogPromotion p) {
            Intent promotionsIntent = new Intent(getActivity(), PromotionsActivity.class);
            startActivity(promotionsIntent);

            // The counter is reset only when it is above zero, so opening the promotions screen
            // with nothing unread writes nothing.
            if(AppContainer.getInstance().getPromotionsManager().getUnreadCount() > 0) {
                AppContainer.getInstance().getPromotionsManager().setUnreadCount(0);

                // The zeroed badge count is also queued as a pending action and stored
                // asynchronously.
                AppStorage.getInstance().getTypeStore().insertAsync(new PendingActionDSO(BadgeCounterType.UNREAD_PROMOTIONS_COUNT, String.valueOf(0)));
            }
        }

        @Override
        public void onFriendRequestsClicked() {
            // CLEAR_TOP reuses an existing search screen in the task; the new-message menu item
            // reaches this too.
            Intent intent = new Intent(getActivity(), SearchConversationsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        @Override
        public void onPrivateChatsOpened() {
            // Opens the in-app user search and tracks it as the search choice of the add-contact
            // flow.
            Intent woowIntent = new Intent(getActivity(), SearchInWoowActivity.class);
            startActivity(woowIntent);
            AppContainer.getInstance().getOfflineManager().trackEvent("A_CM_AddContact_SearchWow", null);
        }
    };

    // Call Helpers
    private void startCallWith(final Deferred<Participant> deferred, final boolean video) {
        // Nothing is dialed here; the call starts only when the deferred participant is passed to
        // the callback. Both callers pass isCallPending as the video flag, so true means a
        // phone-number entry.
        deferred.setCallback(new Callback2<Participant>() {
            @Override
            public void accept(final Participant participant) {
                if (video) {
                    // In the phone-number case, the participant's id is dialed as a number.
                    CallHelper.dialNumber(getActivity(), participant.getId());
                } else {
                    // Unseen events are cleared only when the deferred already holds a
                    // participant; call options are shown either way.
                    if (deferred.get() != null) {

                        //Clear conversation, if exists
                        AppContainer.getInstance().getConversationManager().clearUnseenEventsForBareJid(getActivity(),
 deferred.get().getId());
                    }
                    CallHelper.showCallOptions(getActivity(), deferred.get());
                }
            }
        });
    }

    /**
     * Conversations with an active private session cannot be removed from here; the user gets a
     * toast and no dialog.
     */
    private void confirmRemoveConversation(final Conversation conversation) {

        // Both checks are made, one by active-session state and one by looking up a session
        // object; either one blocks removal.
        if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(conversation.getConversationId())
                || AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(conversation.getConversationId()) != null) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.chat_private_feature_not_available_title), Toast.LENGTH_SHORT).show();
            return;
        }

        String hint = getString(R.string.delete_dialog_conversation);

        // The hint text follows selectedEvent, the event of the latest long-press, not the
        // conversation passed in.
        if (selectedEvent.getType() == ChatEvent.EventType.CALL && selectedEvent.isPhoneCall()) {
            hint = getString(R.string.delete_dialog_conversation_phone_number);
        }

        new WoowAlertDialog.Builder(getActivity(), WoowAlertDialog.AlertType.ALERT_OK_CANCEL, getString(R.string.delete_dialog_message_title), hint)
                .setPositiveButton(getString(2132019085), new Runnable() {
                    @Override
                    public void run() {
                        // Confirming only hides the conversation's messages through the
                        // conversation manager; cancelling does nothing.
                        AppContainer.getInstance().getConversationManager().hideMessages(getActivity(), conversation.getConversationId());
                    }
                })
                .setNegativeButton(getString(2132019075), null)
                .build()
                .show();
    }

    private void openEditGroupChat(final HistoryEntry entry) {

        Intent intent = new Intent(getActivity(), EditGroupChatActivity.class);
        // The group is identified by the entry's contact id, the same id as its conversation.
        intent.putExtra("EditGroupChatActivity.BUNDLE_CONVERSATION_ID", entry.getContactId());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void muteConversation(final HistoryEntry entry) {

        // Muting is attempted only when there is a connection; if there is none, the call returns
        // without doing anything.
        if (UiUtils.checkConnection(getActivity())) {
            UserSettings.mute(getActivity(), entry.getContactId(), null);
        }
    }

    private void unmuteConversation(final HistoryEntry entry) {

        // Unmuting is done by snoozing indefinitely, and likewise only when connected.
        if (UiUtils.checkConnection(getActivity())) {
            UserSettings.snoozeIndefinitely(entry.getContactId());
        }
    }

    // Context Menu
    private void addCallOptions(final OptionsDialog.Builder builder) {

        // Runnables read selectedEvent and pendingContact only when the item is tapped, so they
        // see the values set at the end of this method.
        builder.addItemWithId(optionCall, getString(R.string.call_action), new Runnable() {
            @Override
            public void run() {
                // Reset first, so a phone-number entry from an earlier menu does not carry over to
                // this call.
                isCallPending = false;

                if (selectedEvent != null) {
                    if (selectedEvent.getType() == ChatEvent.EventType.CALL && selectedEvent.isPhoneCall()) {
                        isCallPending = true;
                    }
                }

                // Check hardware permissions
                if (AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(getActivity(), Manifest.permission.RECORD_AUDIO)
                        && AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
                    // Both permissions are already granted, so the call begins without a dialog.
                    startCallWith(pendingContact, isCallPending);
                } else {
                    // Request code 12 must match onRequestPermissionsResult, which reads
                    // grantResults[0] as RECORD_AUDIO and grantResults[1] as READ_PHONE_STATE, the
                    // order of this array.
                    AppContainer.getInstance().getPermissionDialogManager().showPermissionDialog(asFragment(), getActivity(), true, new String[]{android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_PHONE_STATE}, new Drawable[]{getResources().getDrawable(R.drawable.microphone), getResources().getDrawable(R.drawable.phone_receptor)}, getString(R.string.microphone_read_phone_state_permission), getString(R.string.microphone_read_phone_state_permission_settings), 12);
                }
            }
        });

        builder.addItemWithId(optionVideo, getString(R.string.video_call_action), new Runnable() {
            @Override
            public void run() {

                // Video needs three permissions; if any one is missing, the dialog below requests
                // all three.
                final PermissionDialogManager permissionsManager = AppContainer.getInstance().getPermissionDialogManager();

                // Check hardware permissions
                if (permissionsManager.isPermissionGranted(getActivity(), Manifest.permission.RECORD_AUDIO)
                        && permissionsManager.isPermissionGranted(getActivity(), Manifest.permission.CAMERA)
                        && permissionsManager.isPermissionGranted(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
                    // With every permission granted, the video call uses the contact resolved when
                    // the menu was built.
                    startVideoCall(pendingContact);
                } else {
                    // Request code 19 pairs with the handler that reads grantResults in this
                    // array's order: CAMERA, RECORD_AUDIO, READ_PHONE_STATE.
                    permissionsManager.showPermissionDialog(ContactsFragment.this, getActivity(), true, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_PHONE_STATE}, new Drawable[]{getResources().getDrawable(R.drawable.microphone), getResources().getDrawable(2131231299), getResources().getDrawable(R.drawable.phone_receptor)}, getString(R.string.camera_microphone_read_phone_state_permission), getString(R.string.camera_microphone_read_phone_state_permission_settings), 19);
                }
            }
        });

        builder.addItemWithId(optionViewProfile, getString(R.string.view_profile_action), new Runnable() {
            @Override
            public void run() {
                // The profile screen chosen depends on the selected conversation's access state
                // and on whether a contact request is pending.
                openContactProfile(pendingContact);
            }
        });

        // The remove item is added only for conversations that have no active private session and
        // are not locked.
        if (!AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(selectedConversation.getConversationId())
                && !selectedConversation.isLocked()) {
            builder.addItemWithId(optionRemove, getString(R.string.delete_conversation_action), new Runnable() {
                @Override
                public void run() {
                    // Remove and leave both need a connection and a logged-in chat session;
                    // without a login the user gets an OK alert.
                    if (!UiUtils.checkConnection(getActivity())) {
                        return;
                    }
                    if (!AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
                        UiUtils.showAlertOk(getActivity());
                        return;
                    }
                    confirmRemoveConversation(selectedConversation);
                }
            });
        }

        // Leaving here only clears unread state for the conversation, through deleteOrLeave.
        builder.addItemWithId(optionLeave, getString(2132019373), new Runnable() {
            @Override
            public void run() {
                if (!UiUtils.checkConnection(getActivity())) {
                    return;
                }
                if (!AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
                    UiUtils.showAlertOk(getActivity());
                    return;
                }

                deleteOrLeave(selectedConversation);
            }
        });

        // Assigned after the item runnables are created, but before any of them can run, because
        // they read the field when tapped.
        pendingContact = AppContainer.getInstance().getContactManager().getUserContact(selectedConversation.getConversationId());

        // If not a valid contact/user, disable call options
        if (!AppContainer.getInstance().getContactManager().isMutualContact(selectedConversation.getConversationId())) {
            // Calls go only to mutual contacts; the items stay in the menu but are disabled.
            builder.setItemEnabled(optionCall, false);
            builder.setItemEnabled(optionVideo, false);
        }

        // A phone-number entry overrides the mutual-contact rule: calling is re-enabled even for a
        // non-contact.
        if (selectedEvent != null && selectedEvent.getType() == ChatEvent.EventType.CALL && selectedEvent.isPhoneCall()) {
            // A phone number entry only allows calling and removing
            builder.setItemEnabled(optionCall, true);
            builder.setItemEnabled(optionVideo, false);
            builder.setItemEnabled(optionLeave, false);
            builder.setItemEnabled(optionViewProfile, false);
            // Enabling remove has an effect only if the item was added above, that is, for an
            // unlocked conversation with no active private session.
            builder.setItemEnabled(optionRemove, true);

            // Renamed to a plain delete, since a phone-number entry has no chat to delete.
            builder.setItemText(optionRemove, getString(R.string.delete_action));
        }
    }

    private void addConferenceOptions(final OptionsDialog.Builder builder) {

        // The roster item is looked up only for the enablement check near the end of this method.
        ContactEntry entry = AppContainer.getInstance().getContactManager().getRosterItem(selectedConversation.getConversationId());

        builder.addItemWithId(optionEditGroup, getString(2132019142), new Runnable() {
            @Override
            public void run() {
                // Only members can edit the group; others get a toast and no screen opens.
                if (selectedConversation.isCurrentUserJoined()) {
                    openEditGroupChat(selectedEvent);
                } else {
                    Toast.makeText(getActivity(), 2132019177, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The mute and unmute items are offered only to joined members, and only one of the two,
        // depending on the current setting.
        if (selectedConversation.isCurrentUserJoined()) {
            try {
                if (AppContainer.getInstance().getUserSession().getUserSettings().isConversationMuted(selectedConversation.getConversationId())) {
                    builder.addItemWithId(optionUnmute, getString(2132019150), new Runnable() {
                        @Override
                        public void run() {
                            unmuteConversation(selectedEvent);
                        }
                    });
                } else {
                    builder.addItemWithId(optionMute, getString(2132019148), new Runnable() {
                        @Override
                        public void run() {
                            muteConversation(selectedEvent);
                        }
                    });
                }
            } catch (TalkException ex) {
                // If the settings cannot be read, neither item is added and the rest of the menu
                // is still built.
                ex.printStackTrace();
            }
        }

        builder.addItemWithId(optionDelete, getString(2132019143), new Runnable() {
            @Override
            public void run() {
                if (UiUtils.checkConnection(getActivity())) {
                    // With no stored invitation, confirming only leaves the group; with one, the
                    // conversation is removed from storage first.
                    if (AppContainer.getInstance().getSubscriptionManager().getInvitation(selectedConversation.getConversationId()) == null) {
                        new WoowAlertDialog.Builder(getActivity(), WoowAlertDialog.AlertType.ALERT_OK_CANCEL, String.format(getString(R.string.gc_are_you_sure_leave), selectedConversation.getDisplayName(getActivity())))
                                .setPositiveButton(getString(2132019103), new Runnable() {
                                    @Override
                                    public void run() {
                                        selectedConversation.leaveConversation();
                                    }
                                })
                                .setNegativeButton(getString(2132019083), new Runnable() {
                                    @Override
                                    public void run() {
                                        // user cancelled to delete
                                    }
                                }).build().show();
                    } else {
                        // A pending request exists: also remove the stored conversation
                        new WoowAlertDialog.Builder(getActivity(), WoowAlertDialog.AlertType.ALERT_OK_CANCEL, String.format(getString(R.string.gc_are_you_sure_leave), selectedConversation.getDisplayName(getActivity())))
                                .setPositiveButton(getString(2132019103), new Runnable() {
                                    @Override
                                    public void run() {
                                        // Storage removal runs before leaving, so the stored
                                        // conversation is gone even when leaving does not finish.
                                        selectedConversation.removeFromStorage();
                                        selectedConversation.leaveConversation();
                                    }
                                })
                                .setNegativeButton(getString(2132019083), new Runnable() {
                                    @Override
                                    public void run() {
                                        // user cancelled to delete
                                    }
                                })
                                .build().show();
                    }
                }
            }
        });

        builder.addItemWithId(optionRemove, getString(R.string.delete_conversation_action), new Runnable() {
            @Override
            public void run() {
                if (UiUtils.checkConnection(getActivity())) {
                    // Same removal path as in the call menu, but with no login check here.
                    confirmRemoveConversation(selectedConversation);
                }
            }
        });

        builder.addItemWithId(optionLeave, getString(2132019373), new Runnable() {
            @Override
            public void run() {
                if (UiUtils.checkConnection(getActivity())) {
                    // The group variant of leave also skips the login check and only needs a
                    // connection.
                    deleteOrLeave(selectedConversation);
                }
            }
        });

        // If not a valid contact/user, disable markRead
        if (entry == null && !selectedConversation.isCurrentUserJoined()) {
            builder.setItemEnabled(optionMarkRead, false);
        }

        if (!selectedConversation.isCurrentUserJoined()) {
            // Disable hide, share and delete until the user has joined
            builder.setItemEnabled(optionHide, false);
            builder.setItemEnabled(optionShare, false);
            builder.setItemEnabled(optionDelete, false);
        }
    }

    /**
     * The selected event and conversation are stored in fields that the menu runnables read when
     * an item is chosen, so a newer long-press replaces them. For a private chat row, the event
     * comes from the last element of the private chat's event list. When the chat is missing or
     * has no events, selectedEvent keeps its earlier value. When no stored conversation is found,
     * the dialog is still shown, but no items are added to it here.
     */
    private void showItemMenu(int index) {

        // With no context from a row, the builder starts empty and is filled below by conversation
        // type.
        OptionsDialog.Builder builder = new OptionsDialog.Builder(getActivity());

        // Rows are read by adapter position, so the index must come from the same list the layout
        // shows.
        Object selected = layout.getHistoryList().getItemAtPosition(index)
;

        // Only history entries and conversation items have a menu
        if (!(selected instanceof HistoryEntry) && !(selected instanceof com.velvevel.talk.pojos.views.history.HistoryEntry)) {
            return;
        }

        // Two unrelated classes named HistoryEntry are handled: the web service entry here and the
        // view-model entry below.
        if (selected instanceof HistoryEntry) {
            selectedEvent = (HistoryEntry) layout.getHistoryList().getItemAtPosition(index)
;

            // Returning before the dialog is built means a long-press on the hint cell shows no
            // menu at all.
            if (selectedEvent.getType() == ChatEvent.EventType.UNKNOWN_EVENT) //hint cell
                return;

            // The event's contact id is the key of its conversation.
            selectedConversation = AppContainer.getInstance().getConversationManager().getConversation(selectedEvent.getContactId());
        }

        if (selected instanceof com.velvevel.talk.pojos.views.history.HistoryEntry) {

            // A private chat row is titled with the contact's jid.
            final com.velvevel.talk.pojos.views.history.HistoryEntry privateChatEntry =
                    (com.velvevel.talk.pojos.views.history.HistoryEntry) layout.getHistoryList().getItemAtPosition(index)
;
            // For a private chat row, the title is the jid used to find the active session.
            PrivateChat chat = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(privateChatEntry.getTitle());

            if (chat != null) {
                // The events list is taken through a raw List cast; a null or empty list leaves
                // selectedEvent unchanged.
                List<SelectableEvent> selectableEvents = (List) chat.getEventsData().getValue();

                if (selectableEvents != null && !selectableEvents.isEmpty()) {
                    // The newest event sits at the end of the list, so the menu reflects the
                    // latest activity in that chat.
                    SelectableEvent lastEvent = selectableEvents.get(selectableEvents.size() - 1);

                    selectedEvent = new HistoryEntry(lastEvent.getEvent());

                    if (selectedEvent.getType() == ChatEvent.EventType.UNKNOWN_EVENT) //hint cell
                        return;
                }
            }

            // Set even when the session lookup above failed, so the conversation can be found
            // without an active private chat.
            selectedConversation = AppContainer.getInstance().getConversationManager().getConversation(privateChatEntry.getTitle());
        }

        if (selectedConversation != null) {
            // One-to-one chats get the call items; CONFERENCE chats get the group items; the exit
            // item is added for either.
            if (selectedConversation.getConversationType().equals(Conversation.ConversationType.SIMPLE)) {
                addCallOptions(builder);
            }

            if (selectedConversation.getConversationType().equals(Conversation.ConversationType.CONFERENCE)) {
                addConferenceOptions(builder);
            }

            // Exit marks messages read through leaveConversation; like remove and leave, it needs
            // a connection and a chat login.
            builder.addItemWithId(optionExit, getString(2132019376), new Runnable() {
                @Override
                public void run() {
                    if (!UiUtils.checkConnection(getActivity())) {
                        return;
                    }
                    if (!AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
                        UiUtils.showAlertOk(getActivity());
                        return;
                    }
                    leaveConversation();
                }
            });
        }

        // Shown whenever the row type passes the early checks, including when no items were added.
        builder.build().show();
    }

    // Model Updates
    private void scheduleModelUpdate() {
        // Before onCreateView there is no handler and no model, so updates requested that early
        // are dropped.
        if (handler == null) {
            return;
        }

        // An enabled model is refreshed at once; a disabled one waits for the debounce below.
        if (model.isEnabled()) {
            updateModel(model.isEnabled());
        } else {
            // All pending messages on this handler are cleared, so a burst of broadcasts yields
            // one update: events at 0, 100 and 200 ms produce a single refresh at 450 ms.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag is read again when the delayed update runs, not when it was
                    // scheduled.
                    updateModel(model.isEnabled());
                }
            }, 250);
        }
    }

    private void updateModel(boolean active) {
        try {
            // A missing account (TalkException) or a null balance (NullPointerException) is logged
            // at verbose level only, and the entry refresh below still runs.
            model.setRatio(AppContainer.getInstance().getUserSession().getAccount().getBalance());
        } catch (TalkException ex) {
            AppLogger.verbose("HistoryFrag", "current account null " + ex);
        } catch (NullPointerException ex) {
            AppLogger.verbose("HistoryFrag", "null balance " + ex);
        }

        if (model != null) {
            try {
                if (active) {
                    // Entries are copied into a new list, so later changes to the manager's list
                    // do not feed into the model.
                    model.setEntries(new ArrayList<>(AppContainer.getInstance().getActivityManager().getHistoryEntries()));
                } else {
                    model.setEntries(new ArrayList<>(AppContainer.getInstance().getActivityManager().getHistoryEntries()));
                }

                // Setting the size to the conversation cache size happens only if the copy above
                // succeeded.
                model.setSize(AppContainer.getInstance().getActivityManager().getConversationCache().size(), true);

            } catch (ConcurrentModificationException ex) {
                ex.printStackTrace();
            }
        }

        // The host activity is told about the update only if it implements Action and the fragment
        // is still added.
        if (isAdded() && getActivity() instanceof Action) {
            Action a = (Action) getActivity();

            try {
                a.perform();
            } catch (ConcurrentModificationException ex) {
                ex.printStackTrace();
            }
        }
    }

    private void startVideoCall(final Deferred<Participant> deferred) {
        // Unseen events are cleared only for a resolved participant; the call is then started with
        // video on.
        if (deferred.get() != null) {
            // Clear conversation, if exists
            AppContainer.getInstance().getConversationManager().clearUnseenEventsForBareJid(getActivity(),
 deferred.get().getId());
        }

        CallHelper.startCall(getActivity(), deferred.get(), true);
    }

    private void openContactProfile(final Deferred<Participant> deferred) {

        // Without a selected conversation or an attached host, nothing opens.
        if (selectedConversation == null || !isAdded())
            return;

        Intent intent = null;

        // Not-yet-added users open the send-request screen; a pending roster contact opens the
        // request-sent screen; anyone else opens the friend profile.
        if (selectedConversation.getAccessState() == Conversation.ConversationAccessState.NOT_ADDED) {
            intent = new Intent(getActivity(), SendContactRequestActivity.class);
            intent.putExtra("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", deferred.get().getId());
        } else {

            // The pending check uses the conversation id wrapped as a jid, while the extras carry
            // the deferred participant's id.
            ContactEntry contact = AppContainer.getInstance().getContactManager().getRosterItemForWoowJid(new WoowJid(selectedConversation.getConversationId()));

            if (contact != null && contact.isPending()) {
                intent = new Intent(getActivity(), AddProfileSentActivity.class);
                intent.putExtra("AddProfileSentActivity.BUNDLE_FRIEND_ID", deferred.get().getId());
            } else {
                intent = new Intent(getActivity(), FriendProfileActivity.class);
                intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", deferred.get().getId());
            }
        }

        // CLEAR_TOP reuses an existing instance of the chosen profile screen in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    // Default Fragment Methods
    public Fragment asFragment() {
        // Passed to the permission dialog manager as the fragment that asks for the audio
        // permissions.
        return this;
    }

    @Override
    public HistoryFragLayout getContentView() {
        return layout;
    }

    @Override
    public void onBroadcastIntent(Intent intent) {
        // Broadcasts that arrive before onCreateView has built the model are ignored.
        if (model == null) {
            return;
        }

        // If not visible, signal roster changed on resume
        if (intent.getAction().equals("com.velvevel.talk.android.ROSTER_CHANGED")
                && !visible) {
            pendingRefresh = true;
            return;
        }

        // Disabled first, so the updates below use the 250 ms debounce unless ACTIVITY_CHANGED
        // carries the new-activity flag.
        model.setEnabled(false);

        // Update the model
        if (intent.getAction().equals("com.velvevel.talk.android.ACTIVITY_CHANGED")) {
            // A new activity re-enables the model, so that update runs at once rather than after
            // the debounce.
            if (intent.getBooleanExtra("com.velvevel.talk.android.ACTIVITY_CHANGED_NEW", false) == true) {
                model.setEnabled(true);
            }

            AppLogger.verbose("HistoryFrag", "updateModel() from updateReceived(), ACTIVITY_CHANGED");
            scheduleModelUpdate();
        } else if (intent.getAction().equals("com.velvevel.talk.android.ROSTER_CHANGED")) {
            AppLogger.verbose("HistoryFrag", "updateModel() from updateReceived(), ROSTER_CHANGED");
            scheduleModelUpdate();
        } else if (intent.getAction().equals("com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED")) {
            // Profile updates and the fraud check only reload a visible layout; they schedule no
            // model update.
            if (visible) {
                layout.reload();
            }
        } else if (intent.getAction().equals("com.velvevel.talk.android.WS_ACCOUNT_UPDATED")) {
            AppLogger.verbose("HistoryFrag", "updateModel() from updateReceived(), WS_ACCOUNT_UPDATED");
            scheduleModelUpdate();
        } else if (intent.getAction().equals("com.velvevel.talk.android.EMOTICONS_LOADED")) {
            AppLogger.verbose("HistoryFrag", "updateModel() from updateReceived(), EMOTICONS_LOADED");
            scheduleModelUpdate();
        } else if (intent.getAction().equals("com.velvevel.talk.android.USER_SETTINGS_CHANGED")) {
            AppLogger.verbose("HistoryFrag", "updateModel() from updateReceived(), USER_SETTINGS_CHANGED");
            scheduleModelUpdate();
        } else if (intent.getAction().equals("com.velvevel.talk.android.PROMOTIONS_CHANGED")) {
            AppLogger.verbose("HistoryFrag", "updateModel() from updateReceived(), PROMOTIONS_CHANGED");
            scheduleModelUpdate();
        } else if (intent.getAction().equals("com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE")) {
            AppLogger.verbose("HistoryFrag", "updateModel() from updateReceived(), WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE");
            if (visible) {
                layout.reload();
            }
        }
    }

    // Context Menu Action Methods
    public void leaveConversation() {
        // Both paths mark messages read: an active private session clears all private unread,
        // otherwise the conversation manager clears its unseen events.
        if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(selectedConversation.getConversationId())
                || AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(selectedConversation.getConversationId()) != null) {
            AppContainer.getInstance().getPrivateMessagingManager().clearAllUnread(getContext());
        } else {
            AppContainer.getInstance().getConversationManager().clearUnseenEvents(getActivity());
        }
    }

    public void deleteOrLeave(final Conversation convToDelete) {

        // Clears unread state for this one conversation only; nothing is deleted or left here.
        if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(convToDelete.getConversationId())
                || AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(convToDelete.getConversationId()) != null) {
            AppContainer.getInstance().getPrivateMessagingManager().clearUnread(getContext(), convToDelete.getConversationId());
        } else {
            AppContainer.getInstance().getConversationManager().clearUnseenEventsForBareJid(getActivity(), convToDelete.getConversationId());
        }
    }

    /**
     * The orientation is not read; cached descriptions (laid out for the old width) are invalidated
     * only while the fragment is added.
     */
    @Override
    public void onOrientationChanged(boolean portrait) {
        if (isAdded()) {
            AppContainer.getInstance().getDisplayItemCache().clearItemsOfType(HistoryItemField.HISTORY_ITEM_DESCRIPTION);
        }
    }

    @Override
    public void hideKeyboard() {
        // Clearing visible makes onBroadcastIntent defer roster changes until reloadData.
        visible = false;
    }

    @Override
    public void hideContent() {
        // Can be called before the view exists, so the missing layout is tolerated.
        if (layout == null) {
            return;
        }

        layout.setVisibleToUser(false);
    }

    @Override
    public boolean isReady() {
        // Always reports not ready.
        return false;
    }

    // Lifecycle Methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.verbose("USER_VISIBLE", "HistoryFrag.onCreateView() -> isVisibleToUser: " + getUserVisibleHint());

        // The page counts as visible from creation, so early roster changes are not deferred.
        visible = true;
        handler = new Handler();
        model = new ItemListView();
        // The model and the listener are attached before the view is returned, so the layout can
        // report actions from the start.
        layout = (HistoryFragLayout) View.inflate(getActivity(), 2131558753, null);
        layout.setViewListener(layoutListener);
        layout.setModel(model);

        return layout;
    }

    @Override
    public void onDestroy() {
        // The layout's ad is refreshed only if a view was ever created.
        if (layout != null)
            layout.refreshAd();

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (layout != null) {
            // Unbinds the model from the layout so the model stops updating a view that is being
            // destroyed.
            model.unbindView(layout);
        }
        super.onDestroyView();
    }

    /**
     * The main screen's menu items of this page (dial, contacts, new group, credit, add contact)
     * arrive here under their menu ids. The result of the super call is always returned, so no
     * item is reported as consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each item delegates to a layoutListener callback, so the menu and the layout reach the
        // same screens.
        switch (item.getItemId()) {
            case R.id.action_dial:
                layoutListener.onSearchRequested();
                break;

            case R.id.action_new_group:
                layoutListener.onBirthdaysOpened();
                break;

            case R.id.action_new_message:
                layoutListener.onFriendRequestsClicked();
                break;

            case R.id.action_credit:
                layoutListener.onRetry();
                break;

            // The help button item leads to the same buy-credit screen as the credit item.
            case R.id.help_view_2_button:
                layoutListener.onRetry();
                break;

            case R.id.action_add_contact:
                layoutListener.onHelpDismissed();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Marks the layout hidden and pauses its updates and the image zoomer while the page is
        // paused.
        if (layout != null) {
            layout.setVisibleToUser(false);
            layout.pauseUpdates();
            layout.pauseImageZoomer();
        }

        if (handler != null) {
            // Drops any debounced model update so none runs while the fragment is paused.
            handler.removeCallbacksAndMessages(null);
        }

        // Paired with the registration in onResume, so the listener does not reload a paused page.
        AppContainer.getInstance().getPrivateMessagingManager().removeListener(historyListener);

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results are saved and view caches cleared for every request code, before the code is
        // checked.
        AppContainer.getInstance().getPermissionDialogManager().savePermissionResults(permissions, grantResults);
        UiUtils.clearViewCaches();

        if (requestCode == 12) {
            // An empty result, as when the request is interrupted, starts no call.
            if (grantResults.length > 0) {

                boolean recordAudioGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                // Index 1 is READ_PHONE_STATE because of the array order used with request code
                // 12.
                boolean readPhoneStateGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                // The granted state of each permission is stored as a flag whatever the outcome.
                AppStorage.getInstance().getFlagPrefsStore().setBoolean("record_audio", recordAudioGranted);
                AppStorage.getInstance().getFlagPrefsStore().setBoolean("read_phone_state", readPhoneStateGranted);

                if (recordAudioGranted == true && readPhoneStateGranted == true) {
                    // Resumes the call chosen before the dialog, with the contact and mode kept in
                    // the fields.
                    startCallWith(pendingContact, isCallPending);
                }
            }
        } else if (requestCode == 19) {
            if (grantResults.length > 0) {

                boolean cameraGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean recordAudioGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                // Index 2 is READ_PHONE_STATE, the third entry in the request code 19 array.
                boolean readPhoneStateGranted = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                AppStorage.getInstance().getFlagPrefsStore().setBoolean("camera", cameraGranted);
                AppStorage.getInstance().getFlagPrefsStore().setBoolean("record_audio", recordAudioGranted);
                AppStorage.getInstance().getFlagPrefsStore().setBoolean("read_phone_state", readPhoneStateGranted);

                if (cameraGranted == true && recordAudioGranted == true && readPhoneStateGranted == true) {
                    // Video starts only when all three permissions are granted.
                    startVideoCall(pendingContact);
                }
            }
        }
    }

    @Override
    public void onResume() {
        AppLogger.verbose("USER_VISIBLE", "HistoryFrag.onResume() -> isVisibleToUser: " + getUserVisibleHint() + "; isInteractive: " + DeviceUtils.isScreenOn(WoowApplication.getInstance()));

        if (layout != null) {
            layout.resumeUpdates();
            // The layout counts as visible only when the page is the user's tab, the fragment is
            // added, the screen is on and nothing overlays it.
            layout.setVisibleToUser(getUserVisibleHint() && isAdded() && DeviceUtils.isScreenOn(WoowApplication.getInstance()) && !hasOverlay());
        }

        // Enabling before scheduling makes the resume refresh run at once instead of after the
        // debounce.
        model.setEnabled(true);
        scheduleModelUpdate();
        // The listener is registered after super.onResume, matching its removal in onPause.
        super.onResume();

        // Register new unread conv listener
        AppContainer.getInstance().getPrivateMessagingManager().addListener(historyListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (layout != null) {
            // Forwards window focus changes to the layout when it exists.
            layout.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        if (layout != null) {
            // The scroll position is reset before reloading, so a refresh shows the list from the
            // top.
            layout.resetScroll();
            layout.reload();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppLogger.verbose("USER_VISIBLE", "HistoryFrag.setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser + "; isInteractive: " + DeviceUtils.isScreenOn(WoowApplication.getInstance()));

        // The hint is always passed to the superclass, even when the layout does not exist yet.
        super.setUserVisibleHint(isVisibleToUser);

        if (layout == null) {
            return;
        }

        // Showing triggers the layout's own show handling; hiding only pauses the image zoomer.
        if (isVisibleToUser) {
            layout.onShow();
        } else {
            layout.pauseImageZoomer();
        }

        // Same visibility rule as onResume: the user hint, added state, screen on and no overlay.
        layout.setVisibleToUser(isVisibleToUser && isAdded() && DeviceUtils.isScreenOn(WoowApplication.getInstance()) && !hasOverlay());
    }

    @Override
    public void onConnectionStatusChanged() {

        // Skipped while detached, since the delayed runnable needs the activity's language.
        if (!isAdded()) {
            return;
        }

        if (layout != null) {
            layout.refreshAds();
        }

        // After 500 ms, the help page is added to the list only if the help-shown key exists and a
        // page is stored for the current language.
        layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("HistoryFrag", "run postDelayed");
                LocalOfflineWebsite helpWebsite = AppContainer.getInstance().getOfflineWebsitesManager().getWebsite("activity.cells", FormatUtils.getDefaultLanguage(getActivity()));
                if (AppStorage.getInstance().getClearableStandardPrefsDefaultStore().hasKeyDefault("id_help_shown_with_version") && helpWebsite != null)
                    layout.addOfflineWebsite(helpWebsite);
            }
        }, 500);
    }

    @Override
    public void reloadData() {
        // Marks the page visible, so roster broadcasts are handled directly again.
        visible = true;

        // A roster change deferred while hidden is consumed once and turned into a model update 50
        // ms later.
        if (pendingRefresh) {
            pendingRefresh = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scheduleModelUpdate();
                }
            }, 50);
        }
    }
}
