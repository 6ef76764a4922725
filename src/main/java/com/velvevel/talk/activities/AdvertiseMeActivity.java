/*
 * Runs the advertise-me screen: onCreate inflates the layout, builds a model attached to it and
 * wires a listener for the status toggle, the back button and the more-info button. refreshProfile
 * copies the stored advertise-me status from the user session into the model, and runs at
 * creation, on each resume and when either of two broadcast actions arrives. A toggle change goes
 * to the advertise-me manager first, and the model takes the new status only if that call does not
 * throw. The more-info button builds a redirect URL for the current release stage and opens it, or
 * shows an alert when the URL could not be built.
 */
package com.velvevel.talk.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.exceptions.TalkStateException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.listeners.AdvertiseMeSyncListener;
import com.velvevel.talk.pojos.models.AdvertiseMeModel;
import com.velvevel.talk.pojos.webservice.UserAccount;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.torlarex.pojolib.backendapi.account.Birthday;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.BadgeManager;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.LocaleUtils;
import com.velvevel.talk.views.AdvertiseMeLayout;
import com.velvevel.talk.views.WoowAlertDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Screen of the advertise me service.
 */
public class AdvertiseMeActivity extends BaseActivity implements AdvertiseMeSyncListener {

    //Elements
    private AdvertiseMeLayout layout;
   
    private AdvertiseMeModel advertiseMeModel;

