/*
 * Builds the security settings screen from three clickable rows. The disclaimer row shows a
 * one-button alert about two-factor sign-in. The backup-codes row opens an options dialog. Its
 * first item fetches the existing codes with getTwoFABypassCodes(..., false), and its second,
 * after a confirmation alert, fetches with true. The trusted-browsers row opens a fixed web path.
 * Every network action first checks connectivity and shows a connection alert when offline. A
 * successful fetch reaches showBackupCodes, which hands both code lists to BackupCodesActivity.
 * onPause cancels requests filed under the backup-code request tag.
 */
package com.velvevel.talk.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.BackupCodesActivity;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.views.OptionsDialog;
import com.velvevel.talk.views.WoowAlertDialog;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.TwoFABypassCodesResponse;

public class SecuritySettingsActivity extends WoowRootActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When consumeIntent returns true, super.onCreate still runs before finish(), and none of
        // the rows below get listeners.
        if (consumeIntent(getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_security_settings);

        Button btnClose = (Button) this.findViewById(R.id.tvCloseButton);
        btnClose.setOnClickListener(this::onCloseClicked);
        btnClose.setText(this.getString(R.string.a_s_security_settings_activity_title));

        ViewGroup vImportantDisclaimer = this.findViewById(R.id.vImportantDisclaimer);
        vImportantDisclaimer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                WoowAlertDialog alert =new WoowAlertDialog.Builder(SecuritySettingsActivity.this,WoowAlertDialog.AlertType.ALERT_OK,SecuritySettingsActivity.this.getString(R.string.a_twofa_s_dialog_title),SecuritySettingsActivity.this.getString(R.string.a_twofa_s_dialog_content)).
                        setPositiveButton(SecuritySettingsActivity.this.getString(R.string.ok), new Runnable(){
                            @Override public void run() {
                                // The confirm event is tracked only when the user presses OK, not
                                // when the alert opens.
                                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_SettingsSecurity_Confirm",null);
                            }
                        }).build();
                alert.show();

            }
        });

        ViewGroup vShowBackupCodes = this.findViewById(R.id.vShowBackupCodes);
        vShowBackupCodes.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The items appear in the order they are added: view first, then generate.
                OptionsDialog dialog = new OptionsDialog.Builder(SecuritySettingsActivity.this,SecuritySettingsActivity.this.getString(R.string.a_s_security_backup_codes_dialog_title)).
                        addItem(SecuritySettingsActivity.this.getString(R.string.a_s_view_backup_codes), new Runnable() {
                            //view
                            @Override
                            public void run() {
                                // The event is tracked before the connectivity check, so offline
                                // taps are counted too.
                                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_SettingsSecurity_BackUpCodesView",null);
                               if (NetworkUtils.isNetworkConnected(SecuritySettingsActivity.this)) {
                                   // The false flag is the only difference from the generate
                                   // request below. Both use the same queue policy and the same
                                   // success and error handling.
                                   BackendApi.getInstance().getTwoFABypassCodes(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW),
                                           false,
                                           response->showCodes(response),//success
                                           (response,error)->showError(response,error));
                               } else {
                                   // When offline, no request is sent; only a single-button alert
                                   // with the connection status text is shown.
                                   WoowAlertDialog okDialog = new WoowAlertDialog.Builder(SecuritySettingsActivity.this,WoowAlertDialog.AlertType.ALERT_OK,SecuritySettingsActivity.this.getString(R.string.connection_status_text)).build();
                                   okDialog.show();
                               }
                            }

                            // A failed request shows a short error message.
                            private void showError(EmptyResponse response, String error) {
                                Toast.makeText(SecuritySettingsActivity.this, R.string.general_error, Toast.LENGTH_SHORT).show();
                            }

                            // The lambdas above bind to these private helpers of the anonymous
                            // Runnable, which forward to the activity's showBackupCodes.
                            private void showCodes(TwoFABypassCodesResponse response) {
                                showBackupCodes(response);
                            }

                        }).
                        addItem(SecuritySettingsActivity.this.getString(R.string.a_s_generate_new_backup_codes), new Runnable() {
                            //generate
                            @Override
                            public void run() {
                                // Choosing generate does not fetch anything yet; it only tracks
                                // the tap and asks for confirmation.
                                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_SettingsSecurity_GenerateNewCodes",null);
                                WoowAlertDialog okCancelDialog =new WoowAlertDialog.Builder(SecuritySettingsActivity.this,WoowAlertDialog.AlertType.ALERT_OK_CANCEL,SecuritySettingsActivity.this.getString(R.string.a_twofa_new_backup_alert_title),SecuritySettingsActivity.this.getString(R.string.a_twofa_new_backup_alert_content)).
                                        setPositiveButton(SecuritySettingsActivity.this.getString(R.string.a_twofa_new_backup_alert_confirm), new Runnable() {
                                            @Override
                                            public void run() {
                                                // The generate request is sent only from this
                                                // confirm button.
                                                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_SettingsSecurity_NewBackupConfirm",null);
                                                if (NetworkUtils.isNetworkConnected(SecuritySettingsActivity.this)) {
                                                    // Passing true is what separates this request from
                                                    // the view path's false.
                                                    BackendApi.getInstance().getTwoFABypassCodes(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW),
                                                            true,
                                                            response->showCodes(response),//success
                                                            (response,error)->showError(response,error));
                                                } else {
                                                    WoowAlertDialog okDialog = new WoowAlertDialog.Builder(SecuritySettingsActivity.this,WoowAlertDialog.AlertType.ALERT_OK,SecuritySettingsActivity.this.getString(R.string.connection_status_text)).build();
                                                    okDialog.show();
                                                }

                                            }


                                            private void showError(EmptyResponse response, String error) {
                                                // Both arguments are ignored; the toast always shows
                                                // general_error.
                                                Toast.makeText(SecuritySettingsActivity.this, R.string.general_error, Toast.LENGTH_SHORT).show();
                                            }

                                            private void showCodes(TwoFABypassCodesResponse response) {
                                                showBackupCodes(response);
                                            }

                                        }).
                                        setNegativeButton(SecuritySettingsActivity.this.getString(R.string.common_cancel), new Runnable() {
                                            @Override
                                            public void run() {
                                                // Cancel only tracks the event, and no request is
                                                // made.
                                                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_SettingsSecurity_NewBackupCancel",null);

                                            }
                                        }).build();
                                okCancelDialog.show();
                            }
                        }).build();
                dialog.show();
            }
        });



        ViewGroup vTrustedBrowsers = this.findViewById(R.id.vTrustedBrowsers);
        vTrustedBrowsers.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Without a network connection the link is not opened, and the same connection
                // alert is shown instead.
                if (NetworkUtils.isNetworkConnected(SecuritySettingsActivity.this)) {
                    NavigationUtils.openMainLink(SecuritySettingsActivity.this, "/account/security/trusted-devices");
                }else{
                    WoowAlertDialog okDialog = new WoowAlertDialog.Builder(SecuritySettingsActivity.this,WoowAlertDialog.AlertType.ALERT_OK,SecuritySettingsActivity.this.getString(R.string.connection_status_text)).build();
                    okDialog.show();
                }
            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause asks BackendApi to cancel requests filed under this tag string, so the string
        // has to match the tag the backup-code request uses.
        BackendApi.getInstance().cancelRequests("TwoFABypassCodesRequest");
    }

    private void onCloseClicked(View view) {
        this.finish();
    }

    private void showBackupCodes(TwoFABypassCodesResponse response) {
        // Each array is sized from its list and then filled by toArray, so the list order is kept.
        // For example, 8 new and 2 used codes give arrays of length 8 and 2. getData() and both
        // lists must be non-null here.
        String[] availableCodes = new String[response.getData().getNewCodes().size()];
        response.getData().getNewCodes().toArray(availableCodes);
        String[] usedCodes = new String[response.getData().getUsedCodes().size()];
        response.getData().getUsedCodes().toArray(usedCodes);
        Intent i = new Intent(SecuritySettingsActivity.this, BackupCodesActivity.class);
        // These extra keys must match the names BackupCodesActivity reads.
        i.putExtra("AVAILABLE_CODES", availableCodes);
        i.putExtra("USED_CODES", usedCodes);
        startActivity(i);
    }
}
