/*
 * Shows one offer-wall offer and opens its link, requesting the link from the server when the
 * offer has none. onCreate picks the offer through restoreOffer, from the launch extras or from
 * saved state, and puts it in a model that the layout observes. onResume registers for
 * config-updated, link-received and link-not-received broadcasts, then refreshes the model.
 * onBroadcastIntent refreshes on config changes, opens a received link, or shows an alert when
 * none came back. Tracked events are tagged by whether a daily offer exists.
 */
package com.velvevel.talk.activities.offerwall;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velvevel.talk.activities.NotificationReceiver;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.managers.AppContainer;
import com.torlarex.networklib.BackendApi;
import com.velvevel.talk.pojos.views.offerwall.OfferWallSelection;
import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.views.offerwall.FyberOfferLayout;
import com.torlarex.pojolib.backendapi.offerwall.FyberOfferWallOffer;

/**
 * The offer activity, the one that shows the Daily Offer to the user.
 * It could be open from the popup dialog
 */

public class FyberOfferActivity extends WoowRootActivity {

    private FyberOfferLayout offerLayout;
    private OfferWallSelection model;
    /**
     * Set by restoreOffer from the extras or saved state and passed to the layout. It stays false
     * when the key is absent.
     */
    private boolean daily = false;

    /**
     * Details and claim both leave through onBackPressed; only payout starts work.
     */
    private FyberOfferLayout.FyberOfferListener listener = new FyberOfferLayout.FyberOfferListener() {
        @Override
        public void onDetailsClicked() {
            FyberOfferActivity.this.onBackPressed();
        }

        @Override
        public void onPayoutClicked() {
            // The event name depends on whether the offer wall data has a daily offer, not on this
            // activity's daily field.
            AppContainer.getInstance().getOfflineManager().trackEvent(AppContainer.getInstance().getOfferWallData().getDailyOffer() != null ? "A_IE_DailyOffer_Yes_Notification_Tap_REQ_Earn" : "A_IE_DailyOffer_No_Notification_Tap_REQ_Earn",null);
            // Without a connection, the handler stops after tracking the event.
            if(!UiUtils.checkConnection(FyberOfferActivity.this, true)) return;

            if(model.getOffer() != null) {
                // An offer that already has a link is opened at once. Otherwise a progress dialog
                // is shown and the link is requested using the offer wall request id and this
                // offer's id. The answer comes back later as one of the broadcasts handled in
                // onBroadcastIntent.
                if (!TextUtils.isEmpty(model.getOffer().getOfferUrl())) {
                    NavigationUtils.openUrl(FyberOfferActivity.this, model.getOffer().getOfferUrl());
                } else {
                    //there is no url, so request it
                    UiUtils.showProgressDialog(FyberOfferActivity.this, 2132019871, 2132019870);
                    AppContainer.getInstance().getWsManager().requestFyberOfferUrl(AppContainer.getInstance().getOfferWallData().getRequestId(), model.getOffer().getId());
                }
            }
        }

        @Override
        public void onClaimClicked() {
            AppContainer.getInstance().getOfflineManager().trackEvent(AppContainer.getInstance().getOfferWallData().getDailyOffer() != null ? "A_IE_DailyOffer_Yes_Notification_Tap_REQ_Back" : "A_IE_DailyOffer_No_Notification_Tap_REQ_Back",null);
            FyberOfferActivity.this.onBackPressed();
        }
    };

    @Override
    protected void onPause() {
        // Pending backend requests are paused and any progress dialog is dismissed before the
        // activity leaves the foreground.
        BackendApi.getInstance().pauseRequests();
        UiUtils.dismissProgressDialog();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        registerAppReceiver(new IntentFilter("com.velvevel.talk.android.CLIENT_CONFIG_UPDATED"));

        registerAppReceiver(new IntentFilter("com.velvevel.talk.android.OFFERWALL_FYBER_OFFER_URL_RECEIVED"));
        registerAppReceiver(new IntentFilter("com.velvevel.talk.android.OFFERWALL_FYBER_OFFERS_URL_NOT_RECEIVED"));

        model.refresh();
    }