    /*
    Handles the actions of the advertise me layout.
     */
    private AdvertiseMeLayout.AdvertiseMeListener viewListener = new AdvertiseMeLayout.AdvertiseMeListener() {

        /**
         * Called after the status of the advertise me service check box was toggled.
         * @param newStatus - The new status.
         */
        @Override
        public void onStatusChanged(String newStatus) {

            try {

                // If updateStatus throws TalkException, the tracking call and the model update
                // below are skipped and control goes to the catch block.
                AppContainer.getInstance().getAdvertiseMeManager().updateStatus(AdvertiseMeActivity.this, newStatus);

                /*
                 Log toogle event
                 */
                if(newStatus.equals("ON")) { //ON
                    // Only an exact "ON" logs the on event; any other string, lowercase "on"
                    // included, is logged as off.
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_MM_AdMe_On", null);
                }
                else{ //OFF
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_MM_AdMe_Off", null);
                }

                // Reached only after the manager accepted the new status.
                advertiseMeModel.setStatus(newStatus, true);

            } catch (TalkException e) {
                e.printStackTrace();
                // Puts the toggle back to the status the model still holds.
                advertiseMeModel.setStatus(advertiseMeModel.getStatus(), true);
            }
        }

        @Override
        public void onBackClicked() {
            finish();
        }

        @Override
        public void onMoreMessageClicked() {

            /*
             * Opens the advertise me page, or shows an alert if the URL could not be built.
             */
            if(BadgeManager.checkAvailability(AdvertiseMeActivity.this)){

                // Stays empty when either exception below is thrown, and that empty value selects
                // the alert branch instead of opening a URL.
                String content = "";

                try {
                    // The ternaries pick one of three templates: LIVE, PRELIVE, or any other
                    // stage. The positional placeholders %1$s to %5$s take the account id, the
                    // URL-encoded token, the fixed page path, the language and the app version.
                    // Only the token is encoded.
                    content = String.format(
                        AppContainer.getInstance().getReleaseStage() == com.torlarex.pojolib.enums.ReleaseStage.LIVE
                        ? "https://www.portal.example/redirect?client=Android&rid=3df55xd&userAccountId=%1$s&token=%2$s&page=%3$s&lang=%4$s&version=%5$s"
                        : AppContainer.getInstance().getReleaseStage() == com.torlarex.pojolib.enums.ReleaseStage.PRELIVE
                        ? "https://prelive-site.portal.example/redirect?client=Android&rid=3df55xd&userAccountId=%1$s&token=%2$s&page=%3$s&lang=%4$s&version=%5$s"
                        : "https://beta-site.portal.example/redirect?client=Android&rid=3df55xd&userAccountId=%1$s&token=%2$s&page=%3$s&lang=%4$s&version=%5$s",
                        AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId(),
                        URLEncoder.encode(AppContainer.getInstance().getUserSession().getAdMeSettings().getToken(), "UTF-8"),
                        "earn/advertise-me", LocaleUtils.getLanguage(AdvertiseMeActivity.this),
                        DeviceUtils.getAppVersion(AdvertiseMeActivity.this));
                } catch (TalkException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                if(!content.equals(""))
                    DeviceUtils.openUrl(AdvertiseMeActivity.this, content, getResources().getString(R.string.gen_no_app_to_view_content));
                else
                    new WoowAlertDialog.Builder(
                        AdvertiseMeActivity.this,
                        WoowAlertDialog.AlertType.ALERT_OK,
                        getResources().getString(R.string.send_invite_error_url_load_title),
                        getResources().getString(R.string.send_invite_error_url_load_message)
                    ).setIcon(WoowAlertDialog.IconType.ICO_WARNING).build().show();
            }
        }
    };

    //ACTIVITY METHODS
    //Activity Life cycle methods
    @Override
    protected void onCreate(Bundle savedInstanceState){
        // super.onCreate must still run before finish, because Android requires it on every
        // onCreate path. On this path no layout or model is created.
        if(consumeIntent(getIntent())){
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);

        inflateLayout();
        // Must follow inflateLayout, because the model attaches itself to the inflated layout.
        createModel();

        layout.setAdvertiseMeModel(advertiseMeModel);
        layout.setViewListener(viewListener);

        // Runs before setContentView; the status pushed into the model reaches the layout it is
        // attached to.
        refreshProfile();

        setContentView(layout);
    }

    /**
     * Inflate layout using options
     */
    private void inflateLayout(){
        layout = (AdvertiseMeLayout) View.inflate(this, R.layout.activity_advertise_me, null);
    }

    /**
     * Create the model associated with this class.
     */
    private void createModel(){
        advertiseMeModel = new AdvertiseMeModel();
        advertiseMeModel.attachView(layout);
    }

    /**
     * Refreshes the advertise me status from the current account.
     * Requests the profile when birthday or sex is missing.
     */
    private void refreshProfile(){
       AdvertiseMeModel model = advertiseMeModel;
        try {
            // With no model yet, nothing is read or requested.
            if(model != null){
            UserAccount currentAccount = AppContainer.getInstance().getUserSession();
            WoowUserProfile profile = AppContainer.getInstance().getUserSession().getUserProfile();

                Birthday birthday = profile.getBirthday2();
                // A missing birthday or sex triggers a profile request.
                if(birthday == null || profile.getSex() == null){
                    // The request is not awaited; the status below is set from the session as it
                    // is now. A later WS_ACCOUNT_UPDATED broadcast calls refreshProfile again and
                    // picks up the newer data.
                    AppContainer.getInstance().getWsManager().requestAccount(AdvertiseMeActivity.this);
                }
                advertiseMeModel.setStatus(currentAccount.getAdMeSettings().getStatus(),true);
            }

        } catch (TalkException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        // Also runs right after onCreate, so the first showing of the screen reads the status
        // twice.
        refreshProfile();
        super.onResume();
        // Both actions reach delegate.broadcastReceiver, which passes them on to
        // onBroadcastReceived below.
        AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED"));
        AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.WS_ACCOUNT_UPDATED"));
    }

    @Override
    public void onBroadcastReceived(Intent intent) {
        // Both actions lead to the same refresh; any other action only reaches the superclass.
        if(intent.getAction().equals("com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED")){
            refreshProfile();
        }else if (intent.getAction().equals("com.velvevel.talk.android.WS_ACCOUNT_UPDATED")){
            refreshProfile();
        }
        super.onBroadcastReceived(intent);
    }

    @Override
    public void onSyncStarted() {
    }

    @Override
    public void onRefresh(Context context) {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // layout is null when onCreate finished early after consuming the intent.
        if(layout != null && layout.getMoPubView() != null)
        	layout.getMoPubView().destroy();
        super.onDestroy();
    }
}
