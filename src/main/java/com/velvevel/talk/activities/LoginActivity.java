/*
 * Runs the sign-in screen: it picks the first login fragment, fills the shared ProfileViewModel
 * with saved or passed-in credentials, and starts the background service when a fragment asks for
 * sign-in. Outcomes come back as local broadcasts. Success lets the user cache finish the login,
 * then routes to the next screen and registers a contacts sync account. Failure maps the reason
 * extra to a fragment switch, an alert and updates to the stored credentials. currentFragmentTag
 * is the shared state that the failure handler and the back button read, and it changes only when
 * a show method actually commits a fragment transaction.
 */
package com.velvevel.talk.activities;

import com.velvevel.talk.exceptions.TalkStateException;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.R;
import com.velvevel.talk.fragments.login.LoginBaseFragment;
import com.velvevel.talk.fragments.login.LoginMainFragment;
import com.velvevel.talk.fragments.login.PhoneLoginFragment;
import com.velvevel.talk.fragments.login.TwoFactorLoginFragment;
import com.velvevel.talk.fragments.login.TwoFactorValidationFragment;
import com.velvevel.talk.fragments.login.WaitingApprovalFragment;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.WoowService;
import com.velvevel.talk.new_arch.view.ui.activities.ShareViaActivity;
import com.velvevel.talk.pojos.views.viewmodels.ProfileViewModel;
import com.velvevel.talk.pojos.webservice.PhoneNumberInfo;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.UrlLauncher;
import com.velvevel.talk.views.LoadingDialog;
import com.velvevel.talk.views.LoginLayout;
import com.velvevel.talk.views.WoowAlertDialog;

/**
 * This class is responsible to handle the Login layout and to get/sign-in the user into the
 * Woow service in the back-end.
 */
public class LoginActivity extends AccountAuthenticatorAppCompatActivity implements LoginBaseFragment.LoginNavigator {

    private static final String TAG = "LoginActivity";

    /**
     * One-shot flag. onCreate sets it when the launching intent already carries a failure reason,
     * and onResume clears it after showing the alert, so the alert appears once per launch.
     */
    private boolean showFailureOnResume = false;
    /**
     * Stays null until a show method commits a transaction, and it is not updated while a fragment
     * is reused without a commit.
     */
    private String currentFragmentTag;
    private LoginLayout loginLayout;
    /**
     * Created by showLoginMain and dismissed by the receiver on either outcome. It stays null if
     * sign-in was never requested here, hence the null checks before dismiss.
     */
    private LoadingDialog progressDialog;

    /**
     * Passed to the layout in onCreate. It overrides no callbacks, so the layout gets a listener
     * that does nothing.
     */
    private LoginLayout.LoginLayoutListener viewListener = new LoginLayout.LoginLayoutListener() {

    };

    /**
     * Shared with the login fragments through the activity scope. onCreate assigns it before
     * prefilling and before registering the receiver, and both of those depend on it being
     * non-null.
     */
    private ProfileViewModel loginViewModel;

