/*
 * Runs the screen where the user confirms an email address, with a captcha once one has been
 * loaded, before registration continues. Clicks from ConfirmEmailLayout go to confirmEmail, which
 * checks the input locally and, on submit with a connection, sends the address, captcha id and
 * captcha text to the backend. A success with both an invitee email and an inviter stores them in
 * the user cache and opens the referral welcome screen. Error status codes lead to an alert, an
 * inline error, a new captcha or the join page. captchaId stays null until the first captcha
 * loads, and fromLoginScreen, read at creation, picks the analytics event names and where the
 * screen navigates.
 */
package com.velvevel.talk.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.InputUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.views.ConfirmEmailLayout;
import com.velvevel.talk.views.WoowAlertDialog;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.requestbodies.ConfirmEmailRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.CaptchaResponse;
import com.torlarex.networklib.pojos.responses.RegistrationAccountErrorListResponse;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.pojolib.backendapi.errors.RegistrationAccountError;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmEmailActivity extends WoowRootActivity {

    private static final String TAG = "ConfirmEmailActivity";

    private ConfirmEmailLayout confirmEmailLayout;
    /**
     * Last address passed to confirmEmail; showEmailNotFound and the login dialog read it later,
     * so it must be set before any request is sent.
     */
    private String email;
    /**
     * Set only by onCaptchaLoaded and never cleared here, so once a captcha has loaded, every
     * later submit needs captcha text.
     */
    private String captchaId;
    /**
     * True when the user arrived from the login screen; it changes event names, the 404 handling
     * and what going back does.
     */
    private boolean fromLoginScreen;

    /**
     * Listeners for clicks on the screen views.
     */
    private ConfirmEmailLayout.ConfirmEmailListener viewListener = new ConfirmEmailLayout.ConfirmEmailListener() {
        @Override
        public void onCaptchaActionClicked() {
            requestCaptcha();
        }

        @Override
        public void onChangeEmailClicked() {
            // The login step is reset before leaving, whichever branch runs, so the cache no
            // longer points at this screen.
            AppContainer.getInstance().getUserCache().setLoginStep(LoginManager.LoginStep.NONE);
            if (fromLoginScreen) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_Join_EnterEmail_Back", null);

                Intent intent = new Intent(ConfirmEmailActivity.this, LoginActivity.class);
                // CLEAR_TOP brings an existing LoginActivity to the front and removes the
                // activities above it, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_Branch_Back_ConfirmEmail", null);
            }
            finish();
        }

        @Override
        public void onTapOutside(String emailText) {
            // Silent mode only checks the input and never sends the confirmation request.
            confirmEmail(emailText, true);
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(confirmEmailLayout.getWindowToken(), 0);
        }

        @Override
        public void onResendClicked() {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Branch_Join_WowApp", null);
            // The join page opens and this screen closes only when a connection is reported;
            // otherwise the user stays here.
            if (UiUtils.checkConnection(ConfirmEmailActivity.this, true)) {
                AppContainer.getInstance().getUserCache();
                LoginManager.openJoinPage(ConfirmEmailActivity.this);
                finish();
            }
        }

        @Override
        public void onSubmitClicked(String emailText) {
            confirmEmail(emailText, false);
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(confirmEmailLayout.getWindowToken(), 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        confirmEmailLayout = (ConfirmEmailLayout) View.inflate(this, R.layout.activity_confirm_email_layout, null);
        // The extra must be present and hold a boolean, because it is unboxed without a default.
        fromLoginScreen = (boolean) getIntent().getExtras().get("EXTRA_FROM_LOGIN_SCREEN");
        confirmEmailLayout.setLoginScreenFlow(fromLoginScreen);
        setContentView(confirmEmailLayout);
        confirmEmailLayout.setViewListener(viewListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume so the stored step reflects this screen whenever it is visible.
        // onChangeEmailClicked resets it to NONE.
        AppContainer.getInstance().getUserCache().setLoginStep(LoginManager.LoginStep.CONFIRM_EMAIL);
    }

    @Override
    public void onBackPressed() {
        // Back follows the same path as the change-email action, including the reset of the login
        // step.
        viewListener.onChangeEmailClicked();
    }

    /**
     * Confirm the user inserted e-mail address.
     * <p/>
     * If there was no user with the specified e-mail, then it must register.
     *
     * @param emailAddress the e-mail address to check.
     * @param silent       if we are just checking the e-mail or it should send
     *                     the confirmation request.
     */
    private void confirmEmail(String emailAddress, boolean silent) {
        email = emailAddress;
        // The checks record failure here rather than returning early, so both the email check and
        // the captcha check run and can mark their fields before the single return.
        boolean hasInputError = false;

        // Check if user inserted data is valid
        if (TextUtils.isEmpty(email)) {
            // Cant allow empty e-mail addresses
            if (!silent) {
                showInvalidEmailError();
            }
            hasInputError = true;
        } else {
            // Validate e-mail address format
            if (!InputUtils.isValidEmail(email)) {
                showInvalidEmailError();
                hasInputError = true;
            }
        }

        // Captcha text is required only after a captcha id exists; on a first attempt with no
        // captcha loaded, this check is skipped.
        if (hasCaptchaId() && TextUtils.isEmpty(confirmEmailLayout.getCaptchaHolder().getText())) {
            if (!silent) {
                confirmEmailLayout.getCaptchaHolder().setError(getString(R.string.confirm_email_captcha_missing));
            }
            hasInputError = true;
        }

        // Check if there was any problem with user inserted input
        if (hasInputError) {
            return;
        }

        // Valid input still stops here in silent mode or without a connection, so only a real
        // submit reaches the backend.
        if (!silent && UiUtils.checkConnection(this, true)) {
            String captcha = confirmEmailLayout.getCaptchaHolder().getText();
            // On a first attempt captchaId is null, so the request carries no captcha id.
            ConfirmEmailRequestBody confirmEmailRequestBody = new ConfirmEmailRequestBody(email, captchaId, captcha);

            // Send the request to the backend
            BackendApi.getInstance().confirmEmail(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
                    confirmEmailRequestBody,
                    parentInfo -> {
                        String inviteeEmail = parentInfo.getData().getChildEmail();
                        String parentUsername = parentInfo.getData().getParentUsername();
                        // Both the invitee email and the inviter username must be non-empty; if
                        // either is missing, the success response is shown as a generic error.
                        if (!TextUtils.isEmpty(inviteeEmail) && !TextUtils.isEmpty(parentUsername)) {
                            if (!TextUtils.isEmpty(inviteeEmail) && !TextUtils.isEmpty(parentUsername)) {
                                AppContainer.getInstance().getUserCache().setParentUsername(parentUsername);
                                AppContainer.getInstance().getUserCache().setUserEmail(inviteeEmail);
                                openReferralWelcome(inviteeEmail, parentUsername);
                            }
                        } else {
                            showGenericError();
                        }
                    },
                    (errorResponse, requestName) -> {
                        if (errorResponse != null) {
                            // The status code picks the reaction: 400 goes through the
                            // registration error list, 403 marks the captcha as wrong, 404 treats
                            // the address as unknown, and 429 loads a captcha. A null error
                            // response or any other code shows the generic error.
                            switch (errorResponse.getStatusCode()) {
                                case 400:
                                    handleRegistrationErrors(errorResponse);
                                    break;
                                case 403:
                                    confirmEmailLayout.getCaptchaHolder().setError(getString(R.string.confirm_email_captcha_invalid));
                                    break;
                                case 404:
                                    // In the flow not started from login, a fresh captcha is
                                    // loaded only if one was already in use, and the not-found
                                    // message is then shown.
                                    if (!fromLoginScreen && hasCaptchaId()) {
                                        requestCaptcha();
                                    }
                                    showEmailNotFound();
                                    break;
                                case 429:
                                    // Example: a first submit with no captcha gets 429, a captcha
                                    // loads and sets captchaId, and from then on submitting with
                                    // an empty captcha field fails locally at the captcha check.
                                    requestCaptcha();
                                    confirmEmailLayout.clearError();
                                    break;
                                default:
                                    showGenericError();
                            }
                        } else {
                            showGenericError();
                        }
                    });
        }
    }

    /**
     * Each entry in the list is handled on its own, so a response with several entries can show
     * several dialogs or toasts; a null list gives a single toast.
     */
    private void handleRegistrationErrors(RegistrationAccountErrorListResponse errorResponse) {
        if (errorResponse.getData() != null) {
            for (RegistrationAccountError error : errorResponse.getData()) {
                if (RegistrationAccountError.ErrorType.EMAIL_EXISTS.equals(error.getError())) {
                    showEmailExistsAlert();
                } else if (RegistrationAccountError.ErrorType.EMAIL_INVALID.equals(error.getError())) {
                    showInvalidEmailError();
                } else {
                    UiUtils.showToast(this, R.string.something_went_wrong, 0);
                }
            }
        } else {
            UiUtils.showToast(this, R.string.something_went_wrong, 0);
        }
    }

    private void requestCaptcha() {
        // The old captcha text is cleared before the new image arrives, so stale text is never
        // sent with a new id.
        confirmEmailLayout.getCaptchaHolder().clear();

        if (!fromLoginScreen) {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Branch_Captcha_Triggered", null);
        } else {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Join_EnterEmail_Captcha_Triggered", null);
        }

        // Failures are only logged, so captchaId and the image on screen keep their previous
        // values.
        AppContainer.getInstance().getWsManager().requestCaptcha(response -> onCaptchaLoaded(response), (networkResponse, errorMessage) -> {
            logCaptchaError(networkResponse, errorMessage);
        });
    }

    /**
     * Logs the status code when there is a response, and a fixed message when the response is
     * null.
     */
    private static void logCaptchaError(EmptyResponse networkResponse, String errorMessage) {
        if (networkResponse != null) {
            AppLogger.warn(TAG, "Captcha onErrorResponse " + networkResponse.getStatusCode());
        } else {
            AppLogger.warn(TAG, "Captcha onErrorResponse, networkResponse null");
        }
    }

    private void showEmailExistsAlert() {
        if (!fromLoginScreen) {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Branch_ConfirmEmail_ExistingUser", null);
        } else {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Join_EnterEmail_ExistingUser", null);
        }

        // Marked FINISHED before the dialog appears, so the stored step has moved past this screen
        // even if the user never taps the button.
        AppContainer.getInstance().getUserCache().setLoginStep(LoginManager.LoginStep.FINISHED);

        // Not cancelable, so the positive button that opens login is the way out of the dialog.
        new WoowAlertDialog
                .Builder(
                this,
                WoowAlertDialog.AlertType.ALERT_OK,
                null,
                getString(R.string.email_registered_pls_login)
        )
                .setCancelable(false)
                .setPositiveButton(
                        getString(R.string.login),
                        new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(ConfirmEmailActivity.this, LoginActivity.class);
                                // NEW_TASK with CLEAR_TASK leaves LoginActivity as the only
                                // activity in the task, and the address goes along under
                                // "USER_EMAIL".
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("USER_EMAIL", email);
                                startActivity(intent);
                                finish();
                            }
                        }
                )
                .build().show();
    }

    private void showInvalidEmailError() {
        confirmEmailLayout.showError(getString(R.string.invalid_email), false);
    }

    private void showEmailNotFound() {
        // The event payload carries the address; if put throws, the exception is only printed and
        // the event is still sent with this object.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!fromLoginScreen) {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Branch_ConfirmEmail_NotFound", jsonObject);
            // Outside the login flow the user stays on this screen and sees the message.
            confirmEmailLayout.showError(getString(R.string.join_not_registered_email), true);
        } else {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Join_EnterEmail_NotFound", jsonObject);
            // In the login flow the address is saved to the user cache and to the clearable
            // preferences before the join page opens, and this activity is not finished.
            AppContainer.getInstance().getUserCache().setUserEmail(email);
            AppStorage.getInstance().getClearableStandardPrefsStore().setString("registration_email_address", email);

            LoginManager.openJoinPage(this);
        }
    }

    private void openReferralWelcome(String userEmail, String inviter) {
        if (!fromLoginScreen) {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Branch_ConfirmEmail_Success", null);
        } else {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Join_EnterEmail_Success", null);
        }
        Intent intent = new Intent(this, ReferralWelcomeActivity.class);
        // Clears the back stack so the referral welcome screen becomes the root, and the fade
        // replaces the default transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("parent_username", inviter);
        intent.putExtra("user_email", userEmail);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    private void showGenericError() {
        confirmEmailLayout.showError(getString(R.string.something_went_wrong), true);
    }

    private boolean hasCaptchaId() {
        // False until the first captcha response with data has arrived.
        return captchaId != null;
    }

    private void onCaptchaLoaded(CaptchaResponse response) {
        // A response without data is ignored, leaving the captcha id and image unchanged.
        if (response.getData() != null) {
            captchaId = response.getData().getId();

            // The image arrives as Base64 text and is decoded to bytes, then to a Bitmap;
            // decodeByteArray gives null if the bytes are not a decodable image.
            byte[] decode = Base64.decode(response.getData().getCaptchaImg(), Base64.DEFAULT);
            Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            confirmEmailLayout.showCaptcha(decodedBitmap);
        }
    }
}