    private void registerAppReceiver(IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(NotificationReceiver.of(this), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(NotificationReceiver.of(this), filter);
        }
    }

    /**
     * Retores the state of the offer being shown
     * @param state saved to restore.
     */
    protected void restoreOffer(Bundle state){
        // A null bundle leaves the model without an offer and daily at false.
        if(state == null) return;

        // The sentinel default separates "no id given" from "id given but not found", and only the
        // second case finishes the activity. For example, a saved id missing from the offer wall
        // data calls finish, while a bundle without the key does not.
        String offerId = state.getString("BUNDLE_FYBER_OFFER_ID","BUNDLE_FYBER_OFFER_NO_ID");
        daily = state.getBoolean("BUNDLE_FYBER_DAILY_OFFER_FLAG",false);

        FyberOfferWallOffer offer;
        offer = AppContainer.getInstance().getOfferWallData().findOfferById(offerId);

        if(!offerId.equals("BUNDLE_FYBER_OFFER_NO_ID") && offer == null) finish();

        model.setOffer(offer);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(consumeIntent(getIntent())){
            finish();
            return;
        }

        AppContainer.getInstance().getOfflineManager().trackEvent(AppContainer.getInstance().getOfferWallData().getDailyOffer() != null ? "A_IE_DailyOffer_Yes_Notification_Tap_REQ" : "A_IE_DailyOffer_No_Notification_Tap_REQ",null);

        model = new OfferWallSelection();
        // A fresh launch reads the offer from the intent extras. A recreated activity reads the
        // state written by onSaveInstanceState.
        if (savedInstanceState == null) {
           restoreOffer(this.getIntent().getExtras());
        } else {
           restoreOffer(savedInstanceState);
        }

        // By this point restoreOffer has set the offer on the model. The layout is then registered
        // as the model's observer.
        offerLayout = (FyberOfferLayout) View.inflate(this, 2131558493, null);
        offerLayout.setViewListener(listener);


        setContentView(offerLayout);
        offerLayout.setModel(model);
        offerLayout.setDaily(daily);
        model.addObserver(offerLayout);
    }

    /**
     * Callback to when a broadcast intent is received.
     */
    @Override
    public void onBroadcastIntent(Intent intent) {
        if (intent.getAction().equals("com.velvevel.talk.android.CLIENT_CONFIG_UPDATED")) {
            model.refresh();
        }

        if(intent.getAction().equals("com.velvevel.talk.android.OFFERWALL_FYBER_OFFER_URL_RECEIVED")){
            UiUtils.dismissProgressDialog();

            String url = intent.getStringExtra("com.velvevel.talk.android.OFFERWALL_FYBER_OFFER_URL_OFFER_URL");
            String id = intent.getStringExtra("com.velvevel.talk.android.OFFERWALL_FYBER_OFFER_URL_OFFER_ID");

            // An empty or missing link is ignored once the dialog is dismissed.
            if(!TextUtils.isEmpty(url)){
                NavigationUtils.openUrl(this, url);
            }
        }

        if(intent.getAction().equals("com.velvevel.talk.android.OFFERWALL_FYBER_OFFERS_URL_NOT_RECEIVED")){
            UiUtils.dismissProgressDialog();
            String id = intent.getStringExtra("com.velvevel.talk.android.OFFERWALL_FYBER_OFFER_URL_OFFER_ID");

            // The not-received case always shows a single OK alert, whatever offer id came with
            // it.
            new WoowAlertDialog.Builder(this, WoowAlertDialog.AlertType.ALERT_OK, getString(2132019630)).build().show();
        }
        super.onBroadcastIntent(intent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // On recreation this runs after onCreate has already restored from the same bundle, so the
        // offer is looked up and set on the model twice.
        restoreOffer(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The offer id and the daily flag are saved, so restoreOffer can read them after
        // recreation.
        outState.putBoolean("BUNDLE_FYBER_DAILY_OFFER_FLAG",daily);
        // The id is only written when an offer is set. A recreated activity without one reads the
        // sentinel and stays open.
        if(model != null && model.getOffer() != null)
            outState.putString("BUNDLE_FYBER_OFFER_ID",model.getOffer().getId());
    }
}
