/*
 * Shows network contacts and a network-health percentage through a ProgressView model bound to the
 * layout. onCreate fills the model from the network contacts manager and from the NETWORK_HEALTH
 * earnings source. onResume registers for the contacts-updated broadcast, then requests fresh
 * contacts on a background thread, and onBroadcastIntent copies the updated contacts and refresh
 * state into the model. Layout callbacks open a friend's contact screen or the invite flow, each
 * logging an analytics event. The dialog field and showing flag are set through the DialogCallback
 * methods.
 */
package com.velvevel.talk.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.profile.FriendContactActivity;
import com.velvevel.talk.exceptions.TalkProtocolException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.DialogCallback;
import com.velvevel.talk.pojos.views.ProgressView;
import com.velvevel.talk.pojos.webservice.EarningSourceItem;
import com.velvevel.talk.pojos.ws.userlog.UserLogEarningsView;
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.views.ViewNetworkHealthLayout;
import com.torlarex.pojolib.backendapi.earnings.EarningsSource;

public class NetworkHealthActivity extends WoowRootActivity implements DialogCallback {

    private ViewNetworkHealthLayout layout;
    private ProgressView model;

    private boolean dialogShowing;
    private Dialog dialog;

    private ViewNetworkHealthLayout.NetworkHealthListener layoutListener = new ViewNetworkHealthLayout.NetworkHealthListener() {
        @Override
        public void onSectionAction(String friendId) {
            Intent intent = new Intent(NetworkHealthActivity.this, FriendContactActivity.class);
            // The friend id goes under this literal key, which the contact screen must read with
            // the same string.
            intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", friendId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 2577);
            AppContainer.getInstance().getOfflineManager().trackEvent("A_NH_Contact", null);
        }

        @Override
        public void onRetry() {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_NH_Invite", null);

            AppNavigation.openSendInvite(NetworkHealthActivity.this);
        }
    };

    @Override
    public void onDismiss() {
        this.dialog = null;
        dialogShowing = false;
    }

    @Override
    public void onBroadcastIntent(Intent intent) {
        super.onBroadcastIntent(intent);

        // Only the contacts-updated action is handled here; the superclass gets every intent
        // first.
        if(intent.getAction().equals("com.velvevel.talk.android.WS_NETWORK_CONTACTS_UPDATED")){
            model.setItems(AppContainer.getInstance().getNetworkContactsManager().getContacts());
            // The loading state follows isRefreshNeeded, so the model shows loading for as long as
            // the manager reports that a refresh is needed.
            model.setLoading(AppContainer.getInstance().getNetworkContactsManager().isRefreshNeeded());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = new ProgressView();
        model.setItems(AppContainer.getInstance().getNetworkContactsManager().getContacts());
        model.setLoading(AppContainer.getInstance().getNetworkContactsManager().isRefreshNeeded());

        // The percent comes from the source's string value: "72.5" gives 72.5. A non-numeric value
        // or a TalkProtocolException sets 0. With no earnings data or no NETWORK_HEALTH source,
        // the percent is left untouched.
        try {
            UserLogEarningsView earningsData = AppContainer.getInstance().getEarningsManager().getEarnings();
            if(earningsData != null){
                EarningsSource networkHealth = earningsData.findItem(EarningSourceItem.EarningSourceCategory.NETWORK_HEALTH.getKey());
                if(networkHealth != null)
                    model.setPercent(Float.parseFloat(networkHealth.getValue()));
            }
        }
        catch (NumberFormatException | TalkProtocolException ex) {
            model.setPercent(0);
        }

        layout = (ViewNetworkHealthLayout)View.inflate(this, R.layout.view_network_health_layout, null);

        layout.setViewListener(layoutListener);
        // The model is bound before setContentView, so the first layout pass already has the
        // contacts and percent.
        layout.setModel(model);

        setContentView(layout);

    }

    @Override
    protected void onResume() {
        // Registered before super.onResume, so the receiver is in place before the refresh below
        // is requested.
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.WS_NETWORK_CONTACTS_UPDATED"));

        super.onResume();

        // once the layout is shown, refresh on a background thread
        layout.post(new Runnable() {
            @Override
            public void run() {
                // A new thread is started on each resume; the request returns nothing here, and
                // the model changes only when the contacts-updated broadcast reaches
                // onBroadcastIntent.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AppContainer.getInstance().getWsManager().requestNetworkContacts();
                    }
                }).start();
            }
        });
    }

    @Override
    public void showDialog(Dialog dialog) {
        this.dialog = dialog;
        dialogShowing = false;
    }
}
