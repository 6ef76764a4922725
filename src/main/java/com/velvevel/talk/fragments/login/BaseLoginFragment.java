/*
 * Runs the shared steps of the login screens: signing in, signing up, asking for a one-time SMS
 * code, handling the errors from that, and showing the help menu. Each subclass reads and writes
 * one ProfileViewModel that is scoped to the activity, and it moves to other screens only through
 * the LoginCallback set by the host. A code request runs in two steps. A status check runs first,
 * and only if it reports no waiting time is the code actually sent. Errors from either step go to
 * a single handler that chooses a dialog or a navigation from the HTTP status.
 */
package com.velvevel.talk.fragments.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.ConfirmEmailActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.views.viewmodels.ProfileViewModel;
import com.velvevel.talk.utils.DeepLinkUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.views.OptionsDialog;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.RequestOTPRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.OTPStatusResponse;
import com.torlarex.pojolib.backendapi.OTPStatus;

import org.json.JSONObject;

import java.net.HttpURLConnection;

public abstract class BaseLoginFragment extends Fragment {

    /**
     * Obtained in onCreate, so subclasses can only use it from onViewCreated onward.
     */
    protected ProfileViewModel loginViewModel;
    /**
     * Must be set through setCallback before any navigation, sign-in or OTP response runs, because
     * every use dereferences it without a null check.
     */
    protected LoginCallback callback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the ViewModel to the activity instead of the fragment gives every login fragment
        // in the same activity the same instance. That is how values typed on one screen reach the
        // OTP request made on another.
        loginViewModel = ViewModelProviders.of(requireActivity()).get(ProfileViewModel.class);
    }

    protected void signIn() {
        callback.signIn();
    }

    protected void signUp() {
        // Launch the sign-up activity
        Intent i = new Intent(getContext(), ConfirmEmailActivity.class);
        // Tells ConfirmEmailActivity it was opened from the login screen.
        i.putExtra("EXTRA_FROM_LOGIN_SCREEN", true);
        // CLEAR_TOP reuses any ConfirmEmailActivity already on the back stack and removes the
        // activities above it, rather than stacking a second copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);

        // Finish the hosting activity
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Starts the two-step code request. isAlternate only changes the wording of the dialogs and
     * whether they offer the backup-code button, which appears only when it is false.
     */
    protected void requestOTP(boolean isAlternate) {
        // With no network the method returns silently, so neither request is queued and no
        // callback fires.
        if (!ViewUtils.isNetworkAvailable(getActivity(), new boolean[]{true})) {
            return;
        }

        // Built once and reused by performOTPRequest, so the status check and the send carry
        // identical values: the view model's search query and phone number, plus the fixed purpose
        // "AUTHENTICATION".
        final RequestOTPRequestBody requestOTPRequestBody = new RequestOTPRequestBody(loginViewModel.getSearchQuery().getValue(), loginViewModel.getPhoneNumber().getValue(), "AUTHENTICATION");
        // Both the success handler and the error lambda use isAlternate from this call. Any error
        // status is passed to handleOTPError.
        BackendApi.getInstance().requestOtpStatus(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_DEVICE_ID_SECURITY_INSECURE_DUPLICATE_ALLOW),
                requestOTPRequestBody, new ResponseHandler<OTPStatusResponse>() {
                    @Override
                    public void handleResponse(OTPStatusResponse otpStatusResponse) {
                        OTPStatus otpStatus = otpStatusResponse.getData();
                        // A non-zero wait means a code cannot be sent yet. The user gets a dialog
                        // instead, and performOTPRequest is not called on this path.
                        if (otpStatus.getTimeToWait() != 0) {
                            AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_ValidationOther_EarlyClickSMS", (JSONObject) null);

                            long timeToWait = otpStatus.getTimeToWait();
                            // Only a negative wait can get here, because zero took the other
                            // branch. For example, -3 becomes 1, so the message never shows a zero
                            // or negative count.
                            if (timeToWait < 1) {
                                timeToWait = 1; // Do not allow the displayed time to be 0
                            }
                            String bodyMessage;
                            if (!isAlternate) {
                                bodyMessage = getString(R.string.twofa_otp_status_temp_unavailable_body_alternate, timeToWait);
                            } else {
                                bodyMessage = getString(R.string.twofa_otp_status_temp_unavailable_body, timeToWait);
                            }

                            // When isAlternate is false, the dialog is OK/Cancel and gets a
                            // backup-code negative button. Otherwise it has only OK. The OK button
                            // has no action, and the dialog cannot be dismissed by cancelling.
                            WoowAlertDialog.Builder alertDialogBuilder = new WoowAlertDialog.Builder(getContext(), !isAlternate ? WoowAlertDialog.AlertType.ALERT_OK_CANCEL : WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.twofa_otp_status_temp_unavailable_title), bodyMessage)
                                    .setPositiveButton(getString(R.string.general_ok), null).setCancelable(false);
                            if (!isAlternate) {
                                alertDialogBuilder.setNegativeButton(getString(R.string.twofa_action_use_backup_code), new Runnable() {
                                    @Override
                                    public void run() {
                                        // Sends the user to code entry in BYPASS mode, which is
                                        // the backup-code path, instead of waiting for an SMS.
                                        callback.navigateToFragment("FragmentLoginWithCode", FragmentLoginWithCode.LoginType.BYPASS);
                                    }
                                });
                            }
                            alertDialogBuilder.build().show();
                        } else {
                            // A wait of exactly zero is the only case that actually sends the
                            // code.
                            performOTPRequest(requestOTPRequestBody, isAlternate);
                        }
                    }
                }, (EmptyResponse errorResponse, String eTag) -> handleOTPError(errorResponse.getStatusCode(), isAlternate));
    }

    /**
     * The second step. Success always moves to code entry in OTP mode, and failure reuses the same
     * error mapping as the status check.
     */
    private void performOTPRequest(RequestOTPRequestBody requestOTPRequestBody, boolean isAlternate) {
        BackendApi.getInstance().requestOtp(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_DEVICE_ID_SECURITY_INSECURE_DUPLICATE_ALLOW),
                requestOTPRequestBody, new ResponseHandler<OTPStatusResponse>() {
                    @Override
                    public void handleResponse(OTPStatusResponse otpStatusResponse) {
                        callback.navigateToFragment("FragmentLoginWithCode", FragmentLoginWithCode.LoginType.OTP);
                    }
                }, (EmptyResponse errorResponse, String eTag) -> handleOTPError(errorResponse.getStatusCode(), isAlternate));
    }

    /**
     * Maps an HTTP status to a reaction. 400 shows a generic error dialog, 426 shows a "please
     * wait" dialog and logs analytics events, and 403 returns to FragmentLoginMain. Any other
     * status shows nothing and leaves the user on the current screen.
     */
    private void handleOTPError(int errorCode, boolean isAlternate) {
        if (errorCode == HttpURLConnection.HTTP_BAD_REQUEST) {
            String bodyMessage;
            if (!isAlternate) {
                bodyMessage = getString(R.string.twofa_otp_status_error_body_alternate);
            } else {
                bodyMessage = getString(R.string.twofa_otp_status_error_body);
            }
            // Same layout rule as the waiting dialog: a backup-code option appears only when
            // isAlternate is false.
            WoowAlertDialog.Builder alertDialogBuilder = new WoowAlertDialog.Builder(getContext(), !isAlternate ? WoowAlertDialog.AlertType.ALERT_OK_CANCEL : WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.twofa_otp_status_error_title), bodyMessage)
                    .setPositiveButton(getString(R.string.general_ok), null).setCancelable(false);

            if (!isAlternate) {
                alertDialogBuilder.setNegativeButton(getString(R.string.twofa_action_use_backup_code), new Runnable() {
                    @Override
                    public void run() {
                        callback.navigateToFragment("FragmentLoginWithCode", FragmentLoginWithCode.LoginType.BYPASS);
                    }
                });
            }

            alertDialogBuilder.build().show();
        } else if (errorCode == 426) {
            // A 426 logs the same early-click event as a non-zero wait from the status check, so
            // both cases count the same way in analytics.
            AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_ValidationOther_EarlyClickSMS", (JSONObject) null);
            String bodyMessage;
            if (!isAlternate) {
                bodyMessage = getString(R.string.twofa_otp_status_400_error_body_alternate);
            } else {
                bodyMessage = getString(R.string.twofa_otp_status_400_error_body);
            }
            WoowAlertDialog.Builder alertDialogBuilder = new WoowAlertDialog.Builder(getContext(), !isAlternate ? WoowAlertDialog.AlertType.ALERT_OK_CANCEL : WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.gen_please_wait), bodyMessage)
                    .setPositiveButton(getString(R.string.general_ok), new Runnable() {

                        @Override
                        public void run() {
                            AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_ValidationOther_EarlyClickWaitSms", (JSONObject) null);
                        }
                    }).setCancelable(false);

            if (!isAlternate) {
                alertDialogBuilder.setNegativeButton(getString(R.string.twofa_action_use_backup_code), new Runnable() {
                    @Override
                    public void run() {
                        // The event is tracked before navigating, so the click is recorded even
                        // though this screen is then replaced.
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_ValidationOther_EarlyClickUseBCode", (JSONObject) null);
                        callback.navigateToFragment("FragmentLoginWithCode", FragmentLoginWithCode.LoginType.BYPASS);
                    }
                });
            }
            alertDialogBuilder.build().show();
        } else if (errorCode == 403) {
            // Go back to FragmentLoginMain
            callback.navigateToFragment(FragmentLoginMain.TAG, null);
        }
    }

    /**
     * The requests are cancelled by their tag names, so these strings have to match the tags
     * BackendApi registers for the status and send requests.
     */
    protected void cancelOTPRequests() {
        BackendApi.getInstance().cancelRequests("RequestOTPStatusRequest");
        BackendApi.getInstance().cancelRequests("RequestOTPRequest");
    }

    protected void forgotPassword() {
        callback.forgotPassword();
    }

    /**
     * Opens a three-item help menu. Each item logs its own event and then opens a help path
     * through DeepLinkUtils. Dismissing the menu logs a separate cancel event.
     */
    protected void needHelp() {
        new OptionsDialog.Builder(getContext(), null)
                .addItem(getString(R.string.login_need_help_dlg_trouble_signing_in), new Runnable() {
                    @Override
                    public void run() {
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_SignIn_NH_Trouble", (JSONObject) null);
                        DeepLinkUtils.openLink(getActivity(), "/help/trouble-signing-in");
                    }
                })
                .addItem(getString(R.string.login_need_help_dlg_how_to_use_invite), new Runnable() {
                    @Override
                    public void run() {
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_SignIn_NH_How2Use", (JSONObject) null);
                        DeepLinkUtils.openLink(getActivity(), "/help/how-do-i-use-the-invite");
                    }
                })
                .addItem(getString(R.string.login_need_help_dlg_how_to_join), new Runnable() {
                    @Override
                    public void run() {
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_SignIn_NH_How2Join", (JSONObject) null);
                        DeepLinkUtils.openLink(getActivity(), "/help/how-can-i-join-wowapp");
                    }
                })
                .setOnCancelAction(new Runnable() {
                    @Override
                    public void run() {
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_SignIn_NH_Cancel", (JSONObject) null);
                    }
                })
                .build().show();
    }

    /**
     * Hosts call this after creating a fragment. The field is not saved or restored, so a fragment
     * recreated by the system has a null callback until it is set again.
     */
    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host. navigateToFragment takes a fragment tag and, for
     * FragmentLoginWithCode, the code mode. The other screens pass null as the mode.
     */
    public interface LoginCallback {
        void signIn();
        void forgotPassword();
        void navigateToFragment(String tag, FragmentLoginWithCode.LoginType loginType);
    }
}
