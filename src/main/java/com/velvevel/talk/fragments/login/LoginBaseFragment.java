/*
 * Base class for the login screens. It holds a ProfileViewModel scoped to the host activity, so
 * every login fragment shares the same search query, phone number and busy state. Screen changes
 * go through a LoginNavigator that the host supplies with setNavigator. sendOtp runs a two-step
 * exchange: it first asks for the OTP status and, only when no wait is required, requests the OTP
 * and moves to the code screen in OTP mode. Errors from either step go to showErrorDialog, and
 * isBypassDisabled decides whether a bypass-code option is offered.
 */
package com.velvevel.talk.fragments.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.ConfirmEmailActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.views.viewmodels.ProfileViewModel;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.UrlLauncher;
import com.velvevel.talk.views.OptionsDialog;
import com.velvevel.talk.views.WoowAlertDialog;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.RequestOTPRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.OTPStatusResponse;
import com.torlarex.pojolib.backendapi.OTPStatus;

public abstract class LoginBaseFragment extends Fragment {

    /**
     * Obtained in onCreate from the activity-scoped provider, so it is null before then and shared
     * with sibling fragments.
     */
    protected ProfileViewModel viewModel;
    /**
     * Must be set by the host before any help, navigation or OTP callback runs.
     */
    protected LoginNavigator navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(requireActivity()).get(ProfileViewModel.class);
    }

    /**
     * Opens email confirmation flagged as coming from login and clears the activities above it. It
     * then finishes the current activity if the fragment is still attached.
     */
    protected void openConfirmEmail() {
        Intent intent = new Intent(getContext(), ConfirmEmailActivity.class);
        intent.putExtra("EXTRA_FROM_LOGIN_SCREEN", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected void openHelpMenu(){
        navigator.showHelp();
    }

    /**
     * Each help option logs its own event and then opens a help page through UrlLauncher;
     * cancelling only logs an event.
     */
    protected void showHelpDialog() {
        new OptionsDialog.Builder(getContext(), null)
            .addItem(getString(R.string.phone_reset), new Runnable() {
                @Override
                public void run() {
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_SignIn_NH_Trouble", null);

                    UrlLauncher.openUrlFromPath(getActivity(), "/help/trouble-signing-in");
                }
            })
            .addItem(getString(R.string.reset_code_reuse), new Runnable() {
                @Override
                public void run() {
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_SignIn_NH_How2Use", null);

                    UrlLauncher.openUrlFromPath(getActivity(), "/help/how-do-i-use-the-invite");
                }
            })
            .addItem(getString(R.string.no_invite), new Runnable() {
                @Override
                public void run() {
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_SignIn_NH_How2Join", null);

                    UrlLauncher.openUrlFromPath(getActivity(), "/help/how-can-i-join-wowapp");
                }
            })
            .setOnCancelAction(new Runnable() {
              @Override
              public void run() {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_SignIn_NH_Cancel", null);
              }
            })
            .build().show();
    }

    /**
     * Cancels pending backend calls by these two request names; TwoFactorValidationFragment calls
     * this from onPause.
     */
    protected void cancelOtpRequests() {
        BackendApi.getInstance().cancelRequests("RequestOTPStatusRequest");
        BackendApi.getInstance().cancelRequests("RequestOTPRequest");
    }

    protected void navigateToLoginMain() {
        navigator.showLoginMain();
    }

    public void setNavigator(LoginNavigator navigator) {
        this.navigator = navigator;
    }

    /**
     * Does nothing when UiUtils reports the activity inactive. The body is built from the view
     * model's current query and phone with type AUTHENTICATION, and the follow-up OTP request
     * reuses it.
     */
    protected void sendOtp(boolean isBypassDisabled) {
        if (!UiUtils.isActivityActive(getActivity(), true)) {
            return;
        }

        RequestOTPRequestBody requestOTPRequestBody = new RequestOTPRequestBody(
            viewModel.getSearchQuery().getValue(),
            viewModel.getPhoneNumber().getValue(),
            "AUTHENTICATION"
        );
        BackendApi.getInstance().requestOtpStatus(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_DEVICE_ID_SECURITY_INSECURE_DUPLICATE_ALLOW),
            requestOTPRequestBody,
            new ResponseHandler<OTPStatusResponse>() {
                @Override
                public void handleResponse(OTPStatusResponse okResponse) {
                    OTPStatus otpStatus = okResponse.getData();

                    // A nonzero wait time shows a wait dialog and skips the OTP request; zero goes
                    // straight to requestOtp.
                    if (otpStatus.getTimeToWait() != 0) {
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_ValidationOther_EarlyClickSMS", null);

                        long duration = otpStatus.getTimeToWait();
                        // Clamps the value shown to at least 1; for example, -2 becomes 1 and 4
                        // stays 4.
                        long minutes = (duration < 1) ? 1 : duration;

                        String message;

                        // With bypass allowed, the message mentions the bypass and a positive
                        // button opens the code screen in BYPASS mode; otherwise only the negative
                        // button appears.
                        if (!isBypassDisabled) {
                            message = getString(R.string.wait_dialog_message_bypass, minutes);
                        } else {
                            message = getString(R.string.wait_dialog_message, minutes);
                        }

                        WoowAlertDialog.Builder dialogBuilder = new WoowAlertDialog.Builder(getContext(), WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.wait_dialog_title), message)
                            .setNegativeButton(getString(R.string.wait_dialog_negative_button), null)
                            .setCancelable(false);

                        if (!isBypassDisabled) {
                            dialogBuilder.setPositiveButton(getString(R.string.wait_dialog_positive_button), new Runnable() {
                                @Override
                                public void run() {
                                    navigator.navigateTo("FragmentLoginWithCode", TwoFactorLoginFragment.TwoFactorMode.BYPASS);
                                }
                            });
                        }

                        dialogBuilder.build().show();
                    } else {
                        requestOtp(requestOTPRequestBody, isBypassDisabled);
                    }
                }
            },
            (errorResponse, priority) -> handleOtpStatusError(isBypassDisabled, errorResponse, priority));
    }

    /**
     * Sends the OTP request; on success, the navigator shows the code screen in OTP mode.
     */
    private void requestOtp(
        RequestOTPRequestBody requestOTPRequestBody,
        boolean isBypassDisabled){
        BackendApi.getInstance().requestOtp(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_DEVICE_ID_SECURITY_INSECURE_DUPLICATE_ALLOW),
            requestOTPRequestBody,
            new ResponseHandler<OTPStatusResponse>() {
                @Override
                public void handleResponse(OTPStatusResponse okResponse) {
                    navigator.navigateTo("FragmentLoginWithCode", TwoFactorLoginFragment.TwoFactorMode.OTP);
                }
            },
            (errorResponse, priority) -> handleOtpRequestError(isBypassDisabled, errorResponse, priority));
    }

    /**
     * Both error handlers ignore priority and reduce the error to its status code for
     * showErrorDialog.
     */
    private void handleOtpStatusError(final boolean isBypassDisabled, EmptyResponse errorResponse, String priority) {
        showErrorDialog(errorResponse.getStatusCode(), isBypassDisabled);
    }

    private void handleOtpRequestError(final boolean isBypassDisabled, EmptyResponse errorResponse, String priority) {
        showErrorDialog(errorResponse.getStatusCode(), isBypassDisabled);
    }

    /**
     * Status 426 shows the wait-error dialog and logs its events, 400 shows the bypass-blocked
     * dialog, 403 returns to the main login screen, and any other code shows nothing. In both
     * dialogs, the bypass button is added only when isBypassDisabled is false.
     */
    private void showErrorDialog(int statusCode, final boolean isBypassDisabled) {
        if (statusCode == 426) {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_ValidationOther_EarlyClickSMS", null);

            String message;

            if (!isBypassDisabled) {
                message = getString(R.string.wait_error_dialog_message_bypass);
            } else {
                message = getString(R.string.wait_error_dialog_message);
            }

            WoowAlertDialog.Builder dialogBuilder = new WoowAlertDialog.Builder(getContext(), WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.wait_error_dialog_title), message)
                .setNegativeButton(getString(R.string.wait_dialog_negative_button), new Runnable() {
                    @Override
                    public void run() {
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_ValidationOther_EarlyClickWaitSms", null);
                    }
                })
                .setCancelable(false);

            if (!isBypassDisabled) {
                dialogBuilder.setPositiveButton(getString(R.string.wait_dialog_positive_button), new Runnable() {
                    @Override
                    public void run() {
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_ValidationOther_EarlyClickUseBCode", null);
                        navigator.navigateTo("FragmentLoginWithCode", TwoFactorLoginFragment.TwoFactorMode.BYPASS);
                    }
                });
            }

            dialogBuilder.build().show();
        } else if (statusCode == 400) {
            String message;

            if (!isBypassDisabled) {
                message = getString(R.string.dialog_bypass_blocked_message_bypass);
            } else {
                message = getString(R.string.dialog_bypass_blocked_message);
            }

            WoowAlertDialog.Builder dialogBuilder = new WoowAlertDialog.Builder(getContext(), WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.dialog_bypass_blocked_title), message)
                .setNegativeButton(getString(R.string.wait_dialog_negative_button), null)
                .setCancelable(false);

            if (!isBypassDisabled) {
                dialogBuilder.setPositiveButton(getString(R.string.wait_dialog_positive_button), new Runnable() {
                    @Override
                    public void run() {
                        navigator.navigateTo("FragmentLoginWithCode", TwoFactorLoginFragment.TwoFactorMode.BYPASS);
                    }
                });
            }

            dialogBuilder.build().show();

        } else if (statusCode == 403) {
            navigator.navigateTo("FragmentLoginMain", null);
        }
    }

    /**
     * Implemented by the host. Screens are named by strings such as FragmentLoginWithCode, and
     * callers pass null as mode for screens that take none.
     */
    public interface LoginNavigator {
        void navigateTo(String screen, TwoFactorLoginFragment.TwoFactorMode mode);
        void showHelp();
        void showLoginMain();
    }
}
