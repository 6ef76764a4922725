/*
 * Shows the user's history list of chats, calls and requests in a tabbed fragment, and sends taps,
 * long presses and action bar items to the matching screens. Broadcasts reaching updateReceived,
 * and the resume path, refresh an ItemListView model through updateModel, which either reloads at
 * once or debounces through a Handler. Private-messaging changes reload the layout through a
 * ChatItem listener that is registered only while the fragment is resumed. A long press builds an
 * OptionsDialog whose items differ for one-to-one and group conversations. The pressed entry, its
 * conversation and the contact's Deferred are kept in fields that the item actions and the
 * permission callback read later. The call and video call items first ask for audio, phone-state
 * and camera permissions, and the call resumes when onRequestPermissionsResult receives request
 * code 12 or 19.
 */
package com.velvevel.talk.fragments;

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
import com.velvevel.talk.activities.ContactsActivity;
import com.velvevel.talk.activities.DialpadActivity;
import com.velvevel.talk.activities.NativeChatActivity;
import com.velvevel.talk.activities.PromotionsActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.activities.groupchat.EditGroupChatActivity;
import com.velvevel.talk.activities.profile.AcceptProfileActivity;
import com.velvevel.talk.activities.profile.AddProfileSentActivity;
import com.velvevel.talk.activities.profile.ContactRequestActivity;
import com.velvevel.talk.activities.profile.FriendProfileActivity;
import com.velvevel.talk.activities.profile.SendContactRequestActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.features.offlinewebsites.LocalOfflineWebsite;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.PrivateMessagingManager;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.pojos.enums.HistoryItemField;
import com.velvevel.talk.pojos.interfaces.Action;
import com.velvevel.talk.pojos.interfaces.ChatItem;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.interfaces.FragmentCallbacks;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.views.ItemListView;
import com.velvevel.talk.pojos.webservice.HistoryEntry;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.pojos.webservice.InvitationRequest;
import com.velvevel.talk.pojos.ws.chat.ContactRequestEvent;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.ws.usersettings.UserSettings;
import com.velvevel.talk.utils.CallHelper;
import com.velvevel.talk.utils.LocaleUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.utils.PreferenceUtils;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.views.OptionsDialog;
import com.velvevel.talk.views.HistoryFragLayout;
import com.torlarex.pojolib.backendapi.userlog.UserLogPromotion;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.assorteddatadb.PendingActionDSO;
import com.torlarex.storagelib.db.enums.BadgeCounterType;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryFrag extends TabbedAdRootFrag<HistoryFragLayout> implements
        FragmentCallbacks {

    private static final String TAG = "HistoryFrag";
    public static String PRIVATE_GENERAL_LISTENER_ID = "PRIVATE_GENERAL_LISTENER_ID";

    /**
     * Conversation of the last long-pressed entry, set in showCustomContextMenu. The menu actions,
     * deleteConversation and onMarkAllAsReadClicked read this field when they run, so they act on
     * whichever entry was pressed last. It keeps its old value when the pressed row is null or of
     * UNKNOWN_EVENT type.
     */
    private Conversation conversation;

    /**
     * Item model bound to the layout in onCreateView. Its enabled flag decides whether updateModel
     * reloads at once or after a delay.
     */
    private ItemListView model;
    private HistoryFragLayout layout;

    /**
     * Created in onCreateView, and until then updateModel does nothing. It carries the debounced
     * reload, and onPause empties its queue.
     */
    private Handler hndUpdates;

    private Handler hndAutoScroll;

    private Handler hndAutoStartChat;

    /**
     * These values are the item keys in OptionsDialog. setItemEnabled and setItemText address
     * items by them, so each value must be distinct.
     */
    int id_call_action = 1;
    int id_video_call_action = 2;
    int id_view_profile_action = 3;
    int id_delete_conversation_action = 4;
    int id_mark_as_read_action = 6;
    int id_mark_all_as_read_action = 7;
    int id_gc_group_info_action = 8;
    int id_gc_mute_action = 9;
    int id_gc_unmute_action = 10;
    int id_gc_leave_action = 11;
    int id_gc_save_to_contacts_action = 12;
    int id_gc_change_subj_action = 13;
    int id_gc_add_participant_action = 14;

    /**
     * Contact of the friend conversation last long-pressed, fetched in
     * setLongPressDialogOnFriendChat. The call, video call and profile actions and
     * onRequestPermissionsResult all read it when they run.
     */
    private Deferred<Participant> woowUserFuture;
    /**
     * Set by the call item before the permission check, so that onRequestPermissionsResult can
     * repeat call with the same choice after a dialog. It is true only for phone-call entries.
     */
    private boolean isPaidCall;


    /**
     * Entry at the long-pressed position. The group menu actions pass it on, and
     * deleteConversation reads its type to choose the dialog text.
     */
    private HistoryEntry historyEntry;

    @Override
    public boolean consumeOnBackPressed() {

        return false;
    }

    @Override
    public HistoryFragLayout getLayout() {
        return layout;
    }

    /**
     * Handle the action bar click events
     *
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem arg0) {

        // Each handled item forwards to the same viewListener callback the layout uses, so action
        // bar and in-list buttons behave alike. For example, action_dial goes to
        // onSearchRequested, which opens the dialpad and tracks A_AM_Keypad. Handled items break
        // out and still reach the superclass call after the switch.
        switch (arg0.getItemId()) {

            case R.id.action_dial: {
                viewListener.onSearchRequested();
                break;
            }
            // Both credit item ids open the credit screen through onRetry.
            case R.id.action_credit_click:
                viewListener.onRetry();
                break;
            case R.id.action_new_message: {
                viewListener.onFriendRequestsClicked();
                break;
            }
            case R.id.action_credit: {
                viewListener.onRetry();
                break;
            }
            case R.id.action_new_group: {
                viewListener.onBirthdaysOpened();
                break;
            }
            // Opens the contacts screen with the add flag set, whereas action_new_message opens it
            // with the search flag through onFriendRequestsClicked.
            case R.id.action_add_contact: {
                Intent i = new Intent(getActivity(), ContactsActivity.class);
                i.putExtra("BUNDLE_CONTACTS_ADD", true);
                startActivity(i);
                break;
            }

            default:
                return super.onOptionsItemSelected(arg0);

        }

        return super.onOptionsItemSelected(arg0);
    }

    /**
     * Copies the balance, the history entries and the conversation count from the shared managers
     * into the model, then asks the host activity to refresh its upgrade message. A TalkException
     * or NullPointerException while reading the balance is only logged, so the list still
     * refreshes without a new ratio. A ConcurrentModificationException while copying stops before
     * setEntries and setSize, leaving the model's previous values in place.
     */
    private void updateModelEx(boolean isFiltered) {
        try
        {
            model.setRatio(AppContainer.getInstance().getUserSession().getAccount().getBalance());
        }
        catch (TalkException e)
        {
            AppLogger.debug(TAG, "current account null " + e);
        }
        catch (NullPointerException e)
        {
            AppLogger.debug(TAG, "null balance " + e);
        }

        if (model != null)
        {

            try
            {

                if (isFiltered)
                {
                    // A new ArrayList gives the model a list of its own, so later adds or removes
                    // on the manager's list do not change it. Any ConcurrentModificationException
                    // raised during the copy is caught below.
                    model.setEntries(new ArrayList<>(AppContainer.getInstance().getActivityManager().getHistoryEntries()));
                }
                else
                {
                    model.setEntries(new ArrayList<>(AppContainer.getInstance().getActivityManager().getHistoryEntries()));
                }

                // The size passed is the number of cached conversations, not the number of history
                // entries just set.
                model.setSize(AppContainer.getInstance().getActivityManager().getConversationCache().size(), true);

            }
            catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }

        // The upgrade message is shown only while the fragment is attached and its host implements
        // Action.
        if (isAdded() && getActivity() instanceof Action) {
            Action upgradeMessageListener = (Action) getActivity();

            try {
                upgradeMessageListener.perform();
            }
            catch (ConcurrentModificationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Entry point for every refresh. It returns early until onCreateView has created the handler.
     */
    private void updateModel() {

        if (hndUpdates == null) {
            return;
        }

        // Debounces reloads. When the model needs an update it reloads at once and passes that
        // same flag as isFiltered. Otherwise any pending reload is cancelled and a new one is
        // posted 250 ms later. For example, three calls 100 ms apart give one reload, 250 ms after
        // the third. The delayed runnable reads model.isEnabled() when it runs, not when it was
        // posted.
        if (model.isEnabled()) {
            updateModelEx(model.isEnabled());
        }
        else {
            // Removing with a null token drops every pending runnable on hndUpdates, which is what
            // restarts the 250 ms wait on each call.
            hndUpdates.removeCallbacksAndMessages(null);

            hndUpdates.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateModelEx(model.isEnabled());
                }
            }, 250);
        }
    }

    /**
     * Marks the tab as in view and creates the reload handler on the calling thread's looper. It
     * then binds a new model and the view listener to a freshly inflated layout. Each call
     * replaces both model and layout, so reloads after the view is recreated go to the new pair.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {

        AppLogger.debug("USER_VISIBLE",
                TAG + ".onCreateView() -> isVisibleToUser: " + getUserVisibleHint());

        isInView = true;

        hndUpdates = new Handler();

        model = new ItemListView();
        layout = (HistoryFragLayout) View.inflate(getActivity(),
                R.layout.fragment_history, null);
        layout.setViewListener(viewListener);
        layout.setModel(model);

        return layout;
    }

    /**
     * Handles the two request codes that the call items pass to showPermissionDialog: 19 for video
     * calls and 12 for voice calls. The grantResults indexes follow the order of the permissions
     * array each item passed: camera, audio and phone state for 19, and audio and phone state for
     * 12. The call resumes only when all of them are granted, using the woowUserFuture and
     * isPaidCall values kept from the menu action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results are saved and the progress indicator is hidden before the switch, so both happen
        // for every request code, including codes not handled here.
        AppContainer.getInstance().getPermissionDialogManager().savePermissionResults(permissions, grantResults);
        ViewUtils.hideProgress();

        switch (requestCode) {
            case 19:
                if (grantResults.length > 0) {
                    // Stores a true preference under each requested permission name, whatever the
                    // grant results are.
                    PreferenceUtils.setBoolean(getContext(),
                            android.Manifest.permission.CAMERA,
                            true);
                    PreferenceUtils.setBoolean(getContext(),
                            android.Manifest.permission.RECORD_AUDIO,
                            true);
                    PreferenceUtils.setBoolean(getContext(),
                            android.Manifest.permission.READ_PHONE_STATE,
                            true);
                    boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean audioAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean readPhoneStateAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    if (cameraAccepted && audioAccepted && readPhoneStateAccepted) {
                        videoCall(woowUserFuture);
                    }
                }
                break;
            case 12:

                if(grantResults.length > 0)
                {
                    PreferenceUtils.setBoolean(getContext(),
                            android.Manifest.permission.RECORD_AUDIO,
                            true);
                    PreferenceUtils.setBoolean(getContext(),
                            android.Manifest.permission.READ_PHONE_STATE,
                            true);

                    boolean recordAudio = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean readPhoneState = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if(recordAudio && readPhoneState)
                        call(woowUserFuture, isPaidCall);

                }

                break;
        }
    }

    /**
     * Hides the list from the user and pauses layout updates. It also drops any pending debounced
     * reload so none runs while paused, and unregisters the private-messaging listener that
     * onResume adds.
     */
    @Override
    public void onPause() {

        if (layout != null) {
            layout.setVisibleToUser(false);

            layout.pauseUpdates();

            layout.pauseImageZoomer();
        }

        if (hndUpdates != null)
            hndUpdates.removeCallbacksAndMessages(null);

        AppContainer.getInstance().getPrivateMessagingManager().removeListener(privateMessagesListener);

        super.onPause();
    }

    public void stopAutomations() {

    }

    /**
     * Visibility is recomputed from the same four conditions that setUserVisibleHint uses: visible
     * hint, attached, screen interactive and drawer closed. Enabling the model before updateModel
     * makes the resume reload run at once instead of after the 250 ms delay.
     */
    @Override
    public void onResume() {

        AppLogger.debug("USER_VISIBLE",
                TAG + ".onResume() -> isVisibleToUser: " + getUserVisibleHint() +
                        "; isInteractive: " + ScreenUtils.isInteractive(WoowApplication.getAppContext()));

        if (layout != null) {
            layout.resumeUpdates();

            layout.setVisibleToUser(getUserVisibleHint() && isAdded() && ScreenUtils.isInteractive(WoowApplication.getAppContext()) && !isDrawerOpen());

            // A tab that manageUnselection marked out of view keeps auto-scroll stopped when it
            // resumes.
            if (!isInView)
                stopAutoScroll();
        }

        model.setEnabled(true);

        updateModel();

        super.onResume();


        // Registered after super.onResume and removed in onPause, so private-message events reload
        // the layout only while the fragment is resumed.
        AppContainer.getInstance().getPrivateMessagingManager().addListener(privateMessagesListener);
    }

    /**
     * Unbinds the model from the layout before the view is destroyed. onCreateView binds a new
     * pair if the view is created again.
     */
    @Override
    public void onDestroyView() {

        if (layout != null) {
            model.unbindView(layout);
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        if (layout != null) {
            layout.refreshAd();
        }

        super.onDestroy();
    }

    /**
     * Listener that PrivateMessagingManager calls, and every callback reloads the layout.
     * deactivate and show post the reload to the UI thread through the activity and do nothing
     * when it is null. activate and hide reload on whichever thread calls them. isActive always
     * returns true, and getId returns the manager's general listener id.
     */
    private ChatItem privateMessagesListener = new ChatItem() {

        @Override
        public boolean isActive() {

            return true;
        }

        @Override
        public void deactivate() {

            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        layout.reload();
                    }
                });
            }
        }

        @Override
        public void activate() {

            layout.reload();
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
     * Receives the layout's list and button events. onOptionsItemSelected also calls it for action
     * bar items.
     */
    private HistoryFragLayout.HistoryViewListener viewListener = new HistoryFragLayout.HistoryViewListener() {

        @Override
        public void onChatClicked(final HistoryEntry entry) {

            Log.i(TAG,"onHelpAdapterClicked original");

            if(entry == null)
                return;

            // The branches are tried in order. An UNKNOWN_EVENT entry with an empty contact id
            // opens the offline tutorial. A CALL that is a phone call opens the dialpad. A contact
            // that is in the roster or has a stored conversation opens the chat. A pending contact
            // request opens the accept screen, and anything else shows a toast. Because the roster
            // check comes before the request check, a pending request from a contact already in
            // the roster opens the chat.
            if(entry.getType() == ChatEvent.EventType.UNKNOWN_EVENT
                    && entry.getContactId().equals(""))
            {
                // Nothing happens when no offline website exists for the current locale.
                LocalOfflineWebsite website = AppContainer.getInstance()
                        .getOfflineWebsitesManager()
                        .getWebsite("activity.cells",
                                LocaleUtils.getLocale(getActivity()));

                if(website == null)
                    return;

                JSONObject params = null;

                // If put throws, params still holds the new empty object, and the event is tracked
                // without a version.
                try {
                    params = new JSONObject();
                    params.put("version", website.getVersion());
                } catch (JSONException e) {
                    Log.e(TAG, "onHistoryActivityItemClicked JSONException " + e);
                }

                AppContainer.getInstance().getOfflineManager().trackEvent("A_AM_ActivityScreens", params);

                layout.openTutorial(entry.getContactId());
            }
            else if(entry.getType() == ChatEvent.EventType.CALL
                    && entry.isPhoneCall())
            {
                Intent intent = new Intent(getActivity(), DialpadActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The dialpad receives the contact id normalized by WoowJid.normalizeNumber, while
                // markCallStarted and cancelBySender get the raw id.
                intent.putExtra("PHONE_NUMBER", WoowJid.normalizeNumber(entry.getContactId()));

                AppContainer.getInstance().getActivityManager().markCallStarted(getActivity(),
                        entry.getContactId());
                AppContainer.getInstance().getNotificationManagerHelper().cancelBySender(getActivity(),
                        entry.getContactId());

                startActivity(intent);
            }
            else if (AppContainer.getInstance().getContactManager().getRosterItem(entry.getContactId()) != null
                    || AppContainer.getInstance().getConversationManager().hasConversation(entry.getContactId()))
            {
                Intent intent = new Intent(getActivity(), NativeChatActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("NativeChatActivity.BUNDLE_CONVERSATION_ID", entry.getContactId());

                startActivity(intent);
            }
            else if (entry.getType() == ChatEvent.EventType.CONTACT_REQUEST &&
                    entry.getStatus() == ContactRequestEvent.RequestState.PENDING)
            {
                Intent intent = new Intent(getActivity(), AcceptProfileActivity.class);
                intent.putExtra("AcceptProfileActivity.BUNDLE_CONTACT_ID", entry.getContactId());
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), getActivity().getString(R.string.history_activity_contact_not_in_roster), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFriendRequestClicked(InvitationRequest request) {
            Intent intent = new Intent(getActivity(), ContactRequestActivity.class);
            intent.putExtra("AcceptProfileActivity.BUNDLE_CONTACT_ID", request.getId());
            if (isAdded()) {
                getActivity().startActivityForResult(intent, 1001);
            }
            else {
                startActivityForResult(intent, 1001);
            }
        }

        @Override
        public void onChatLongClicked(int position) {
            showCustomContextMenu(position);
        }

        // Opens the promotions screen, then clears the unread promotion count in memory and queues
        // a badge record storing "0". The lockscreen event is tracked only when the chosen
        // promotion is named ACTIVATE_LOCKSCREEN and there were unread promotions. For example,
        // with 3 unread the counter drops to 0 and the event fires; with 0 unread nothing is
        // stored or tracked.
        @Override
        public void onPromoClicked(final UserLogPromotion selectedPromotion) {

            Intent promotionsIntent = new Intent(getActivity(), PromotionsActivity.class);
            startActivity(promotionsIntent);

            int promotionCount = 0;

                promotionCount = AppContainer.getInstance().getPromotionsManager().getUnreadCount();

                if (promotionCount > 0) {
                    AppContainer.getInstance().getPromotionsManager().setUnreadCount(0);
                    AppStorage.getInstance().getTypeStore().insertAsync(new PendingActionDSO(BadgeCounterType.UNREAD_PROMOTIONS_COUNT, "0"));
                }

            if (selectedPromotion.getName().equals("ACTIVATE_LOCKSCREEN") && promotionCount > 0 ) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_MM_LockscreenAds_On");

            }
        }

        // Opens the new group chat screen and tracks A_AM_GroupChat. The action_new_group item
        // routes here.
        @Override
        public void onBirthdaysOpened() {

            NavigationUtils.openNewGroupChat(getActivity());

            AppContainer.getInstance().getOfflineManager().trackEvent("A_AM_GroupChat", (JSONObject) null);
        }

        @Override
        public void onSearchRequested() {

            NavigationUtils.openDialpad(getActivity());

            AppContainer.getInstance().getOfflineManager().trackEvent("A_AM_Keypad", (JSONObject) null);
        }

        @Override
        public void onRetry() {

            NavigationUtils.openCredit(getActivity());
        }

        @Override
        public void onFriendRequestsClicked() {
            Intent intent = new Intent(getActivity(), ContactsActivity.class);
            intent.putExtra("BUNDLE_CONTACTS_SEARCH", true);
            startActivity(intent);
        }

        // The flag only decides whether A_EmptyRoster_SendInvite is tracked; the invite screen
        // opens either way.
        @Override
        public void onLoadRequested(boolean b) {

            if(b)
                AppContainer.getInstance().getOfflineManager().trackEvent("A_EmptyRoster_SendInvite", (JSONObject) null);

            NavigationUtils.openInvite(getActivity());
        }

        // Rows this older screen has no action for.
        @Override public void onPrivateChatsOpened() {}
        @Override public void onBirthdayClicked(String username) {}
        @Override public void onMoreRequested() {}
        @Override public void onPrivateChatClicked(com.velvevel.talk.pojos.views.history.HistoryEntry entry) {}
        @Override public void onPrivateChatLongClicked(int position) {}
        @Override public void onHelpDismissed() {}
    };

    public HistoryFragLayout.HistoryViewListener getViewListener() {
        return viewListener;
    }

    /**
     * Builds the long-press menu for a list position, and rows of UNKNOWN_EVENT type get no menu.
     * The entry and its conversation are stored in fields before any items are added, because the
     * item actions read those fields when tapped. A SIMPLE conversation gets the friend items and
     * a CONFERENCE conversation gets the group items, and both then get mark-all-as-read. When no
     * conversation is stored for the contact, the menu is still built and shown, with no items.
     */
    private void showCustomContextMenu(int position) {
        final OptionsDialog.Builder menu = new OptionsDialog.Builder(getActivity());
        historyEntry = (HistoryEntry) layout.getHistoryList().getItemAtPosition(
                position);

        if (historyEntry != null
                && historyEntry.getType() != ChatEvent.EventType.UNKNOWN_EVENT ) {

            if (historyEntry != null) {
                conversation = AppContainer.getInstance().getConversationManager()
                        .getConversation(historyEntry.getContactId());
            }

            if (conversation != null) {
                if (conversation.getConversationType().equals(Conversation.ConversationType.SIMPLE)) {
                    setLongPressDialogOnFriendChat(menu);
                }

                if (conversation.getConversationType().equals(Conversation.ConversationType.CONFERENCE)) {
                    setLongPressDialogOnGroupChat(menu);
                }

                menu.addItemWithId(id_mark_all_as_read_action,
                        getString(R.string.marl_all_as_read_conversation_action),
                        new Runnable() {

                            @Override
                            public void run() {

                                // The tap does nothing when ViewUtils.checkConnection fails. It
                                // shows an error when the user cache reports no Jabber login.
                                if (ViewUtils.checkConnection(getActivity())) {
                                    if (!AppContainer.getInstance().getUserCache()
                                            .isJabberLoggedIn()) {
                                        ViewUtils.showError(getActivity());
                                        return;
                                    }
                                    onMarkAllAsReadClicked();
                                }
                            }
                        });
            }

            menu.build().show();

        }
    }

    /**
     * Adds the items in this order: call, video call, profile, delete when allowed, then mark as
     * read. It then fetches the contact into woowUserFuture, which the actions read only when
     * tapped. Later setItemEnabled calls override earlier ones, so a phone-call entry keeps call
     * enabled even when the contact is not mutual.
     */
    private void setLongPressDialogOnFriendChat(final OptionsDialog.Builder menu) {
        menu.addItemWithId(id_call_action, getString(R.string.call_action),
                new Runnable() {

                    @Override
                    public void run() {

                        // Reset on every tap, so a flag left by an earlier phone-call entry does
                        // not carry over.
                        isPaidCall = false;

                        if (historyEntry != null && historyEntry.getType() == ChatEvent.EventType.CALL
                                && historyEntry.isPhoneCall())
                            isPaidCall = true;

                        if (AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(getActivity(), android.Manifest.permission.RECORD_AUDIO)
                                && AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(getActivity(), android.Manifest.permission.READ_PHONE_STATE))
                        {
                            call(woowUserFuture, isPaidCall);
                        }
                        else
                        {
                            // Asks for both permissions with request code 12, and
                            // onRequestPermissionsResult resumes the call when both are granted.
                            AppContainer.getInstance().getPermissionDialogManager().showPermissionDialog(getFragment(),
                                    getActivity(),
                                    true,
                                    new String[]
                                            {
                                                    android.Manifest.permission.RECORD_AUDIO,
                                                    android.Manifest.permission.READ_PHONE_STATE
                                            },
                                    new Drawable[]
                                            {
                                                    getResources().getDrawable(R.drawable.microphone),
                                                    getResources().getDrawable(R.drawable.phone_receptor)
                                            },
                                    getString(R.string.microphone_read_phone_state_permission),
                                    getString(R.string.microphone_read_phone_state_permission_settings),
                                    12);
                        }
                    }
                });

        menu.addItemWithId(id_video_call_action, getString(R.string.video_call_action),
                new Runnable() {

                    @Override
                    public void run() {

                        PermissionDialogManager permissionManager = AppContainer.getInstance().getPermissionDialogManager();

                        if (permissionManager.isPermissionGranted(getActivity(), android.Manifest.permission.RECORD_AUDIO)
                                && permissionManager.isPermissionGranted(getActivity(), android.Manifest.permission.CAMERA)
                                && permissionManager.isPermissionGranted(getActivity(), android.Manifest.permission.READ_PHONE_STATE))
                        {
                            videoCall(woowUserFuture);
                        }
                        else
                        {
                            // Request code 19 lists camera, audio and phone state in that order,
                            // which is the order onRequestPermissionsResult reads the results in.
                            permissionManager.showPermissionDialog(HistoryFrag.this,
                                    getActivity(),
                                    true,
                                    new String[]
                                            {
                                                    android.Manifest.permission.CAMERA,
                                                    android.Manifest.permission.RECORD_AUDIO,
                                                    android.Manifest.permission.READ_PHONE_STATE
                                            },
                                    new Drawable[]
                                            {
                                                    getResources().getDrawable(R.drawable.microphone),
                                                    getResources().getDrawable(R.drawable.camera),
                                                    getResources().getDrawable(R.drawable.phone_receptor)
                                            },
                                    getString(R.string.camera_microphone_read_phone_state_permission),
                                    getString(R.string.camera_microphone_read_phone_state_permission_settings),
                                    19);
                        }
                    }
                });

        menu.addItemWithId(id_view_profile_action,
                getString(R.string.view_profile_action), new Runnable() {

                    @Override
                    public void run() {

                        viewProfile(woowUserFuture);
                    }
                });


        // Delete is offered only when the conversation has no active private session and is not
        // locked.
        if (!AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(conversation.getConversationId())
                && !conversation.isLocked())
        {
            menu.addItemWithId(id_delete_conversation_action,
                    getString(R.string.delete_conversation_action),
                    new Runnable() {

                        @Override
                        public void run() {
                            if (ViewUtils.checkConnection(getActivity()))
                            {
                                if (!AppContainer.getInstance().getUserCache()
                                        .isJabberLoggedIn())
                                {
                                    ViewUtils.showError(getActivity());
                                    return;
                                }
                                deleteConversation(conversation);
                            }
                        }
                    });
        }

        menu.addItemWithId(id_mark_as_read_action,
                getString(R.string.mark_as_read_conversation_action),
                new Runnable() {

                    @Override
                    public void run() {
                        if (ViewUtils.checkConnection(getActivity())) {
                            if (!AppContainer.getInstance().getUserCache()
                                    .isJabberLoggedIn()) {
                                ViewUtils.showError(getActivity());
                                return;
                            }
                            onMarkAsReadClicked(conversation);
                        }
                    }
                });

        // Assigned after the items are added. The item runnables read the field only when tapped,
        // and by then it holds this contact's Deferred.
        woowUserFuture = AppContainer.getInstance().getContactManager().getUserContact(
                conversation.getConversationId());

        // Call and video call are disabled for contacts that are not mutual.
        if (!AppContainer.getInstance().getContactManager().isMutualContact(conversation.getConversationId())) {
            menu.setItemEnabled(id_call_action, false);
            menu.setItemEnabled(id_video_call_action, false);
        }

        // A phone-call entry keeps only call and delete enabled, and delete gets the shorter
        // label. This block runs after the mutual check, so it re-enables call for numbers that
        // are not mutual contacts.
        if (historyEntry.getType() == ChatEvent.EventType.CALL
                && historyEntry.isPhoneCall()
                )
        {
            menu.setItemEnabled(id_call_action, true);
            menu.setItemEnabled(id_video_call_action, false);
            menu.setItemEnabled(id_mark_as_read_action, false);
            menu.setItemEnabled(id_view_profile_action, false);
            menu.setItemEnabled(id_delete_conversation_action, true);
            menu.setItemText(id_delete_conversation_action, getString(R.string.delete_action));
        }

    }

    /**
     * Adds group info, mute or unmute when the user is joined, then leave, delete and mark as
     * read. Group info is always listed, but it opens the group screen only for a joined user and
     * otherwise shows a toast. Unlike the friend menu, delete and mark as read here check only the
     * connection, not the Jabber login. The leave item is disabled for users who are not joined.
     */
    private void setLongPressDialogOnGroupChat(final OptionsDialog.Builder menu) {
        final ContactEntry contactInfo = AppContainer.getInstance().getContactManager()
                .getRosterItem(conversation.getConversationId());

        menu.addItemWithId(id_gc_group_info_action,
                getString(R.string.group_chat_menu_group_info_title),
                new Runnable() {

                    @Override
                    public void run() {

                        if (conversation.isCurrentUserJoined()) {
                            groupChatGroupInfo(historyEntry);
                        } else {
                            Toast.makeText(getActivity(),
                                    R.string.history_activity_you_have_left_the_conference
                                    , Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        if (conversation.isCurrentUserJoined()) {
            try {
                // The mute state comes from user settings. A TalkException while reading them is
                // printed, and neither mute item is added.
                if (AppContainer.getInstance().getUserSession()
                        .getUserSettings().isConversationMuted(conversation.getConversationId())) {
                    menu.addItemWithId(id_gc_unmute_action,
                            getString(R.string.group_chat_menu_unmute_title),
                            new Runnable() {

                                @Override
                                public void run() {
                                    groupChatUnmuteConversation(historyEntry);
                                }
                            });
                } else {
                    menu.addItemWithId(id_gc_mute_action,
                            getString(R.string.group_chat_menu_mute_title),
                            new Runnable() {

                                @Override
                                public void run() {
                                    groupChatMuteConversation(historyEntry);
                                }
                            });
                }
            } catch (TalkException e) {
                e.printStackTrace();
            }
        }

        menu.addItemWithId(id_gc_leave_action,
                getString(R.string.group_chat_menu_leave_title),
                new Runnable() {

                    @Override
                    public void run() {
                        if (ViewUtils.checkConnection(getActivity())) {
                            // Both branches show the same confirmation. When the subscription
                            // manager holds an invitation for this conversation, confirming
                            // removes the conversation from storage and then leaves it. Otherwise
                            // confirming only leaves.
                            if (AppContainer.getInstance().getSubscriptionManager()
                                    .getInvitation(conversation.getConversationId()) == null) {

                                new WoowAlertDialog.Builder(getActivity(),
                                        WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
                                        String.format(
                                                getString(R.string.gc_are_you_sure_leave),
                                                conversation
                                                        .getDisplayName(getActivity())))
                                        .setPositiveButton(getString(R.string.general_yes),
                                                new Runnable() {

                                                    @Override
                                                    public void run() {

                                                        conversation.leaveConversation();
                                                    }
                                                })
                                        .setNegativeButton(getString(R.string.general_no),
                                                new Runnable() {

                                                    @Override
                                                    public void run() {
                                                    }
                                                }).build().show();
                            } else {
                                new WoowAlertDialog.Builder(getActivity(),
                                        WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
                                        String.format(
                                                getString(R.string.gc_are_you_sure_leave),
                                                conversation
                                                        .getDisplayName(getActivity())))
                                        .setPositiveButton(getString(R.string.general_yes),
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        conversation.removeFromStorage();
                                                        conversation.leaveConversation();
                                                    }
                                                })
                                        .setNegativeButton(getString(R.string.general_no),
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                    }
                                                }).build().show();
                            }
                        }
                    }
                });

        menu.addItemWithId(id_delete_conversation_action,
                getString(R.string.delete_conversation_action),
                new Runnable() {

                    @Override
                    public void run() {
                        if (ViewUtils.checkConnection(getActivity())) {
                            deleteConversation(conversation);
                        }
                    }
                });

        menu.addItemWithId(id_mark_as_read_action,
                getString(R.string.mark_as_read_conversation_action),
                new Runnable() {

                    @Override
                    public void run() {
                        if (ViewUtils.checkConnection(getActivity())) {
                            onMarkAsReadClicked(conversation);
                        }
                    }
                });

        if (contactInfo == null && !conversation.isCurrentUserJoined()) {
            menu.setItemEnabled(id_gc_save_to_contacts_action, false);
        }

        if (!conversation.isCurrentUserJoined()) {
            menu.setItemEnabled(id_gc_change_subj_action, false);
            menu.setItemEnabled(id_gc_add_participant_action, false);
            menu.setItemEnabled(id_gc_leave_action, false);
        }
    }

    /**
     * Acts once the Deferred delivers its participant through setCallback. A paid call dials the
     * participant's id as a number. Otherwise unseen events for the contact are cleared and the
     * call options are shown, with the value read through woowUserFuture.get() rather than taken
     * from the callback argument.
     */
    private void call(final Deferred<Participant> woowUserFuture, final boolean isPaidCall) {
        woowUserFuture.setCallback(new Callback2<Participant>() {
            @Override
            public void accept(final Participant woowUser) {
                if(isPaidCall) {
                    CallHelper.dialNumber(getActivity(), woowUser.getId());
                }
                else
                {
                    if(woowUserFuture.get() != null) {
                        AppContainer.getInstance().getConversationManager().clearUnseenEventsForBareJid(getActivity(),

                                woowUserFuture.get().getId());
                    }

                    CallHelper.showCallOptions(getActivity(), woowUserFuture.get());
                }
            }
        });
    }

    /**
     * Unlike call, this does not wait for the Deferred. It reads the current value, clears that
     * contact's unseen events when a participant is present, and starts a video call, which the
     * true flag selects.
     */
    private void videoCall(final Deferred<Participant> woowUserFuture) {
        if(woowUserFuture.get() != null) {
            AppContainer.getInstance().getConversationManager().clearUnseenEventsForBareJid(getActivity(),

                    woowUserFuture.get().getId());
        }

        CallHelper.startCall(getActivity(), woowUserFuture.get(), true);
    }

    /**
     * Redirect to see the profile
     */
    private void viewProfile(Deferred<Participant> woowUserFuture) {
        // Returns when no conversation has been long-pressed or the fragment is detached.
        if (conversation == null) {
            return;
        }

        if(!isAdded()) {
            return;
        }

        Intent i;

        // The screen depends on the conversation and roster state. NOT_ADDED opens the
        // send-request screen, a roster entry that is still pending opens the request-sent screen,
        // and any other state opens the friend profile. Each screen gets the participant id from
        // woowUserFuture under its own extra key.
        if(conversation.getAccessState() == Conversation.ConversationAccessState.NOT_ADDED) {
            i = new Intent(getActivity(), SendContactRequestActivity.class);
            i.putExtra("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", woowUserFuture.get().getId());
        } else {
            ContactEntry info = AppContainer.getInstance().getContactManager().getRosterItemForWoowJid(new WoowJid(conversation.getConversationId()));

            if (info != null && info.isPending()) {

                i = new Intent(getActivity(), AddProfileSentActivity.class);
                i.putExtra("AddProfileSentActivity.BUNDLE_FRIEND_ID", woowUserFuture.get().getId());
            } else {
                i = new Intent(getActivity(), FriendProfileActivity.class);
                i.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", woowUserFuture.get().getId());
            }
        }

        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    private void groupChatGroupInfo(HistoryEntry entry) {
        Intent intent = new Intent(getActivity(), EditGroupChatActivity.class);
        // The history entry's contact id is used as the conversation id for the group edit screen.
        intent.putExtra("EditGroupChatActivity.BUNDLE_CONVERSATION_ID", entry.getContactId());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void groupChatMuteConversation(HistoryEntry entry) {
        // Mute changes user settings only when checkConnection passes; otherwise the tap does
        // nothing. Unmute follows the same rule.
        if (ViewUtils.checkConnection(getActivity())) {
            UserSettings.muteGroupChat(getActivity(), entry.getContactId(), null);
        }
    }

    private void groupChatUnmuteConversation(HistoryEntry entry) {
        if (ViewUtils.checkConnection(getActivity())) {
            UserSettings.unmuteGroupChat(entry.getContactId());
        }
    }

    /**
     * Deletion is allowed only when the private messaging manager reports no active session by
     * either check. Otherwise a toast says the feature is unavailable. The dialog uses the
     * phone-number wording when the long-pressed entry is a phone call. OK removes the
     * conversation data by id, and Cancel passes null as its action.
     */
    private void deleteConversation(final Conversation toDelete) {
        if (!AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(toDelete.getConversationId()) &&
                AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(toDelete.getConversationId()) == null) {

            String msg = getString(R.string.delete_dialog_conversation);

            if(historyEntry.getType() == ChatEvent.EventType.CALL
                    && historyEntry.isPhoneCall()
                    )
            {
                msg = getString(R.string.delete_dialog_conversation_phone_number);
            }

            new WoowAlertDialog.Builder(
                    getActivity(),
                    WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
                    getString(R.string.delete_dialog_message_title),
                    msg)
                    .setPositiveButton(getString(R.string.general_ok), new Runnable() {
                        @Override
                            public void run() {
                                AppContainer.getInstance().getConversationManager().removeConversationData(getActivity(), toDelete.getConversationId());
                            }
                        })
                    .setNegativeButton(getString(R.string.general_cancel), null)
                    .build().show();
        } else {

            Toast.makeText(getActivity(), getActivity().getString(R.string.chat_private_feature_not_available_title),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Marks the conversation as read
     *
     * @param conversation of the item chat
     */
    public void onMarkAsReadClicked(Conversation conversation) {

        // A conversation with a private session has its unread count cleared in the private
        // messaging manager. Any other conversation has its unseen events cleared in the
        // conversation manager.
        if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(conversation.getConversationId()) ||
                    AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(conversation.getConversationId()) != null) {

                AppContainer.getInstance().getPrivateMessagingManager().clearUnread(getContext(), conversation.getConversationId());
            } else {
                AppContainer.getInstance().getConversationManager().clearUnseenEventsForBareJid(getActivity(), conversation.getConversationId());
            }
    }

    /**
     * Marks all conversations as read
     */
    public void onMarkAllAsReadClicked() {

        // Which store gets cleared depends on the conversation field, the one last long-pressed.
        // If it has a private session, all private unread counts are cleared; otherwise all unseen
        // events in the conversation manager are cleared.
        if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(conversation.getConversationId()) ||
                AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(conversation.getConversationId()) != null) {

            AppContainer.getInstance().getPrivateMessagingManager().clearAllUnread(getContext());
        } else {
            AppContainer.getInstance().getConversationManager().clearUnseenEvents(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppLogger.debug("USER_VISIBLE",
                TAG + ".setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser +
                        "; isInteractive: " +
                        ScreenUtils.isInteractive(WoowApplication.getAppContext()));

        super.setUserVisibleHint(isVisibleToUser);

        // Before onCreateView the layout is null, so only the superclass records the hint.
        // Becoming visible calls onShow, and becoming hidden pauses the image zoomer. For example,
        // a visible hint with the screen off still gives setVisibleToUser(false).
        if (layout == null) {
            return;
        }

        if (isVisibleToUser) {
            layout.onShow();
        }
        else {
            layout.pauseImageZoomer();
        }

        layout.setVisibleToUser(isVisibleToUser && isAdded() && ScreenUtils.isInteractive(WoowApplication.getAppContext()) && !isDrawerOpen());
    }

    @Override
    public void manageOrientationChange(boolean isPortraitEnabled) {

        // Clears the cached HISTORY_ITEM_DESCRIPTION display items, but only while the fragment is
        // attached.
        if (isAdded()) {
            AppContainer.getInstance().getDisplayItemCache()
                    .clearItemsOfType(HistoryItemField.HISTORY_ITEM_DESCRIPTION);

        }
    }

    @Override
    public void manageSelection() {

        isInView = true;

        // A ROSTER_CHANGED broadcast that arrived while the tab was out of view set this flag.
        // Clearing it first means the deferred reload runs only once, 50 ms later, on a Handler
        // for the calling thread.
        if (updateModelOnShow) {
            updateModelOnShow = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateModel();
                }
            }, 50);
        }

        startAutoScroll(10000L);
    }

    @Override
    public void manageUnselection() {

        // Marking the tab out of view makes updateReceived defer later roster broadcasts instead
        // of reloading.
        isInView = false;
        stopAutoScroll();
    }

    @Override
    public void onLoggedInSuccess() {
        if(!isAdded()) {
            return;
        }

        // Returns when detached, then refreshes ads. The 500 ms delayed check adds the offline
        // help row only when the stored id_help_shown_with_version flag is true and a website
        // exists for the locale. Posting through the layout view runs that check on the UI thread.
        if (layout != null) {
            layout.refreshAds();
        }

        layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG,"run postDelayed");

                LocalOfflineWebsite website = AppContainer.getInstance()
                        .getOfflineWebsitesManager()
                        .getWebsite("activity.cells",
                                LocaleUtils.getLocale(getActivity()));

                if(AppStorage.getInstance().getClearableStandardPrefsDefaultStore().readBoolean("id_help_shown_with_version", false)
                        && website != null)
                {
                    layout.addOfflineWebsite(website);
                }
            }
        }, 500);
    }

    @Override
    public void onConnectionLost() {
        // Resets the list scroll position and refreshes the ads.
        if (layout != null) {
            layout.resetScroll();
            layout.refreshAds();
        }
    }

    @Override
    public void updateReceived(Intent intent) {

        // Maps app broadcasts to refreshes. A ROSTER_CHANGED while out of view only sets
        // updateModelOnShow, which manageSelection acts on. For every other case the model is
        // disabled first, so updateModel debounces; only ACTIVITY_CHANGED with the NEW extra
        // re-enables it for an immediate reload. For example, ROSTER_CHANGED then
        // WS_ACCOUNT_UPDATED 100 ms apart give one reload 250 ms after the second. Unlisted
        // actions still leave the model disabled.
        if (model == null) {
            return;
        }

        // Don't update history model if we are not in view
        if (intent.getAction().equals("com.velvevel.talk.android.ROSTER_CHANGED") && !isInView) {
            updateModelOnShow = true;
            return;
        }

        model.setEnabled(false);
        if (intent.getAction().equals("com.velvevel.talk.android.ACTIVITY_CHANGED")) {
            if (intent.getBooleanExtra(
                    "com.velvevel.talk.android.ACTIVITY_CHANGED_NEW", false)) {
                model.setEnabled(true);
            }
            AppLogger.debug(TAG, "updateModel() from updateReceived(), ACTIVITY_CHANGED");
            updateModel();
        }

        else if (intent.getAction().equals("com.velvevel.talk.android.ROSTER_CHANGED")) {
            AppLogger.debug(TAG, "updateModel() from updateReceived(), ROSTER_CHANGED");
            updateModel();
        }

        else if (intent.getAction().equals("com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED")) {
            // The profile-updated and fraud-check broadcasts reload the layout only when the tab
            // is in view, and they do not touch the model beyond disabling it.
            if(isInView) {
                layout.reload();

            }
        }

        else if (intent.getAction().equals("com.velvevel.talk.android.WS_ACCOUNT_UPDATED")) {
            AppLogger.debug(TAG, "updateModel() from updateReceived(), WS_ACCOUNT_UPDATED");
            updateModel();
        }

        else if (intent.getAction().equals("com.velvevel.talk.android.EMOTICONS_LOADED")) {
            AppLogger.debug(TAG, "updateModel() from updateReceived(), EMOTICONS_LOADED");
            updateModel();
        }
        else if (intent.getAction().equals("com.velvevel.talk.android.USER_SETTINGS_CHANGED")) {
            AppLogger.debug(TAG, "updateModel() from updateReceived(), USER_SETTINGS_CHANGED");
            updateModel();
        }
        else if (intent.getAction().equals("com.velvevel.talk.android.PROMOTIONS_CHANGED")) {
            AppLogger.debug(TAG, "updateModel() from updateReceived(), PROMOTIONS_CHANGED");
            updateModel();
        }
        else if(intent.getAction().equals("com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE")) {
            AppLogger.debug(TAG, "updateModel() from updateReceived(), WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE");
            if(isInView) {
                layout.reload();

            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (layout != null) {
            // Passes the focus change to the layout before the auto-scroll calls.
            layout.onWindowFocusChanged(hasFocus);

            if (hasFocus) {
                startAutoScroll(10000L);
            }
            else {
                stopAutoScroll();
            }
        }
    }

    private void scrollToPos(int pos, int y) {
        layout.getHistoryList().scrollTo(pos, y);
    }

    private void startAutoScroll(final long delay) {
    }

    private void stopAutoScroll() {

    }

    /**
     * Gives the anonymous Runnables a Fragment reference to this instance. The voice call item
     * passes it to showPermissionDialog, where the video item passes HistoryFrag.this.
     */
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onDrawerOpened() {

        if(layout == null)
            return;

        // Hides the list from the user while the drawer is open. onResume and setUserVisibleHint
        // check isDrawerOpen before showing it again.
        layout.setVisibleToUser(false);
    }
}
