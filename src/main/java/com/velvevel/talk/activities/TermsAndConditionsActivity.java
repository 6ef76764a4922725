/*
 * Shows the terms screen to users who are not fully logged in and forwards them to
 * RegistrationActivity when they agree. onCreate resets the stored consent flag, loads the default
 * terms text, and asks the backend for location info if the network is up. A response without GDPR
 * incidence swaps in the other terms text and sets gdprResponseReceived. Until that happens, each
 * CONNECTING_STATUS_CHANGED broadcast seen while connected starts the request again. Agreeing
 * stores the consent flag, passes on the checkbox state and any forwarded extras, and closes this
 * screen.
 */
package com.velvevel.talk.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.UiUtils;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.LocationInfoResponse;
import com.torlarex.storagelib.AppStorage;

public class TermsAndConditionsActivity extends WoowRootActivity {
    /**
     * Assigned in onCreate before the first location request, so the response callback always has
     * a view to load text into.
     */
    private TextView termsText;
    private CheckBox userDataConsent;

    /**
     * Set only on a successful location response. Errors leave it false, so later connectivity
     * broadcasts keep retrying.
     */
    private boolean gdprResponseReceived = false;

    /**
     * Runs asynchronously. Success goes to onLocationInfo and failure to onLocationError, and it
     * can be started several times before any answer arrives.
     */
    private void requestLocationInfo(){
        BackendApi.getInstance().
                getLocationInfo(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), onResponse -> {
                    onLocationInfo(onResponse);
                }, (onErrorResponse, onResponseString) -> {
                    onLocationError(onErrorResponse, onResponseString);
                });
    }

    /**
     * With GDPR incidence, the text loaded in onCreate stays. Without it, the text is reloaded
     * with the other variant. Either way, the flag stops further retries.
     */
    private void onLocationInfo(LocationInfoResponse onResponse) {
        if (!onResponse.getData().isGdprIncidence()) {
            // outside GDPR incidence show the other terms text
            UiUtils.loadTermsAndConditions(TermsAndConditionsActivity.this, 13, termsText);
        }
        gdprResponseReceived = true;
    }

    /**
     * Only logs, and only when an error body exists. Nothing else changes, so a retry stays
     * possible.
     */
    private static void  onLocationError(EmptyResponse onErrorResponse, String onResponseString) {
        if (onErrorResponse != null) {
            AppLogger.warn("TermsAndConditionsActivity", "GetLocationInfo onErrorResponse " + onErrorResponse.getMessage());
        }
    }

    private void onAgreeClicked(View v) {

        AppContainer.getInstance().getOfflineManager().trackEvent("A_CreateAccount_Agree",null);

        // onCreate resets this to false, so it reads true only after an agree on the current pass
        // through this screen.
        AppStorage.getInstance().getClearableStandardPrefsAltStore().setBoolean("user_consent_expressed", true);

        Intent intent = new Intent(TermsAndConditionsActivity.this, RegistrationActivity.class);
        // If RegistrationActivity is already in the task, the activities above it are cleared
        // rather than a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Pass extra informations
        intent.putExtra("USER_DATA_CONSENT_ACCEPTED", userDataConsent.isChecked());

        // Each extra is copied only when present, so a missing key never adds an entry to the
        // outgoing intent.
        if(getIntent().getExtras()!=null){
            if (getIntent().getExtras().containsKey("parent_username")) {
                intent.putExtra("parent_username",getIntent().getExtras().getString("parent_username"));
            }
            if (getIntent().getExtras().containsKey("user_email")) {
                intent.putExtra("user_email",getIntent().getExtras().getString("user_email"));
            }
        }

        // Finishing removes this screen from the back stack, so going back from registration does
        // not return here.
        TermsAndConditionsActivity.this.finish();
        startActivity(intent);
    }


    @Override
    public void onBroadcastIntent(Intent intent) {
        super.onBroadcastIntent(intent);

        // Once a successful response has arrived, broadcasts no longer trigger requests.
        if(gdprResponseReceived)
            return;

        String action = intent.getAction();
        if(action!=null) {
            if ("CONNECTING_STATUS_CHANGED".equals(action)) {
                if(DeviceUtils.isNetworkConnected(this)){
                    requestLocationInfo();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns before setContentView, so a fully logged-in user never sees the layout and the
        // view fields stay unset.
        if(AppContainer.getInstance().getUserCache().isFullyLoggedIn()) {
            this.finish();
            return;
        }

        setContentView(R.layout.accept_terms_conditions_activity);

        AppStorage.getInstance().getClearableStandardPrefsAltStore().setBoolean("user_consent_expressed", false);

        TextView title = ((TextView)(findViewById(R.id.terms_and_conditions_text_title)));
        title.setText(getString(R.string.fill_profile_terms_and_conditions_title));

        Button acceptBtn = (Button) findViewById(R.id.button_accept);
        acceptBtn.setOnClickListener(this::onAgreeClicked);

        termsText = (TextView) findViewById(R.id.terms_and_conditions_text);
        // Makes links inside the loaded terms text respond to taps.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

        UiUtils.loadTermsAndConditions(this, 16, termsText);

        userDataConsent = (CheckBox) findViewById(R.id.user_data_consent_cb);

        // With no network, no request is made here; the broadcast handler starts it once
        // connectivity is reported.
        if(DeviceUtils.isNetworkConnected(this)){
            requestLocationInfo();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the login step is set again each time this screen returns to
        // the foreground.
        AppContainer.getInstance().getUserCache().setLoginStep(LoginManager.LoginStep.ASK_CONSENT);
    }
}
