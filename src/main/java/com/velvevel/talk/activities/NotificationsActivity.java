/*
 * Shows the user's notification list and routes taps on its entries to profile, contact-request,
 * earnings and web pages. The list data lives in the notification manager helper, and
 * updateNotificationList copies its items into the ListStateView model that the inflated
 * NotificationsLayout displays. onResume registers receivers for five app actions, and
 * onBroadcastIntent reacts to those same actions by reloading, expanding or refreshing the list.
 * onPause stops adapter loading and drops the user-cache listener. onSaveState sets
 * pendingRefresh, so the next list reload also scrolls back to the top.
 */
package com.velvevel.talk.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.profile.AddProfileActivity;
import com.velvevel.talk.activities.profile.AddProfileSentActivity;
import com.velvevel.talk.activities.profile.ContactRequestActivity;
import com.velvevel.talk.activities.profile.FriendProfileActivity;
import com.velvevel.talk.api.datatypes.ROSTER_ITEM_SUBSCRIPTION_STATE;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.notifications.NotificationManagerHelper;
import com.velvevel.talk.pojos.interfaces.LifecycleCallbacks;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.views.ListStateView;
import com.velvevel.talk.pojos.webservice.ContactWithEmail;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.EarningsPeriod;
import com.velvevel.talk.pojos.webservice.EarningsSummary;
import com.velvevel.talk.pojos.webservice.TimedMessage;
import com.velvevel.talk.pojos.webservice.UsernameLookup;
import com.velvevel.talk.pojos.webservice.WoowEmailContact;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.FormatUtils;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.utils.PermissionUtils;
import com.velvevel.talk.utils.UrlLauncher;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.views.NotificationsLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsActivity extends WoowRootActivity implements LifecycleCallbacks {

    /**
     * Null until onCreate inflates it. It stays null when onCreate finishes early on a consumed
     * intent, which is why the lifecycle methods check it first.
     */
    private NotificationsLayout notificationsLayout;
    /**
     * Model shared with the layout. Its entries are replaced wholesale from the notification
     * helper each time updateNotificationList runs.
     */
    private ListStateView notificationsModel;
    /**
     * Set by onSaveState and cleared by onBroadcastIntent once it has scrolled the list to the top
     * on the next list-changing action.
     */
    private boolean pendingRefresh = false;
    /**
     * Receives every user action from the layout and turns an entry or gesture into an activity
     * start, a web link or a server request.
     */
    private NotificationsLayout.NotificationsListener viewListener = new NotificationsLayout.NotificationsListener() {

        @Override
        public void onRetryClicked() {
            // A retry tap leaves the screen through back navigation instead of reloading the list.
            onBackPressed();
        }

        @Override
        public void onNotificationAction(String placementInSettings, String messageType) {
            Intent intent = new Intent(NotificationsActivity.this, WebTutorialActivity.class);
            intent.putExtra("WebTutorialActivity.EXTRA_WEBSITE_NAME", "combined.earnings");
            intent.putExtra("WebTutorialActivity.EXTRA_WEBSITE_LANGUAGE", FormatUtils.getDefaultLanguage(NotificationsActivity.this));
            // An empty or null placement gives an empty fragment; otherwise the placement becomes
            // an anchor, so "bonus" opens the page at "#bonus".
            intent.putExtra("WebTutorialActivity.EXTRA_WEBSITE_FRAGMENT", TextUtils.isEmpty(placementInSettings) ? "" : "#" + placementInSettings);
            startActivity(intent);

            // The page is started before the event is tracked, so a JSON failure only drops the
            // analytics event, not the navigation.
            try {
                JSONObject analyticsData = new JSONObject();
                analyticsData.put("source", placementInSettings);
                // Send the analytics event
                AppContainer.getInstance().getOfflineManager().trackEvent("A_AccountNotifications_EarningNotificationTapped", analyticsData);
            } catch (JSONException e){}

        }

        @Override
        public void onEntryClicked(EarningsSummary summary) {
            // Without a connection the tap is ignored entirely.
            if(!PermissionUtils.hasConnection(NotificationsActivity.this)){
                return;
            }

            // daily / weekly / monthly earnings entries with an amount of 0 open the earnings page,
            // everything else opens advertise-me
            if((summary.getType().equals("DAILY_EARNINGS")  || summary.getType().equals("WEEKLY_EARNINGS")  || summary.getType().equals("MONTHLY_EARNINGS"))
                    && summary.getAmount() == 0){
                // Unlike onNotificationAction, no fragment extra is set here, so the page opens at
                // its start. For example, a WEEKLY_EARNINGS entry with amount 0 lands here, while
                // the same entry with amount 5 falls through to advertise-me.
                Intent intent = new Intent(NotificationsActivity.this, WebTutorialActivity.class);
                intent.putExtra("WebTutorialActivity.EXTRA_WEBSITE_NAME", "combined.earnings");
                intent.putExtra("WebTutorialActivity.EXTRA_WEBSITE_LANGUAGE", FormatUtils.getDefaultLanguage(NotificationsActivity.this));
                startActivity(intent);
                return;
            }

            UrlLauncher.openMainLink(NotificationsActivity.this, "/earn/advertise-me");
        }

        @Override
        public void onItemClicked(TimedMessage item) {
            // Both contact kinds map to the same kind of id: the username is lowercased,
            // normalized, and given the "@chat.example" domain.
            if (item instanceof WoowEmailContact || item instanceof ContactWithEmail) {
                // Filled by either branch below, then used both as the roster lookup key and as
                // the id passed to whichever screen opens.
                String normalizedId;

                if (item instanceof ContactWithEmail) {
                    String selectedNumber = ((ContactWithEmail) item).getUsername();
                    normalizedId = WoowJid.normalizeNumber(selectedNumber.toLowerCase()) + "@chat.example";
                } else {
                    String selectedNumber = ((WoowEmailContact) item).getUsername();
                    normalizedId = WoowJid.normalizeNumber(selectedNumber.toLowerCase()) + "@chat.example";
                }

                // The lookup decides the screen. A mutual subscription opens the friend profile, a
                // roster entry with a sent request opens the sent page, and any other roster entry
                // opens add-profile. Outside the roster, a stored invitation opens the request
                // page, and otherwise add-profile opens.
                Participant friend = AppContainer.getInstance().getContactManager().getRosterItem(normalizedId);

                if (friend instanceof ContactEntry) {
                    if (((ContactEntry) friend).getRosterItem().getSubscriptionState() == ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH) {
                        // Start FriendProfileActivity
                        Intent startProfileIntent = new Intent(NotificationsActivity.this, FriendProfileActivity.class);
                        // If the profile screen is already in the task, CLEAR_TOP closes the
                        // activities above it instead of stacking another copy.
                        startProfileIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startProfileIntent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", normalizedId);

                        startActivity(startProfileIntent);
                    } else {
                        if (((ContactEntry) friend).getRosterItem().isRequestSent()) {
                            // Start AddProfileSentActivity
                            Intent invitationSent = new Intent(NotificationsActivity.this, AddProfileSentActivity.class);
                            invitationSent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            invitationSent.putExtra("AddProfileSentActivity.BUNDLE_FRIEND_ID", normalizedId);

                            startActivity(invitationSent);
                        } else {
                            // Start AddProfileActivity
                            Intent addProfileIntent = new Intent(NotificationsActivity.this, AddProfileActivity.class);
                            addProfileIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            addProfileIntent.putExtra("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", normalizedId);
                            startActivity(addProfileIntent);
                        }
                    }
                } else if (AppContainer.getInstance().getSubscriptionManager().getInvitation(normalizedId) != null) {
                    // Start ContactRequestActivity
                    Intent acceptProfileIntent = new Intent(NotificationsActivity.this, ContactRequestActivity.class);
                    // This is the only contact route here that is started without CLEAR_TOP.
                    acceptProfileIntent.putExtra("AcceptProfileActivity.BUNDLE_CONTACT_ID", normalizedId);
                    startActivity(acceptProfileIntent);
                } else {
                    // Start AddProfileActivity
                    Intent addProfileIntent = new Intent(NotificationsActivity.this, AddProfileActivity.class);
                    addProfileIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    addProfileIntent.putExtra("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", normalizedId);
                    startActivity(addProfileIntent);
                }
            }

            // A lookup event groups one or more usernames. Several open a list screen; a single
            // one goes straight to a profile.
            if (item instanceof UsernameLookup) {
                UsernameLookup pendingEvent = (UsernameLookup) item;

                if (pendingEvent.getContactsCount() > 1) {
                    // The event reaches ViewNewContactsActivity through the shared helper, set
                    // before the start, not through an intent extra.
                    AppContainer.getInstance().getNotificationManagerHelper().setPendingEvent(pendingEvent);
                    Intent intent = new Intent(NotificationsActivity.this, ViewNewContactsActivity.class);
                    startActivity(intent);
                } else {
                    // With a count of one or less this takes the first username, so the set must
                    // hold at least one entry.
                    String selectedNumber = pendingEvent.getUsernames().iterator().next();

                    String normalizedId = WoowJid.normalizeNumber(selectedNumber.toLowerCase()) + "@chat.example";
                    Participant friend = AppContainer.getInstance().getContactManager().getRosterItem(normalizedId);

                    // Only two outcomes exist here. A mutual subscription opens the friend
                    // profile, and anything else, including a sent request or a pending
                    // invitation, opens add-profile.
                    if (friend instanceof ContactEntry && (((ContactEntry) friend).getRosterItem().getSubscriptionState() == ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH)) {
                        // Start FriendProfileActivity
                        Intent startProfileIntent = new Intent(NotificationsActivity.this, FriendProfileActivity.class);
                        startProfileIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startProfileIntent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", normalizedId);

                        startActivity(startProfileIntent);
                    } else {
                        Intent intent = new Intent(NotificationsActivity.this, AddProfileActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", normalizedId);
                        startActivity(intent);
                    }
                }
            }
        }

        @Override
        public void onItemLongClicked(TimedMessage item) {
            // Deletion is keyed by the entry's timestamp. The visible list is not touched here; it
            // is rebuilt when a notifications-deleted action reaches onBroadcastIntent.
            AppContainer.getInstance().getWsManager().deleteNotification(item.getTimestamp());
        }

        @Override
        public void onFilterChanged(EarningsPeriod previousPeriod) {
            // As in onEntryClicked, nothing happens while offline.
            if(!PermissionUtils.hasConnection(NotificationsActivity.this)){
                return;
            }

            // For example, ADME_DAILY_EARNINGS with amount 0 opens the from-mobile page, while any
            // other type, or a nonzero amount, opens the general advertise-me page.
            if ((previousPeriod.getType().equals("ADME_DAILY_EARNINGS")  || previousPeriod.getType().equals("ADME_WEEKLY_EARNINGS")  || previousPeriod.getType().equals("ADME_MONTHLY_EARNINGS"))
                    && previousPeriod.getAmount() == 0){
                UrlLauncher.openMainLink(NotificationsActivity.this, "/earn/advertise-me-from-mobile");

            } else {
                UrlLauncher.openMainLink(NotificationsActivity.this, "/earn/advertise-me");
            }
        }

        @Override
        public void onQueryChanged(String query) {
            AppNavigation.openFeathersOrAwards(NotificationsActivity.this, query);
        }

        @Override
        public void onRefreshRequested() {
            openEarningsHistory();
        }

        @Override
        public void onRefresh() {
            try {
                AppLogger.verbose("NotificationsActivity", "GetNewWoowNotifications (new) , noOfNewNotifs: "+AppContainer.getInstance().getUserSession().getNotificationCounters().getNewNotificationsCount());

                // Passes 0 and the session's current new-notification count to the request. A
                // TalkException from the session or the request is only printed, so the layout
                // gets no error signal from here.
                AppContainer.getInstance().getWsManager().requestNotifications(getApplicationContext(), 0, AppContainer.getInstance().getUserSession().getNotificationCounters().getNewNotificationsCount(), true, false);

            } catch (TalkException e) {
                e.printStackTrace();
            }
        }
    };

    private void openEarningsHistory() {
        // The event is tracked before the earnings history link is opened.
        AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_Earnings", null);
        UrlLauncher.openMainLink(this, "/earn/earnings/history");
    }

    private void updateNotificationList() {
        List<TimedMessage> entries;

        // Each call reads the helper's current items, so the model mirrors the helper as it is at
        // that moment.
        entries = AppContainer.getInstance().getNotificationManagerHelper().getItems();

        notificationsModel.setEntries(entries, true);
    }

    @Override
    public void onCreateView() {

    }

    @Override
    public void onBroadcastIntent(Intent intent) {
        super.onBroadcastIntent(intent);

        // Every incoming action first collapses the list. This includes the count update, which
        // never re-expands it.
        notificationsModel.setExpanded(false);

        AppLogger.debug("NotificationsActivity", "Got intent : " + intent.getAction());

        if (intent.getAction().equals("com.velvevel.talk.android.WS_NOTIFICATIONS_RECEIVED") ||
                intent.getAction().equals("com.velvevel.talk.android.WOOW_NOTIFICATION_CHANGED") ||
                intent.getAction().equals("com.velvevel.talk.android.WS_NOTIFICATIONS_DELETED") ||
                intent.getAction().equals("com.velvevel.talk.android.ROSTER_CHANGED")) {

            // Only received and deleted notifications re-expand the list. Changed notifications
            // and roster changes leave it collapsed but still reload it.
            if (intent.getAction().equals("com.velvevel.talk.android.WS_NOTIFICATIONS_RECEIVED") ||
                    intent.getAction().equals("com.velvevel.talk.android.WS_NOTIFICATIONS_DELETED")) {

                notificationsModel.setExpanded(true);
            }

            notificationsModel.setEnabled(true);

            updateNotificationList();


            // The scroll to the top happens once, on the first list reload after onSaveState set
            // the flag.
            if(pendingRefresh){
                notificationsLayout.scrollToTop();
                pendingRefresh = false;
            }
        }

        if (intent.getAction().equals("com.velvevel.talk.android.WS_NOTIFICATIONS_COUNT_UPDATED"))  {
            try {
                // A refresh is requested only when all three conditions hold: the list is at the
                // top, the session reports new notifications, and the helper already has items.
                // For example, 3 new notifications with an empty helper list trigger nothing.
                if (notificationsLayout.isAtTop()
                        && AppContainer.getInstance().getUserSession().getNotificationCounters().getNewNotificationsCount() > 0
                        && !AppContainer.getInstance().getNotificationManagerHelper().getItems().isEmpty()) {
                    notificationsLayout.requestRefresh();
                }

            } catch (TalkException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDestroyView() {

    }

    public NotificationsLayout getNotificationsLayout() {
        return notificationsLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A consumed intent finishes the activity before any view or model is created, leaving
        // both fields null.
        if (consumeIntent(getIntent())) {
            finish();
            return;
        }

        notificationsLayout = (NotificationsLayout) View.inflate(this, R.layout.view_notifications, null);
        notificationsLayout.setViewListener(viewListener);

        notificationsModel = new ListStateView();
        notificationsLayout.setNotificationsModel(notificationsModel);

        this.overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_stay_here);
        setContentView(getNotificationsLayout());

        try {
            NotificationManagerHelper pushManager = AppContainer.getInstance().getNotificationManagerHelper();
            // Stored notifications are loaded only when the push manager's list is empty.
            if (AppContainer.getInstance().getNotificationManagerHelper().getItems().isEmpty()) {
                pushManager.loadOlderWoowNotifications(getApplicationContext());

            }

        } catch (TalkException e) {
            // A failure to reach the helper is only logged; the list below still shows whatever
            // the helper already holds.
            e.printStackTrace();
        }

        updateNotificationList();
    }

    @Override
    protected void onPause() {
        if(notificationsLayout != null){
            // Stops the layout from loading while the screen is hidden; onResume turns loading
            // back on.
            notificationsLayout.disableAdapterLoading();
        }

        // Paired with addListener in onResume.
        AppContainer.getInstance().getUserCache().removeListener(this);

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (notificationsLayout != null) {
            // A sync already under way, or having no network, only restarts the adapter refresh.
            // The layout fetches more items only when the network is up and no sync is running.
            if (AppContainer.getInstance().getNotificationManagerHelper().isSyncInProgress()) {
                notificationsLayout.startAdapterRefresh();
            } else if (NetworkUtils.isNetworkAvailable(this)) {
                notificationsLayout.loadMoreItems();
            } else {
                notificationsLayout.startAdapterRefresh();
            }

            notificationsLayout.enableAdapterLoading();
        }


        // Registers five actions: the four list actions and the count update that
        // onBroadcastIntent handles.
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.WOOW_NOTIFICATION_CHANGED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.ROSTER_CHANGED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.WS_NOTIFICATIONS_DELETED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.WS_NOTIFICATIONS_RECEIVED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.WS_NOTIFICATIONS_COUNT_UPDATED"));

        AppContainer.getInstance().getUserCache().addListener(this);

        // Shows the helper's current items at once, before any broadcast arrives.
        updateNotificationList();
    }

    @Override
    public void onCallStateChanged() {
        super.onCallStateChanged();

        if (notificationsLayout != null) {
            // A call-state change only restarts the adapter refresh; the list data is not
            // reloaded.
            notificationsLayout.startAdapterRefresh();
        }

    }

    @Override
    public void onSaveState() {
        // Marks that the next list reload should scroll to the top.
        this.pendingRefresh = true;
        try {
            NotificationManagerHelper pushManager = AppContainer.getInstance().getNotificationManagerHelper();
            // Unlike onCreate, this checks the model's entries rather than the helper's items
            // before loading older notifications.
            if (notificationsModel.getEntries().isEmpty()) {
                pushManager.loadOlderWoowNotifications(getApplicationContext());

            }

        } catch (TalkException e) {
            e.printStackTrace();
        }

        if (notificationsLayout != null) {
            // The layout then loads more items, and the model is resynced from the helper.
            notificationsLayout.loadMoreItems();
        }

        updateNotificationList();
    }

    @Override
    public void onRestoreState() {

        if (notificationsLayout != null) {
            // Restoring only restarts the adapter refresh. The data and pendingRefresh are left as
            // they are.
            notificationsLayout.startAdapterRefresh();
        }

    }
}
