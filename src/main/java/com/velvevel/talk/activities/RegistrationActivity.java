/*
 * Runs the account creation form: live username availability checks, submission with an optional
 * captcha, and mapping of server errors onto the form fields. On success it stores the new
 * credentials, marks login finished and starts or restarts WoowService. A broadcast receiver
 * registered in onCreate then waits for login success or failure broadcasts and moves to the main
 * or login screen. The ListItemState model holds the form values; captchaId is shared between
 * captcha loading and submission, and hasCaptcha is true once a captcha has been loaded.
 */
package com.velvevel.talk.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.OfflineManager;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.managers.WoowService;
import com.velvevel.talk.managers.WsManager;
import com.velvevel.talk.pojos.views.ListItemState;
import com.velvevel.talk.pojos.webservice.WsSession;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.utils.PasswordStrengthChecker;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.LoadingDialog;
import com.velvevel.talk.views.RegistrationLayout;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.responses.CaptchaResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.RegistrationAccountErrorListResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.pojolib.backendapi.errors.RegistrationAccountError;
import com.torlarex.storagelib.AppStorage;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends WoowRootActivity
{
    /**
     * Shown on submit and dismissed on account-creation error, on login failure, or when leaving
     * for the main screen.
     */
    LoadingDialog progressDialog;
    RegistrationLayout layout;
    ListItemState model;
    /**
     * Set only by onCaptchaLoaded and sent with each createAccount call; null until a captcha has
     * been requested and loaded.
     */
    private String captchaId;


    private RegistrationLayout.RegistrationListener layoutListener = new RegistrationLayout.RegistrationListener()
            {
                @Override
                public void onUsernameCheck(boolean valid, final String name)
                {


                    if (NetworkUtils.isNetworkConnected(RegistrationActivity.this))
                    {
                        // The error callback treats status 204 as a taken name; the success
                        // callback treats 404 as a free name.
                        BackendApi.getInstance().getUsernameAvailable(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), name, response -> onUsernameCheckError(response),
                                (response, message) -> onUsernameCheckResponse(name, response, message));
                    }
                    else
                    {
                        Toast.makeText(RegistrationActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onSubmit(){

                    // A model that reports itself active makes submit do nothing, with no event
                    // tracked and no dialog shown.
                    if (model.isActive()) return;

                    AppContainer.getInstance().getOfflineManager().trackEvent("A_CreateAccount", null);

                    progressDialog = LoadingDialog.showLoading(
                            RegistrationActivity.this,
                            getResources().getString(R.string.account_creation),
                            getResources().getString(R.string.please_wait),
                            true);

                    WsManager wsManager = AppContainer.getInstance().getWsManager();

                    // Sends the current captcha id and typed text; both may be empty when no
                    // captcha has been triggered.
                    wsManager.createAccount(model, captchaId, layout.getCaptchaHolder().getText(), response -> onAccountCreated(response),
                            (response, message) -> onCreateAccountError(response, message));

                }
                @Override
                public void onOutsideTouch(){


                    // With a captcha loaded but empty, tapping outside only flags the captcha
                    // field; otherwise every field is revalidated and the keyboard is hidden.
                    if(hasCaptcha() && TextUtils.isEmpty(layout.getCaptchaHolder().getText()))
                    {
                        layout.getCaptchaHolder().setError(getString(R.string.create_acc_captcha_error));
                    }
                    else
                    {
                        layout.revalidateAll();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(layout.getWindowToken(), 0);
                    }

                }


                @Override
                public void onRefreshCaptcha()
                {
                    showCaptcha();
                }


                private void onAccountCreated(StringMapResponse response){

                    OfflineManager analyticsManager = AppContainer.getInstance().getOfflineManager();
                    // The model's subtitle is used as the username and its icon URL as the
                    // password when building the session below.
                    analyticsManager.setUsername(model.getSubtitle());
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("email", model.getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    AppContainer.getInstance().getOfflineManager().trackEvent("A_CreateAccount_Success", jsonObject);

                    WsSession mediaInfo = new WsSession();
                    mediaInfo.setUsername(model.getSubtitle());
                    mediaInfo.setPassword(model.getIconUrl());
                    AppContainer.getInstance().getUserCache().setWsSession(mediaInfo);

                    // Username and password are written to the clearable secure store read back
                    // from the session just set in the user cache.
                    AppStorage.getInstance().getClearableSecurePrefsStore().setString(
                            "username",
                            AppContainer.getInstance().getUserCache().getWsSession().getUsername()
                    );

                    AppStorage.getInstance().getClearableSecurePrefsStore().setString(
                            "password",
                            AppContainer.getInstance().getUserCache().getWsSession().getPassword()
                    );

                    // Clears any referral auth token and marks the login flow finished before the
                    // service starts.
                    AppContainer.getInstance().getUserCache().setAuthToken(null);
                    AppContainer.getInstance().getUserCache().setLoginStep(LoginManager.LoginStep.FINISHED);

                    // A service that is already running is stopped and restarted so it picks up
                    // the new session; only a fresh start enables retry.
                    if (!WoowService.isServiceRunning(RegistrationActivity.this))
                    {
                        AppContainer.getInstance().getUserCache().setRetryAllowed(true);
                        AppUtils.startServiceByClass(RegistrationActivity.this, WoowService.class, false);
                        AppLogger.debug(RegistrationActivity.class.getSimpleName(), "Success - Starting service");
                    }
                    else
                    {
                        AppUtils.stopWoowService(RegistrationActivity.this);

                        AppUtils.startServiceByClass(RegistrationActivity.this, WoowService.class, false);
                    }

                    // Removes the email saved for prefill, which onCreate otherwise reads when no
                    // user_email extra is passed.
                    AppStorage.getInstance().getClearableStandardPrefsStore().remove("registration_email_address");
                }

                private void onUsernameCheckError(StringMapResponse response) {

                    // Status 204 on the availability call means the name is taken; other codes are
                    // only logged.
                    if(response.getStatusCode() == 204){
                        layout.showUsernameError(getString(R.string.username_unavailable));
                    }

                    AppLogger.verbose(getClass().getSimpleName(), "Error code returned for GetUsernameAvailable:  " + response.getStatusCode());

                }

                private void onUsernameCheckResponse(String username, EmptyResponse response, String message){

                    if(response != null) {

                        // For example, a 404 for the name stores it on the model through setBadge
                        // and marks the field valid; any other status only gets logged.
                        if (response.getStatusCode() == 404) {
                            model.setBadge(username);
                            layout.setUsernameValid();
                        }

                        AppLogger.verbose(getClass().getSimpleName(), "Status code returned for Get Username Available: " + response.getStatusCode());
                    }

                }

                private void onCreateAccountError(RegistrationAccountErrorListResponse response, String message){
                    if(response != null) AppLogger.verbose(RegistrationActivity.class.getSimpleName(), "onErrorResponse CreateAccount, status code: " + response.getStatusCode());

                    if (progressDialog != null) progressDialog.dismiss();

                    if(response != null)
                    {
                        // A 400 carries a list of field errors; each known type is shown on its
                        // field and each unknown type raises a generic toast, so several toasts
                        // can appear for one response.
                        if(response.getStatusCode() == 400)
                        {
                            // Any captcha already shown is replaced, since a fresh one is needed
                            // for the next attempt.
                            if(hasCaptcha())  showCaptcha();

                            if (response.getData() != null) {
                                for (int i = 0; i < response.getData().size(); i++) {

                                    String errorType = response.getData().get(i).getError();

                                    if (errorType != null) {
                                        if (RegistrationAccountError.ErrorType.USERNAME_EXISTS.equals(errorType)) {
                                            layout.showUsernameError(getString(R.string.username_unavailable));
                                        } else if (RegistrationAccountError.ErrorType.USERNAME_INVALID.equals(errorType)) {
                                            layout.showUsernameError(getString(R.string.signup_invalid_username));
                                        } else if (RegistrationAccountError.ErrorType.EMAIL_EXISTS.equals(errorType)) {
                                            layout.showEmailError(getString(R.string.signup_duplicate_email));
                                        } else if (RegistrationAccountError.ErrorType.EMAIL_INVALID.equals(errorType)) {
                                            layout.showEmailError(getString(R.string.signup_invalid_email));
                                        } else {
                                            UiUtils.showToast(RegistrationActivity.this, R.string.unhandled_error, Toast.LENGTH_SHORT);
                                        }
                                    }
                                }
                            }
                            else
                            {
                                UiUtils.showToast(RegistrationActivity.this, R.string.unhandled_error, Toast.LENGTH_SHORT);
                            }
                        }else
                        if(response.getStatusCode() == 429)
                        {
                            // Status 429 triggers a captcha even when none was shown before.
                            showCaptcha();
                        }
                        else
                        if(response.getStatusCode() == 403)
                        {
                            // A 403 is reported on the captcha field: empty input gets the
                            // missing-captcha message, otherwise the mismatch message.
                            if(TextUtils.isEmpty(layout.getCaptchaHolder().getText()))
                            {
                                layout.getCaptchaHolder().setError(getString(R.string.create_acc_captcha_error));

                            }else {

                                layout.getCaptchaHolder().setError(getString(R.string.create_acc_captcha_mismatch_error));

                            }
                        }
                        else
                        {
                            UiUtils.showToast(RegistrationActivity.this, R.string.unhandled_error, Toast.LENGTH_SHORT);
                        }
                    }else {
                        UiUtils.showToast(RegistrationActivity.this, R.string.unhandled_error, Toast.LENGTH_SHORT);
                    }

                }
            };

    private BroadcastReceiver loginReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            AppLogger.debug("RegistrationActivity", "Got intent : " + intent.getAction());
            if (intent.getAction().equals("com.velvevel.talk.android.LOGIN_SUCCESS"))
            {
                // Unregisters immediately so a repeated success broadcast cannot start a second
                // login; onDestroy's later unregister is guarded for this case.
                if (loginReceiver != null) unregisterReceiver(loginReceiver);

                // A successful login resets the stored count of failed logins with invalid
                // credentials to 0.
                AppStorage.getInstance().getClearableSecurePrefsStore().setInt("login_with_invalid_credentials_fail_count", 0);

                completeLogin();
            }
            else if (intent.getAction().equals("com.velvevel.talk.android.LOGIN_FAIL"))
            {
                if (progressDialog != null) progressDialog.dismiss();

                Intent in = new Intent(RegistrationActivity.this, LoginActivity.class);

                // Login failure hands over to LoginActivity with FROM_REGISTRATION set and closes
                // this screen.
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                in.putExtra("FROM_REGISTRATION", true);

                RegistrationActivity.this.startActivity(in);

                RegistrationActivity.this.finish();
            }
        }
    };

    private void showCaptcha()
    {
        AppContainer.getInstance().getOfflineManager().trackEvent("A_CreateAccount_Captcha_Triggered", null);

        RegistrationActivity activity = this;
        // A successful load stores a new captcha id and image; an error is only logged, leaving
        // any previous captcha in place.
        AppContainer.getInstance().getWsManager().requestCaptcha((captchaResponse) -> activity.onCaptchaLoaded(captchaResponse), (response, message)-> onCaptchaError(response, message));

    }

    private void onCaptchaLoaded(CaptchaResponse captchaResponse)
    {
        if(captchaResponse.getData() != null)
        {
            captchaId = captchaResponse.getData().getId();

            // The image arrives Base64-encoded; flag 0 is Base64.DEFAULT.
            byte[] decodedBytes = Base64.decode(captchaResponse.getData().getCaptchaImg(), 0);

            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

            this.layout.setCaptchaImage(bitmap);
        }
    }

    private static void onCaptchaError(EmptyResponse response, String message) {
        if(response!=null)
            AppLogger.verbose(RegistrationActivity.class.getSimpleName(), "Captcha onErrorRespone " + response.getStatusCode());

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes every activity below this one in the task with the same affinity, so back from
        // registration leaves the flow.
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        UiUtils.dismissLoading();

        // An already logged-in user never sees the form, and no receiver is registered.
        if (AppContainer.getInstance().getUserCache().isFullyLoggedIn()){
            finish();
            return;
        }

        // Warms up the password strength checker on a background thread so the UI thread is not
        // blocked; onDestroy resets it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PasswordStrengthChecker.warmUp();
            }
        }).start();

        // Clears any earlier session so a new one is built only after account creation succeeds.
        AppContainer.getInstance().getUserCache().setWsSession(null);

        layout = (RegistrationLayout) View.inflate(this, R.layout.view_create_account, null);

        layout.setViewListener(layoutListener);

        model = new ListItemState();

        layout.setModel(model);

        setContentView(layout);



        // Intent extras prefill the model: the consent flag, the parent username from a referral,
        // and the email, which falls back to the saved registration email.
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("USER_DATA_CONSENT_ACCEPTED"))
            model.setVisible(getIntent().getExtras().getBoolean("USER_DATA_CONSENT_ACCEPTED"));


        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("parent_username"))
            model.setLabel(getIntent().getExtras().getString("parent_username"));


        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("user_email"))
            model.setIdAndText(getIntent().getExtras().getString("user_email"));
        else
        {
            String email = AppStorage.getInstance().getClearableStandardPrefsStore().readString("registration_email_address", null);

            if (!TextUtils.isEmpty(email)) model.setIdAndText(email);
        }

        layout.prefillFields();

        // Both login actions go to the same receiver, which tells them apart by the intent's
        // action; RECEIVER_NOT_EXPORTED limits delivery to broadcasts from within the app.
        registerReceiver(loginReceiver, new IntentFilter("com.velvevel.talk.android.LOGIN_SUCCESS"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(loginReceiver, new IntentFilter("com.velvevel.talk.android.LOGIN_FAIL"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        PasswordStrengthChecker.reset();


        if(loginReceiver != null)
        {
            try
            {
                // The receiver may already be unregistered after a login success, which makes this
                // call throw IllegalArgumentException; that exception is swallowed.
                this.unregisterReceiver(loginReceiver);
            }
            catch (IllegalArgumentException e) {}
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        UiUtils.dismissLoading();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Records account creation as the current login step each time the screen resumes.
        AppContainer.getInstance().getUserCache().setLoginStep(LoginManager.LoginStep.CREATE_ACCOUNT);

        UiUtils.refreshScreen();
    }

    @Override
    protected void onStart()
    {
        super.onStart();


    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    public boolean hasCaptcha()
    {
        return captchaId != null;
    }

    private void goToMain(Boolean loggedIn)
    {

        Intent in = new Intent(RegistrationActivity.this, MainActivity.class);

        // CLEAR_TOP lets an existing main screen in the task be reused; the dialog is dismissed
        // before this activity finishes.
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        RegistrationActivity.this.startActivity(in);

        if (progressDialog != null) progressDialog.dismiss();

        RegistrationActivity.this.finish();
    }

    private void completeLogin()
    {
        AppLogger.verbose("RegistrationActivity", "On Login Completed");

        RegistrationActivity activity = this;
        // Runs the user cache login, and its callback opens the main screen.
        AppContainer.getInstance().getUserCache().performLogin(false, (loggedIn)-> activity.goToMain(loggedIn));
    }

}