    /**
     * One receiver instance handles three actions. onCreate registers it once per action, each
     * with its own filter.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

        // The result value is never inspected. Any completion of performLogin clears the busy
        // state, closes the dialog and moves to the next screen.
        private void handleLoginCompleted(Boolean res) {
            AppLogger.verbose(TAG, "explicitLoginCompleted");
            loginViewModel.setBusy(false);
            if (progressDialog != null)
                progressDialog.dismiss();

            startNextScreen();
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            AppLogger.debug(TAG, "Got intent : " + intent.getAction() + " " + intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON"));
            if (intent.getAction().equals("com.velvevel.talk.android.LOGIN_SUCCESS")) {
                AppLogger.verbose(TAG, "On Login Completed");

                // The login runs only when the user cache is not already connecting, so a repeated
                // success broadcast does not start a second login. The phone-login flag is false
                // when the intent has no extras or lacks the key.
                if (!AppContainer.getInstance().getUserCache().isConnecting()) {
                    AppContainer.getInstance().getUserCache().performLogin((getIntent().getExtras() != null && getIntent().getExtras().getBoolean("FROM_PHONE_NO_LOGIN", false)),
                            result -> handleLoginCompleted(result));
                }
            } else if (intent.getAction().equals("com.velvevel.talk.android.LOGIN_FAIL")) {

                AppLogger.verbose(TAG, "On login FAILED " + intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON"));
                loginViewModel.setBusy(false);

                if (progressDialog != null)
                    progressDialog.dismiss();

                // An activity opened from registration ignores its first failure. The extra is
                // removed so that later failures take the normal path below.
                if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("FROM_REGISTRATION")) {
                    getIntent().removeExtra("FROM_REGISTRATION");
                    return;
                }

                // The status code defaults to 0 and the country code may be null. Both are
                // reported before any UI handling.
                int wsStatusCode = intent.getIntExtra("com.velvevel.talk.android.LOGIN_FAILED_WS_STATUS_CODE", 0);
                String wsCountryIsoCode = intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_WS_COUNTRY_ISO_CODE");

                AppContainer.getInstance().getOfflineManager().reportLoginFailure(wsStatusCode, wsCountryIsoCode, null);

                handleLoginFailure(intent);

            } else if (intent.getAction().equals("com.velvevel.talk.android.WS_COUNTRIES_UPDATED")) {
                // When the country list arrives later than prefill, this resolves the stored ISO
                // code again. A null or empty code leaves the view model's country unchanged.
                String countryIsoCode = AppStorage.getInstance().getClearableSecurePrefsStore().readString("country_iso_code", null);
                if (CountryRepository.getInstance().isLoaded() && !TextUtils.isEmpty(countryIsoCode)) {
                    loginViewModel.setCountry(CountryRepository.getInstance().getCountry(countryIsoCode));
                }
            }
        }
    };

    /**
     * This method is responsible to insert a new account to be shown in the sync panel of
     * operating system, this account is needed to allow the contacts a sync.
     */
    private void addSyncAccountIfNeeded() {
        // Adds the sync account only when no account of this type exists yet. Each account the
        // AccountManager returns is scanned, and any match causes an early return.
        AppLogger.verbose(TAG, "addSyncAccountIfNeeded -> begin");
        AccountManager accountManager = AccountManager.get(WoowApplication.getAppContext());
        if (accountManager == null)
            return;
        Account accounts[] = accountManager.getAccounts();
        Account myAccount = null;
        if (accounts.length > 0) {
            for (Account account : accounts) {
                if (account.type.equals("com.velvevel.talk")) {
                    myAccount = account;
                }
            }
        }
        if (myAccount != null) {
            AppLogger.verbose(TAG, "addSyncAccountIfNeeded -> account already exists, exiting");
            return;
        }
        final String ACCOUNT_TYPE = "com.velvevel.talk";
        final String ACCOUNT = "WowApp";
        final String PASSWORD = "1a2b3c4d5e";
        // The bundle becomes the authenticator result and the activity result. The catch path only
        // logs and skips adding the account.
        final Bundle bundle = new Bundle();
        try {
            bundle.putString(AccountManager.KEY_ACCOUNT_NAME, ACCOUNT);
            bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, ACCOUNT_TYPE);
            bundle.putString(AccountManager.KEY_AUTHTOKEN, PASSWORD);
        } catch (final Exception e) {
            bundle.putString("ERR_MSG", e.getMessage());
        }
        final Intent i = new Intent();
        i.putExtras(bundle);
        if (i.hasExtra("ERR_MSG")) {
            AppLogger.verbose(TAG, "addSyncAccountIfNeeded add account in OS settings " + i.getStringExtra("ERR_MSG"));
        } else {
            final Account account = new Account(ACCOUNT, ACCOUNT_TYPE);
            // The account is marked syncable and set to auto-sync for the contacts authority
            // before it is added with its password.
            ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, 1);
            ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, true);
            accountManager.addAccountExplicitly(account, PASSWORD, null);
            // The bundle goes to the superclass as the authenticator result, and the caller also
            // receives RESULT_OK with the same extras.
            setAccountAuthenticatorResult(i.getExtras());
            setResult(RESULT_OK, i);
        }
    }


    /**
     * This method is responsible to clear the user credentials information.
     */
    private void clearSavedCredentials() {
        // Removes the password and country code from both the secure store and the live session,
        // and clears phone and country in the view model. The username is kept. Because the
        // country code is gone, the next onCreate opens the main fragment instead of the phone
        // one.
        AppStorage.getInstance().getClearableSecurePrefsStore().remove("password");
        AppStorage.getInstance().getClearableSecurePrefsStore().remove("country_iso_code");
        if (AppContainer.getInstance().getUserCache().getWsSession() != null) {
            AppContainer.getInstance().getUserCache().getWsSession().setPassword(null);
            AppContainer.getInstance().getUserCache().getWsSession().setCountryIsoCode(null);
        }
        loginViewModel.setPhoneNumber(null);
        loginViewModel.setCountry(null);
    }


    /**
     * This method is responsible to clear the saved password.
     */
    private void clearPassword() {
        // Unlike clearSavedCredentials, this keeps the country code, so the phone-number fragment
        // can still be chosen at the next start.
        AppStorage.getInstance().getClearableSecurePrefsStore().remove("password");
        if (AppContainer.getInstance().getUserCache().getWsSession() != null) {
            AppContainer.getInstance().getUserCache().getWsSession().setPassword(null);
        }
        loginViewModel.setPhoneNumber(null);
    }

    /**
     * This method is responsible to start the next screen that will be shown after the user performed
     * a successful login.
     */
    private void startNextScreen() {
        // proceed to the default screen or to the screen requested by the launching intent
        Intent pintent = null;
        // The checks run in order and the first match wins. With both shared text and call_via_ywm
        // present, the share-text branch is taken. Only the personal-menu, shared-media and
        // fallback branches add CLEAR_TOP.
        if (getIntent().getExtras() != null) {
            // FORWARD TO PERSONAL MENU
            if (getIntent().getExtras().getString("com.velvevel.talk.FORWARD_TO_PERSONAL_MENU") != null) {
                pintent = new Intent(LoginActivity.this, MainActivity.class);
                pintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // FORWARD TO SHARE VIA
            } else if (getIntent().getExtras() != null && getIntent().getParcelableArrayListExtra(ShareViaActivity.EXTRA_SHARED_MEDIA) != null) {
                pintent = new Intent(LoginActivity.this, ShareViaActivity.class);
                pintent.putParcelableArrayListExtra(ShareViaActivity.EXTRA_SHARED_MEDIA, getIntent().getParcelableArrayListExtra(ShareViaActivity.EXTRA_SHARED_MEDIA));
                pintent.setType(getIntent().getType());
                pintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // FORWARD TO SHARE VIA WITH TEXT
            } else if (getIntent().getExtras() != null && getIntent().getExtras().getString(ShareViaActivity.EXTRA_SHARED_TEXT) != null) {
                pintent = new Intent(LoginActivity.this, ShareViaActivity.class);
                pintent.putExtra(ShareViaActivity.EXTRA_SHARED_TEXT, getIntent().getStringExtra(ShareViaActivity.EXTRA_SHARED_TEXT));
            } else if (getIntent().getExtras().getString("call_via_ywm") != null) {
                // The number is normalized before validation. An invalid number shows a toast and
                // finishes immediately, which skips the sync account. A valid one places the call,
                // leaves pintent null and starts no activity.
                String destination = TextFormatUtils.normalizePhoneNumber(this, getIntent().getExtras().getString("call_via_ywm"));
                PhoneNumberInfo pni = new PhoneNumberInfo(destination);
                if (!pni.isValid(this)) {
                    UiUtils.showToast(this, 2132018486, Toast.LENGTH_LONG);
                    finish();
                    return;
                }
                AppContainer.getInstance().getCallManager().callNumber(pni);
            } else if (getIntent().getExtras().getBoolean("com.velvevel.talk.FORWARD_TO_ACTIVITY")) {
                // opened without Intent.FLAG_ACTIVITY_CLEAR_TOP
                pintent = new Intent(LoginActivity.this, MainActivity.class);
            } else {
                pintent = new Intent(LoginActivity.this, MainActivity.class);
                pintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        } else {
            pintent = new Intent(LoginActivity.this, MainActivity.class);
            pintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (pintent != null)
            startActivity(pintent);

        // Runs after the next activity has been started and before finish, on every path except
        // the invalid-call early return.
        addSyncAccountIfNeeded();
        finish();
    }

    /**
     * This method is responsible to handle when the server returns login failure of some sort and indicate the proper
     * user friendly warning of the issue.
     *
     * @param intent : the broadcast intent including the reason of the login failure.
     */
    private void handleLoginFailure(Intent intent) {
        // Dispatches on the failure reason extra. While the OTP-or-bypass fragment is current,
        // every reason is ignored, and the reason string is read only after that check.
        AppUtils.hideKeyboard(this);

        if (currentFragmentTag.equals("FragmentLoginOtpOrBypass")) {
            // nothing to do while the OTP / bypass screen is shown
        } else if (intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON").equals("com.velvevel.talk.android.LOGIN_FAILED_WRONG_CREDENTIALS") ||
                intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON").equals("com.velvevel.talk.android.LOGIN_FAILED_SUSPENDED") ||
                intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON").equals("com.velvevel.talk.android.LOGIN_FAILED_BRUTE_FORCE_PROTECTION")) {
            // On the code-entry screen the credential failures show one alert. Everywhere else
            // they return to the main fragment and keep the username but drop the password.
            if (currentFragmentTag.equals("FragmentLoginWithCode")) {
                WoowAlertDialog dialog = new WoowAlertDialog.Builder(this, WoowAlertDialog.AlertType.ALERT_OK, getString(2132020467)).build();
                dialog.show();
            } else {
                showLoginMainFragment();
                if (AppContainer.getInstance().getUserCache().getWsSession() != null) {
                    AppStorage.getInstance().getClearableSecurePrefsStore().setString("username", AppContainer.getInstance().getUserCache().getWsSession().getUsername());
                    clearPassword();
                }

                // Count consecutive wrong-credential failures
                if (intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON").equals("com.velvevel.talk.android.LOGIN_FAILED_WRONG_CREDENTIALS")) {
                    // Example trace: a stored count of 0 becomes 1, is saved, and the plain alert
                    // is shown. On the next failure 1 becomes 2 and the reset dialog opens
                    // instead. The value 2 is never saved, because yes, no and dismiss all write
                    // 0, so the next failure starts again at 1.
                    int prevFails = AppStorage.getInstance().getClearableSecurePrefsStore().readInt("login_with_invalid_credentials_fail_count", 0);
                    prevFails++;

                    // After 2 consecutive wrong-credential failures offer the password reset
                    if (prevFails >= 2) {
                        WoowAlertDialog.Builder dlg = new WoowAlertDialog.Builder(this, WoowAlertDialog.AlertType.ALERT_CUSTOM, getString(2132019344), getString(2132019343));
                        dlg.setPositiveButton(getString(2132019068),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        AppContainer.getInstance().getOfflineManager().trackEvent("A_SignIn_WrongC_Yes", null);
                                        AppStorage.getInstance().getClearableSecurePrefsStore().setInt("login_with_invalid_credentials_fail_count", 0);
                                        // Resets the counter before opening the password-reset
                                        // page through the same method the navigator exposes.
                                        showHelp();
                                    }
                                });

                        dlg.setNegativeButton(getString(2132019032), new Runnable() {
                            @Override
                            public void run() {
                                AppContainer.getInstance().getOfflineManager().trackEvent("A_SignIn_WrongC_No", null);
                                AppStorage.getInstance().getClearableSecurePrefsStore().setInt("login_with_invalid_credentials_fail_count", 0);
                            }
                        });

                        dlg.setOnDismissListener(new Runnable() {
                            @Override
                            public void run() {
                                AppStorage.getInstance().getClearableSecurePrefsStore().setInt("login_with_invalid_credentials_fail_count", 0);
                            }
                        });
                        WoowAlertDialog dialog = dlg.build();
                        dialog.show();
                    } else {
                        AppStorage.getInstance().getClearableSecurePrefsStore().setInt("login_with_invalid_credentials_fail_count", prevFails);
                        WoowAlertDialog dialog = new WoowAlertDialog.Builder(this, WoowAlertDialog.AlertType.ALERT_OK, getString(2132019332)).build();
                        dialog.show();
                    }
                }
                else {
                    // Suspended and brute-force reasons show the same alert as a single wrong
                    // attempt, and they leave the counter unchanged.
                    WoowAlertDialog dialog = new WoowAlertDialog.Builder(this, WoowAlertDialog.AlertType.ALERT_OK, getString(2132019332)).build();
                    dialog.show();
                }
            }
        } else if (intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON").equals("com.velvevel.talk.android.LOGIN_FAILED_NO_INTERNET") ||
                intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON").equals("com.velvevel.talk.android.LOGIN_FAILED_TIMEOUT")) {
            // Network failures clear the password only when the main fragment is current. Every
            // screen shows the same connectivity alert.
            if (currentFragmentTag.equals("FragmentLoginMain")) {
                clearPassword();
            }
            WoowAlertDialog dialog = new WoowAlertDialog.Builder(this, WoowAlertDialog.AlertType.ALERT_OK, getString(2132019337)).build();
            dialog.show();
        }
        else if (intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON").equals("com.velvevel.talk.android.LOGIN_INTERNAL_SERVER_ERROR")) {
            WoowAlertDialog dialog = new WoowAlertDialog.Builder(this, WoowAlertDialog.AlertType.ALERT_OK, getString(2132019331)).build();
            dialog.show();
        } else if (intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON").equals("com.velvevel.talk.android.LOGIN_FAILED_PHONE_NUMBER_WRONG_COUNTRY")) {
            // On the phone fragment itself, a wrong-country failure only shows an alert, which
            // avoids loading the same screen again.
            if (currentFragmentTag.equals("FragmentLoginWithPhoneNumber")) {
                WoowAlertDialog dialog = new WoowAlertDialog.Builder(this, WoowAlertDialog.AlertType.ALERT_OK, getString(2132019336)).build();
                dialog.show();
            } else {
                // Reset the wrong-credentials counter
                AppStorage.getInstance().getClearableSecurePrefsStore().setInt("login_with_invalid_credentials_fail_count", 0);

                if (AppContainer.getInstance().getUserCache().getWsSession() != null) {
                    // Applies the country code returned by the server to the session, then saves
                    // username, password and that code. The non-empty code makes the next onCreate
                    // open the phone fragment directly.
                    String correctIsoCode = intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_WS_COUNTRY_ISO_CODE");
                    AppContainer.getInstance().getUserCache().getWsSession().setCountryIsoCode(correctIsoCode);
                    loginViewModel.setErrorMessage(AppContainer.getInstance().getUserCache().getWsSession().getUsername());
                    loginViewModel.setCountry(CountryRepository.getInstance().getCountry(correctIsoCode));
                    AppStorage.getInstance().getClearableSecurePrefsStore().setString("username", AppContainer.getInstance().getUserCache().getWsSession().getUsername());
                    AppStorage.getInstance().getClearableSecurePrefsStore().setString("password", AppContainer.getInstance().getUserCache().getWsSession().getPassword());
                    AppStorage.getInstance().getClearableSecurePrefsStore().setString("country_iso_code", AppContainer.getInstance().getUserCache().getWsSession().getCountryIsoCode());
                }
                showPhoneNumberFragment();
            }
        } else if (intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON").equals("com.velvevel.talk.android.LOGIN_FAILED_PHONE_NUMBER_NOT_VALIDATED")) {
            // Goes back to the main fragment. Only the positive button of the dialog clears the
            // saved credentials, including the country code.
            showLoginMainFragment();
            WoowAlertDialog dialog = new WoowAlertDialog.Builder(this, WoowAlertDialog.AlertType.ALERT_OK, getString(2132019335)).
                    setPositiveButton(getString(2132019085), new Runnable() {
                        @Override
                        public void run() {
                            clearSavedCredentials();
                        }
                    }
                    ).build();
            dialog.show();
        } else if (intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON").equals("com.velvevel.talk.android.LOGIN_FAILED_2FA_UNTRUSTED_DEVICE")) {
            // Untrusted-device and waiting-for-push reasons both show the waiting fragment and set
            // the dialer-open flag.
            showWaitingForAuthFragment();
            loginViewModel.setDialerOpen(true);
        }
        else if (intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON").equals("com.velvevel.talk.android.LOGIN_FAILED_2FA_WAITING_FOR_PUSH_AUTHORIZATION")) {
            showWaitingForAuthFragment();
            loginViewModel.setDialerOpen(true);
        }
        else if (intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON").equals("com.velvevel.talk.android.LOGIN_FAILED_2FA_PUSH_TIMED_OUT")) {
            // Push timeout, device denial, OTP-or-bypass and OTP timeout all lead to the
            // OTP-or-bypass fragment.
            showOtpOrBypassFragment();
        }
        else if (intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON").equals("com.velvevel.talk.android.LOGIN_FAILED_2FA_DEVICE_AUTHORIZATION_DENIED")) {
            showOtpOrBypassFragment();
        }
        else if (intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON").equals("com.velvevel.talk.android.LOGIN_FAILED_2FA_OTP_OR_BYPASS")) {
            showOtpOrBypassFragment();
        }
        else if (intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON").equals("com.velvevel.talk.android.LOGIN_FAILED_2FA_NO_MEANS_OF_LOGIN")) {
            showLoginMainFragment();
        }
        // resume a pending OTP process
        else if (intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON").equals("com.velvevel.talk.android.LOGIN_FAILED_2FA_OTP_PENDING")) {
            // Resumes an OTP that is already pending by opening the code screen in OTP mode.
            // Bypass mode is reachable only through navigateTo.
            showLoginWithCodeFragment(TwoFactorLoginFragment.TwoFactorMode.OTP);
        }
        else if (intent.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON").equals("com.velvevel.talk.android.LOGIN_FAILED_2FA_OTP_TIMED_OUT")) {
            showOtpOrBypassFragment();
        }
        else {
            // Any reason not listed above gets the same alert as the network failures.
            WoowAlertDialog dialog = new WoowAlertDialog.Builder(this, WoowAlertDialog.AlertType.ALERT_OK, getString(2132019337)).build();
            dialog.show();
        }
    }

    /**
     * Takes credentials from three sources in priority order: the session after registration, a
     * passed USER_EMAIL, then the secure store. The second source sets only the search query. The
     * stored password value is written through setPhoneNumber. Called from onCreate and
     * onNewIntent.
     */
    private void prefillCredentials()
    {
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("FROM_REGISTRATION") && AppContainer.getInstance().getUserCache().getWsSession() != null)
        {
            loginViewModel.setSearchQuery(AppContainer.getInstance().getUserCache().getWsSession().getUsername());
            loginViewModel.setPhoneNumber(AppContainer.getInstance().getUserCache().getWsSession().getPassword());
        } else if (getIntent().getExtras() != null && getIntent().getExtras().getString("USER_EMAIL") !=null) {
            loginViewModel.setSearchQuery(getIntent().getExtras().getString("USER_EMAIL"));
        } else {
            String searchQuery = AppStorage.getInstance().getClearableSecurePrefsStore().readString("username", null);
            String phoneNumber = AppStorage.getInstance().getClearableSecurePrefsStore().readString("password", null);
            String isoCode = AppStorage.getInstance().getClearableSecurePrefsStore().readString("country_iso_code", null);
            loginViewModel.setSearchQuery(searchQuery);
            loginViewModel.setPhoneNumber(phoneNumber);
            // The country is set only when the repository is loaded and a code is stored.
            // Otherwise the countries-updated broadcast fills it in later.
            if (CountryRepository.getInstance().isLoaded() && !TextUtils.isEmpty(isoCode)) {
                loginViewModel.setCountry(CountryRepository.getInstance().getCountry(isoCode));
            }
        }
    }

    //
    //      PUBLIC INTERFACE (implements LoginBaseFragment.LoginNavigator) and SHOW FRAGMENTS SUB-SECTION
    //
    private void showLoginMainFragment() {

        // Reuses the fragment already registered under the tag, or creates one. The replace is
        // committed only when it is not already visible and the activity is still alive. The next
        // four show methods follow the same pattern with their own tags.
        AppLogger.debug(TAG, "ShowLoginMainFrag");
        FragmentManager fm = getSupportFragmentManager();
        LoginMainFragment lmf;
        if (fm.findFragmentByTag("FragmentLoginMain") == null) {
            lmf = LoginMainFragment.newInstance();
        }
        else {
            lmf = (LoginMainFragment) fm.findFragmentByTag("FragmentLoginMain");
        }
        if (lmf != null && !lmf.isVisible() && !isFinishing() && !isDestroyed()) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.loginRootView, lmf, "FragmentLoginMain");
            transaction.commit();
            currentFragmentTag = "FragmentLoginMain";
        }
    }

    private void showLoginWithCodeFragment(TwoFactorLoginFragment.TwoFactorMode mode) {

        AppLogger.debug(TAG, "ShowLoginWithCodeFrag " + mode);
        FragmentManager fm = getSupportFragmentManager();
        TwoFactorLoginFragment lwof = null;
        if (fm.findFragmentByTag("FragmentLoginWithCode") == null) {
            lwof = TwoFactorLoginFragment.createInstance(mode);
        }
        else {
            lwof = (TwoFactorLoginFragment) fm.findFragmentByTag("FragmentLoginWithCode");
            // An existing instance gets the new mode even when it is visible and no transaction
            // follows.
            if (lwof != null)
                lwof.setMode(mode);
        }
        if (lwof != null && !lwof.isVisible() && !isFinishing() && !isDestroyed()) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.loginRootView, lwof, "FragmentLoginWithCode");
            transaction.commit();
            currentFragmentTag = "FragmentLoginWithCode";
        }
    }

    private void showPhoneNumberFragment() {
        AppLogger.debug(TAG, "ShowLoginWithPhoneNumberFrag");
        FragmentManager fm = getSupportFragmentManager();
        PhoneLoginFragment lpf = null;
        if (fm.findFragmentByTag("FragmentLoginWithPhoneNumber") == null) {
            lpf = PhoneLoginFragment.newInstance();
        }
        else {
            lpf = (PhoneLoginFragment) fm.findFragmentByTag("FragmentLoginWithPhoneNumber");
        }
        if (lpf != null && !lpf.isVisible() && !isFinishing() && !isDestroyed()) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.loginRootView, lpf, "FragmentLoginWithPhoneNumber");
            transaction.commit();
            currentFragmentTag = "FragmentLoginWithPhoneNumber";
        }
    }

    private void showOtpOrBypassFragment() {
        AppLogger.debug(TAG, "ShowLoginOTPorBypassFrag");
        FragmentManager fm = getSupportFragmentManager();
        TwoFactorValidationFragment loof = null;
        if (fm.findFragmentByTag("FragmentLoginOtpOrBypass") == null) {
            loof = TwoFactorValidationFragment.newInstance();
        }
        else {
            loof = (TwoFactorValidationFragment) fm.findFragmentByTag("FragmentLoginOtpOrBypass");
        }
        if (loof != null && !loof.isVisible() && !isFinishing() && !isDestroyed()) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.loginRootView, loof, "FragmentLoginOtpOrBypass");
            transaction.commit();
            currentFragmentTag = "FragmentLoginOtpOrBypass";
        }
    }

    private void showWaitingForAuthFragment() {
        AppLogger.debug(TAG, "ShowLoginWaitinngForAuthFrag");
        FragmentManager fm = getSupportFragmentManager();
        WaitingApprovalFragment lwaf = null;
        if (fm.findFragmentByTag("FragmentLoginWaitingForAuth") == null) {
            lwaf = WaitingApprovalFragment.newInstance();
        }
        else {
            lwaf = (WaitingApprovalFragment) fm.findFragmentByTag("FragmentLoginWaitingForAuth");
        }
        if (lwaf != null && !lwaf.isVisible() && !isFinishing() && !isDestroyed()) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.loginRootView, lwaf, "FragmentLoginWaitingForAuth");
            transaction.commit();
            currentFragmentTag = "FragmentLoginWaitingForAuth";
        }
    }

    @Override
    public void showLoginMain() {
        // Sign-in only starts the background service when it is not running yet. The outcome then
        // arrives as a LOGIN_SUCCESS or LOGIN_FAIL broadcast handled by loginReceiver.
        if (!WoowService.isServiceRunning(this)) {

            AppContainer.getInstance().getUserCache().setRetryAllowed(true);

            // The loading dialog is skipped while the waiting-for-authorization fragment is
            // current, since that screen shows its own waiting state.
            if (currentFragmentTag != "FragmentLoginWaitingForAuth")
                progressDialog = LoadingDialog.showLoading(this, getResources().getString(2132019042), getResources().getString(2132019340), true);
            AppLogger.debug(TAG, "Starting service from LoginActivity - signIn");
            AppUtils.startServiceByClass(this, com.velvevel.talk.managers.WoowService.class, false);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Every login fragment gets this activity as its navigator, so their navigateTo,
        // showLoginMain and showHelp calls come back here.
        super.onAttachFragment(fragment);
        if (fragment instanceof LoginBaseFragment)
        {
            ((LoginBaseFragment) fragment).setNavigator(this);
        }
    }

    /**
     * This method is responsible to handle when the user hits the back button of the system in
     * any of all the available Login screens.
     */
    @Override
    public void onBackPressed() {
        // Back on the phone-number screen returns to the main fragment and clears the saved
        // credentials, including the country code. Every other screen uses the default back
        // behavior.
        if (currentFragmentTag.equals("FragmentLoginWithPhoneNumber")) {
            clearSavedCredentials();
            showLoginMainFragment();
        } else
            super.onBackPressed();
    }

    /**
     * This method is called when the activity login is created.
     *
     * @param savedInstanceState : the bundle holding information saved by the system.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLogger.debug(TAG, "Login activity onCreate " + this);
        super.onCreate(savedInstanceState);
        // A storage load failure is only logged and creation continues. The view model is assigned
        // before prefill and before the receiver is registered, because both read it.
        UiUtils.releaseScreenState();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        try {
            AppContainer.getInstance().getStorageManager().loadFromCache(this);
        } catch (TalkStateException e) {
            AppLogger.errorWithException(TAG, "storage not ready", e);
        }

        loginLayout = (LoginLayout) android.view.View.inflate(this, 2131558512, null);
        loginLayout.setViewListener(viewListener);
        setContentView(loginLayout);

        loginViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);

        prefillCredentials();

        // All three registrations use one receiver object that is not exported, so only broadcasts
        // from inside the app reach it.
        registerReceiver(loginReceiver, new IntentFilter("com.velvevel.talk.android.LOGIN_SUCCESS"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(loginReceiver, new IntentFilter("com.velvevel.talk.android.LOGIN_FAIL"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(loginReceiver, new IntentFilter("com.velvevel.talk.android.WS_COUNTRIES_UPDATED"), Context.RECEIVER_NOT_EXPORTED);


        // A stored country code sends the user straight to the phone-number fragment. Otherwise
        // the main fragment is shown.
        if (!TextUtils.isEmpty(AppStorage.getInstance().getClearableSecurePrefsStore().readString("country_iso_code", null))) {
            showPhoneNumberFragment();
        } else {
            showLoginMainFragment();
        }

        // The failure alert is deferred to onResume so that it is shown once the activity is in
        // the foreground.
        if (getIntent().getExtras() != null && getIntent().getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON") != null) {
            showFailureOnResume = true;
        }

        loginLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // Treats a height gap above 100dp as an open soft keyboard. Example: root
                        // 2000px, layout 1200px, 100dp at density 3 equals 300px, and 800 > 300
                        // counts as open. The flag is reset only when it is currently true, which
                        // avoids repeated updates.
                        if (loginLayout.getRootView().getHeight() - loginLayout.getHeight() > UiUtils.dpToPx(LoginActivity.this, 100)) {
                            loginViewModel.setInProgress(true);
                            loginLayout.scrollToUpperThird();
                        } else {
                            if (loginViewModel.getInProgress().getValue() != null && loginViewModel.getInProgress().getValue()) {
                                loginViewModel.setInProgress(false);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The IllegalArgumentException is swallowed in case the receiver was already unregistered.
        if (loginReceiver != null) {
            try {
                unregisterReceiver(loginReceiver);
            } catch (IllegalArgumentException ex) {
                // exception means the client is already unregistered
            }
        }

        AppLogger.verbose(TAG, "destroy login");
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls in startNextScreen, the receiver and onResume see
        // the new extras. Credentials are prefilled again, but the current fragment stays.
        setIntent(intent);
        prefillCredentials();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UiUtils.releaseScreenState();
        // Matches the user-interaction call in onResume so the user cache can track when this
        // screen is in the foreground.
        AppContainer.getInstance().getUserCache().onUserActivityEnded();

    }

    @Override
    protected void onResume() {
        super.onResume();
        AppContainer.getInstance().getDomainCheck().checkDomains();
        AppContainer.getInstance().getUserCache().onUserInteraction();
        UiUtils.restoreScreenState();
        // The flag is cleared first so the alert is shown once. Only the three credential reasons
        // produce an alert here, and other reasons show nothing on resume.
        if (showFailureOnResume) {
            showFailureOnResume = false;

            String reason = getIntent().getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON");
            if (reason.equals("com.velvevel.talk.android.LOGIN_FAILED_WRONG_CREDENTIALS") ||
                    reason.equals("com.velvevel.talk.android.LOGIN_FAILED_SUSPENDED") ||
                    reason.equals("com.velvevel.talk.android.LOGIN_FAILED_BRUTE_FORCE_PROTECTION")) {
                WoowAlertDialog dialog = new WoowAlertDialog.Builder(this, WoowAlertDialog.AlertType.ALERT_OK, getString(2132019332)).build();
                dialog.show();
            }
        }
    }

    @Override
    public void showHelp() {
        // Opens the forgot-password path. The reset-offer dialog in handleLoginFailure also uses
        // it.
        UrlLauncher.openUrlFromPath(this, "/forgot-password");
    }

    @Override
    public void navigateTo(String fragmentTag, TwoFactorLoginFragment.TwoFactorMode parameter) {
        // Maps fragment tags to show methods. Any mode other than OTP, including null, opens the
        // code screen in BYPASS mode. The phone-number tag and unknown tags are ignored.
        switch (fragmentTag) {
            case "FragmentLoginMain":
                showLoginMainFragment();
                break;
            case "FragmentLoginOtpOrBypass":
                showOtpOrBypassFragment();
                break;
            case "FragmentLoginWithCode":
                if(parameter == TwoFactorLoginFragment.TwoFactorMode.OTP) {
                    showLoginWithCodeFragment(TwoFactorLoginFragment.TwoFactorMode.OTP);
                }
                else {
                    showLoginWithCodeFragment(TwoFactorLoginFragment.TwoFactorMode.BYPASS);
                }
                break;
            case "FragmentLoginWaitingForAuth":
                showWaitingForAuthFragment();
                break;
            default:
                break;
        }
    }
}
