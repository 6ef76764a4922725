/*
 * Shows the daily offer as a pop-up and, on payout, hands it to the full offer activity. onCreate
 * may track the launch, then loads the daily offer from the offer wall data into a model. It then
 * inflates the layout and registers it as the model's observer. onResume registers for
 * config-updated broadcasts and refreshes the model, and onBroadcastIntent refreshes it again on
 * each config change.
 */
package com.velvevel.talk.activities.offerwall;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.velvevel.talk.activities.NotificationReceiver;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.managers.AppContainer;
import com.torlarex.networklib.BackendApi;
import com.velvevel.talk.pojos.views.offerwall.OfferWallSelection;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.offerwall.FyberOfferLayoutDialog;
import com.torlarex.pojolib.backendapi.offerwall.FyberOfferWallOffer;

/**
 * Dialog Activity which show a pop up dialog if there is a daily offer.
 */

public class FyberOfferActivityDialog extends WoowRootActivity {

    private FyberOfferLayoutDialog offerLayout;
    private OfferWallSelection model;

    /**
     * Details and close both leave through onBackPressed. Payout opens the offer activity and
     * finishes this one.
     */
    private FyberOfferLayoutDialog.OfferDialogListener listener = new FyberOfferLayoutDialog.OfferDialogListener() {
        @Override
        public void onDetailsClicked() {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_IE_DailyOffer_Notification_Tap_details_no",null);
            FyberOfferActivityDialog.this.onBackPressed();
        }

        @Override
        public void onPayoutClicked() {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_IE_DailyOffer_Notification_Tap_details_go",null);
            if(!UiUtils.checkConnection(FyberOfferActivityDialog.this, true)) return;

            // The progress dialog is shown just before this activity finishes. onPause then calls
            // dismissProgressDialog as the activity leaves the foreground.
            UiUtils.showProgressDialog(FyberOfferActivityDialog.this, 2132019871, 2132019870);

            openFyberOffer();
            FyberOfferActivityDialog.this.finish();
        }

        @Override
        public void onCloseClicked() {
            FyberOfferActivityDialog.this.onBackPressed();
            // The close event is tracked after onBackPressed has been called.
            AppContainer.getInstance().getOfflineManager().trackEvent("A_IE_DailyOffer_Notification_Tap_details_close",null);
        }
    };

    /**
     * loads the layout and adds the dialog listener.
     */
    private void setupLayout() {
        offerLayout = (FyberOfferLayoutDialog) View.inflate(this, 2131558494, null);
        offerLayout.setViewListener(listener);

        setContentView(offerLayout);
        offerLayout.setModel(model);
        model.addObserver(offerLayout);
    }

    /**
     * Open the fyber offer in the activity.
     */
    private void openFyberOffer() {
        // With SINGLE_TOP, an offer activity already on top of the task receives this intent
        // instead of a new one starting. The id and a true daily flag go into the extras that
        // restoreOffer reads on a fresh start.
        Intent offer = new Intent(this, FyberOfferActivity.class);
        offer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        offer.putExtra("BUNDLE_FYBER_OFFER_ID", model.getOffer().getId());
        offer.putExtra("BUNDLE_FYBER_DAILY_OFFER_FLAG", true);

        startActivity(offer);
    }

    @Override
    protected void onPause() {
        // Pauses pending backend requests and dismisses any progress dialog, as the offer activity
        // does.
        BackendApi.getInstance().pauseRequests();
        UiUtils.dismissProgressDialog();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter("com.velvevel.talk.android.CLIENT_CONFIG_UPDATED");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(NotificationReceiver.of(this), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(NotificationReceiver.of(this), filter);
        }

        model.refresh();
    }

    /**
     * finds the offer to be show to the user.
     */
    protected void loadOffer(){
        FyberOfferWallOffer offer;
        // Unlike the offer activity, which looks an offer up by id, this always takes the daily
        // offer. When there is none, the activity is finished.
        offer = AppContainer.getInstance().getOfferWallData().getDailyOffer();

        if(offer == null) finish();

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

        // The launch is tracked only when this key is present in the extras. Its value is not
        // read.
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("BUNDLE_FYBER_DAILY_OFFER"))
            AppContainer.getInstance().getOfflineManager().trackEvent("A_IE_DailyOffer_Notification_Tap_details",null);

        // The model is created and filled before setupLayout, so the layout receives it with the
        // offer already set.
        model = new OfferWallSelection();
        loadOffer();
        setupLayout();
    }

    /**
     * Callback to when a broadcast intent is received.
     */
    @Override
    public void onBroadcastIntent(Intent intent) {
        if (intent.getAction().equals("com.velvevel.talk.android.CLIENT_CONFIG_UPDATED")) {
            model.refresh();
        }
        super.onBroadcastIntent(intent);
    }
}
