/*
 * Tracks whether the user is signed in to the web service and to the chat engine. It turns sign-in
 * results into broadcast intents, wipes storage or stops the chat service on hard failures, and
 * starts a batch of account, contact and config requests after a successful sign-in. Between
 * screens it keeps an activity counter that drives a three-minute logout countdown under a partial
 * wake lock, plus a short session countdown whose end restarts the chat service on the next
 * interaction. It also builds encrypted tokens with a persisted counter and writes backup codes to
 * a file. It runs a cancellable address-book sync thread. The flags jabberLoggedIn, wsLoggedIn and
 * connecting, the counter activeSessions and the listener list are shared by all of these paths.
 */
package com.velvevel.talk.managers;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.DownloadManager;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.crypto.RSAEncrypter;
import com.nimbusds.jwt.EncryptedJWT;
import com.nimbusds.jwt.JWTClaimsSet;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.adsconfig.biz.entities.AdConfig2;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.datatypes.WOOW_TALK_ERROR_CODE;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.features.offlinewebsites.OfflineWebsitesManager;
import com.velvevel.talk.interfaces.ResultCallback;
import com.velvevel.talk.new_arch.business.entity.shop.ShopItem;
import com.velvevel.talk.new_arch.repository.manager.ResettableBusinessManager;
import com.velvevel.talk.pojos.enums.LoginType;
import com.velvevel.talk.pojos.enums.MediaType;
import com.velvevel.talk.pojos.interfaces.LifecycleCallbacks;
import com.velvevel.talk.pojos.mappers.ProfileMapper;
import com.velvevel.talk.pojos.mappers.WoowProfileMapper;
import com.velvevel.talk.pojos.views.AddressBookContact;
import com.velvevel.talk.pojos.views.PhoneVerificationView;
import com.velvevel.talk.pojos.webservice.WsSession;
import com.velvevel.talk.pojos.webservice.PersonalInfo;
import com.velvevel.talk.pojos.webservice.UserAccount;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.pojos.ws.userprofiles.WoowSignInResponse;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.ContactsReader;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.InputUtils;
import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.utils.ScopedStorageUtils;
import com.velvevel.talk.utils.TextFormatUtils;
import com.torlarex.commons.AsyncExecutor;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.SignInErrorResponse;
import com.torlarex.networklib.pojos.responses.SignInWithHeadersResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.pojolib.enums.ResourceStatus;
import com.torlarex.pojolib.livedata.Resource;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Acts as its own LifecycleOwner so LiveData can be observed with no screen attached. The registry
 * is moved to STARTED in the constructor and to DESTROYED in disposeLogin, so observers bound to
 * this owner receive values only between those two calls.
 */
public class LoginManager implements LifecycleOwner {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the same status codes that mapStatusToErrorCode has cases for, with 500 standing in
     * for its "500 and above" branch.
     */
    public static final int[] HTTP_STATUS_CODES = new int[] {400, 401, 403, 409, 417, 423, 424, 425, 426, 427, 428, 429, 430, 451, 500};
    /**
     * handleLoginError checks membership in this list before it cancels notifications, logs out of
     * the chat engine and stops the service. PHONE_NUMBER_NOT_VALIDATED (mapped from 417) and
     * INTERNAL_SERVER_ERROR are not listed. A 417 therefore only resets account state and hands
     * the response to the backend config.
     */
    public static final String[] LOGIN_FAILURE_ACTIONS = new String[] {
        "com.velvevel.talk.android.LOGIN_FAILED_WRONG_CREDENTIALS",
        "com.velvevel.talk.android.LOGIN_FAILED_SUSPENDED",
        "com.velvevel.talk.android.LOGIN_FAILED_PHONE_NUMBER_WRONG_COUNTRY",
        "com.velvevel.talk.android.LOGIN_FAILED_BRUTE_FORCE_PROTECTION",
        "com.velvevel.talk.android.LOGIN_FAILED_2FA_DEVICE_AUTHORIZATION_DENIED",
        "com.velvevel.talk.android.LOGIN_FAILED_2FA_NO_MEANS_OF_LOGIN",
        "com.velvevel.talk.android.LOGIN_FAILED_2FA_OTP_OR_BYPASS",
        "com.velvevel.talk.android.LOGIN_FAILED_2FA_OTP_PENDING",
        "com.velvevel.talk.android.LOGIN_FAILED_2FA_OTP_TIMED_OUT",
        "com.velvevel.talk.android.LOGIN_FAILED_2FA_WAITING_FOR_PUSH_AUTHORIZATION",
        "com.velvevel.talk.android.LOGIN_FAILED_2FA_PUSH_TIMED_OUT",
        "com.velvevel.talk.android.LOGIN_FAILED_2FA_UNTRUSTED_DEVICE"
    };

    /**
     * Created lazily in startLogoutTimer and set back to null in its onFinish. A null value, also
     * seen by getLogoutTimer callers, means no countdown exists or the last one finished.
     */
    private CountDownTimer logoutTimer;
    /**
     * Held while the logout countdown runs so the countdown can reach onFinish with the screen
     * off. It is released on finish or on the next user interaction.
     */
    private PowerManager.WakeLock logoutWakeLock;
    /**
     * Counts screens that reported an interaction and have not yet reported its end.
     * onUserInteraction adds one and onUserActivityEnded subtracts one but never goes below 0; a
     * value above 0 counts as "user present".
     */
    private int activeSessions = 0;
    private float lastProximityDistance;
    /**
     * Final, so getPrivateChatEndBehavior always returns 0.
     */
    private final int privateChatEndBehavior = 0;
    private String lastError = null;
    private String authToken;
    private String authSecret;
    private boolean retryAllowed = false;
    /**
     * Read and replaced by startContactsSync and cleared by autoPopulateContacts. The
     * interrupt-and-clear steps take the LoginManager.class lock so two syncs do not both clear
     * it.
     */
    private Thread contactsThread;
    private WsSession wsSession;
    /**
     * Volatile so a change made on one thread is seen by readers on other threads without locking.
     */
    private volatile boolean encryptionEnabled = true;
    private String referralUsername;
    private String referralEmail;
    private float fontScale;
    /**
     * When true, a successful sign-in broadcasts LOGIN_SUCCESS instead of starting the chat
     * connection. handleSuccessfulLogin clears it after broadcasting.
     */
    private boolean loginFromWs;
    private boolean serviceRunning;
    /**
     * Keeps observeConsentState from stacking a second ad-config observer while one is still
     * waiting for its first value.
     */
    private boolean consentObserving;

    /**
     * Set from outside through setWsLoggedIn. Together with jabberLoggedIn it makes up
     * isFullyLoggedIn.
     */
    private boolean wsLoggedIn;
    /**
     * Changed through updateJabberStatus, which also tells listeners about transitions, or through
     * setJabberLoggedIn, which does not.
     */
    private boolean jabberLoggedIn;
    /**
     * Set to true only in loginToJabber2, after the first accepted Login call. This keeps
     * notifyLoginSucceeded from firing more than once per instance.
     */
    private boolean jabberNotified;
    /**
     * Changed only through setConnecting, which also broadcasts CONNECTING_STATUS_CHANGED.
     */
    private boolean connecting;

    /**
     * One-second countdown started when user activity ends. When it finishes it sets sessionEnded
     * and clears itself.
     */
    private CountDownTimer sessionTimer;
    /**
     * Read and reset by onUserInteraction, which restarts the chat service when this is true.
     */
    private boolean sessionEnded;

    private List<LifecycleCallbacks> listeners;
    /**
     * Read by isLoginFinished, which is true only for FINISHED.
     */
    private LoginStep loginStep = LoginStep.NONE;

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    /**
     * Opens the join page with two query parameters that mark the visit as a new registration made
     * inside the app.
     */
    public static void openJoinPage(Context context) {
        NavigationUtils.openUrlWithQuery(context, "/join-chatapp", true, new String[]{
                "newRegister=true",
                "registerInsideApps=yes"});
    }

    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    /**
     * LiveData delivers only to observers whose owner is at least STARTED, so the registry is
     * advanced to STARTED at once. Without this, the consent observer added in observeConsentState
     * would never be called.
     */
    public LoginManager() {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);

        this.listeners = new ArrayList<>();
        this.loginFromWs = false;
    }

    /**
     * If a countdown already exists, calling start again begins a fresh 1000 ms countdown on the
     * same instance. It ticks every 500 ms only to log the time left.
     */
    private void startSessionTimer() {
        if(sessionTimer == null) {
            sessionTimer = new CountDownTimer(1000, 500) {

                public void onTick(long millisUntilFinished) {
                    AppLogger.debug("LoginManager", "millis left until session end : " + millisUntilFinished);
                }

                public void onFinish() {
                    sessionEnded = true;

                    // Cleared so the next startSessionTimer builds a new instance rather than
                    // reusing a finished one.
                    sessionTimer = null;
                }
            };
        }

        sessionTimer.start();
    }

    /**
     * Builds a 180000 ms countdown whose tick interval equals its length, so onFinish is the only
     * step that acts. It is started only when the private messaging manager reports no session.
     * With a session active, no countdown runs and no wake lock is taken.
     */
    private void startLogoutTimer() {

        if(logoutTimer == null) {
            logoutTimer = new CountDownTimer(180000L, 180000L) {

                public void onTick(long millisUntilFinished) {
                    AppLogger.debug("LoginManager", "Millis left until logout: " + millisUntilFinished);
                }

                // On expiry it releases the wake lock, drops the timer so a later call builds a
                // new one, and stops the background service. The service is not stopped while a
                // call is in progress.
                public void onFinish() {
                    AppLogger.debug("LoginManager", "Millis left until logout: 0");

                    releaseWakeLock();

                    if(logoutTimer != null) {
                        logoutTimer.cancel();
                        logoutTimer = null;
                    }

                    if(AppContainer.getInstance().getCallManager().getCurrentCall() == null) {
                        AppUtils.stopWoowService(WoowApplication.getAppContext());
                    }
                }

            };
        }

        if(!AppContainer.getInstance().getPrivateMessagingManager().hasAnySession()) {
            AppLogger.debug("LoginManager", "Millis left until logout: 180");

            logoutTimer.start();

            // createWakeLock must run before acquireWakeLock, because acquireWakeLock dereferences
            // logoutWakeLock without a null check.
            createWakeLock(WoowApplication.getAppContext());

            acquireWakeLock();
        } else {
            AppLogger.verbose("LoginManager", "manually starting timer fail hasActivePrivateChats()");
        }
    }

    /**
     * Wake locks are reference-counted by default, so the isHeld check keeps repeated starts from
     * stacking acquisitions that one release would not undo. No timeout is given, so the lock
     * stays held until releaseWakeLock runs.
     */
    private void acquireWakeLock() {
        if(!logoutWakeLock.isHeld()) {
            logoutWakeLock.acquire();
        }
    }

    /**
     * Safe to call before createWakeLock has run, or when the lock is not held.
     */
    private void releaseWakeLock() {
        if(logoutWakeLock != null) {
            if(logoutWakeLock.isHeld()) {
                logoutWakeLock.release();
            }
        }
    }

    /**
     * Runs after a successful web-service sign-in and queues the account, logs, contacts,
     * client-version and notification requests in that order. Any pending requests are cleared
     * first. A TalkException from any step, such as a missing user session, skips every step after
     * it; only the awards request has its own catch.
     */
    private void updateServicesAfterLogin(final Context context) {
        WsManager wsManager = AppContainer.getInstance().getWsManager();
        try {
            AppContainer.getInstance().getWsManager().clearPendingRequests();

            wsManager.requestAccountAsync();

            wsManager.requestAccount(context);

            wsManager.syncUserLogs(context);

            wsManager.requestNetworkContacts();

            wsManager.requestClientVersion(context);

            wsManager.requestNewNotificationsCount(context);

            // Earnings need a validated contact. Balance and network size also need the user
            // status to be initialized.
            if (AppContainer.getInstance().getUserSession().hasValidatedContact(context)) {
                wsManager.requestEarnings(false);

                if (AppContainer.getInstance().getUserSession().isStatusInitialized()) {
                    wsManager.requestBalance();

                    wsManager.requestNetworkSizeUpdate(false);
                }

                wsManager.requestEarningsTab(context);
            }

            // Posted to the main thread because LiveData observe and observeForever must be called
            // there, while this method may run elsewhere.
            mainHandler.post(this::observeShopData);

            wsManager.requestClientConfig();

            mainHandler.post(this::observeConsentState);

            Log.i("LoginManager", "updateRestOfTheServices now");

            // The offline website list is emptied before the default set is queued, so each
            // sign-in starts from the same set.
            AppContainer.getInstance().getOfflineWebsitesManager().clear();

            AppContainer.getInstance().getOfflineWebsitesManager().requestDownload(WoowApplication.getAppContext(), OfflineWebsitesManager.createDefaultWebsites(context));

            startContactsSync(context);

            createAccountIfMissing(context);

            try {
                wsManager.requestAwardsSummary(AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId(), context);
            } catch (TalkException ex) {
                ex.printStackTrace();
            }

            // Delayed by 5000 ms after sign-in. When the scheduler has usernames it shows one
            // notification, sets each contact's flag to 1, broadcasts ACTIVITY_CHANGED, clears the
            // pending flag and reschedules alarms. With a null or empty list the pending flag
            // stays set.
            if (AppContainer.getInstance().getBirthdayNotificationScheduler().hasPendingNotification()) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // check that notification exists and trigger it
                        AppLogger.verbose("LOCAL_BIRTHDAYS_NOTIFICATION", "birthday notification treated after user login");
                        ArrayList<String> jids = AppContainer.getInstance().getBirthdayNotificationScheduler().getBirthdayUsernames(false);
                        if (jids != null && !jids.isEmpty()) {

                            AppContainer.getInstance().getNotificationManagerHelper().showBirthdayNotification(context);

                            for(String jid : jids) {
                                AppContainer.getInstance().getContactManager().setBirthdayNotificationFlag(jid, 1);
                            }

                            context.sendBroadcast(new Intent("com.velvevel.talk.android.ACTIVITY_CHANGED"));

                            AppContainer.getInstance().getBirthdayNotificationScheduler().setPendingNotification(false);
                            // reset alarm manager
                            AppLogger.verbose("LOCAL_BIRTHDAYS_NOTIFICATION", "reset birthday notification alarm ");
                            AppContainer.getInstance().getBirthdayNotificationScheduler().scheduleAlarms(context);
                        }
                    }
                }, 5000);
            }
        } catch (TalkException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing for INTERNAL_SERVER_ERROR. For every other action it resets pending login data
     * and passes the error to the backend config. Listed failure actions also cancel
     * notifications, undo the chat login and stop the service. For example, a 401 with
     * retryAllowed true keeps stored data but still logs out. The same 401 with retryAllowed false
     * first wipes storage and reruns app start.
     */
    private void handleLoginError(Context context, String action, SignInErrorResponse errorResponse) {

        if (!action.equals("com.velvevel.talk.android.LOGIN_INTERNAL_SERVER_ERROR")) {
            resetAccountState();

            BackendApi.getInstance().getConfig().handleLoginResponse(null, errorResponse);

            if (AppUtils.containsString(action, LOGIN_FAILURE_ACTIONS)) {

                AppContainer.getInstance().getNotificationManagerHelper().cancelAllNotifications(context);

                if ((action.equals("com.velvevel.talk.android.LOGIN_FAILED_WRONG_CREDENTIALS") && !retryAllowed)
                    || action.equals("com.velvevel.talk.android.LOGIN_FAILED_SUSPENDED")
                    || action.equals("com.velvevel.talk.android.LOGIN_FAILED_BRUTE_FORCE_PROTECTION")) {

                    // True for wrong credentials and for suspension, false for brute-force
                    // protection; it is passed to clearAll as is.
                    final boolean spammer = !action.equals("com.velvevel.talk.android.LOGIN_FAILED_BRUTE_FORCE_PROTECTION");

                    AppStorage.getInstance().clearAll(spammer);

                    // The backend queue is resumed and the ad config cleared after storage is
                    // wiped, so onAppStart then runs against emptied storage.
                    BackendApi.getInstance().resumeRequests();

                    AppContainer.getInstance().getAdConfigManager().clear();

                    AppContainer.getInstance().onAppStart(context);
                }

                // The failed attempt ends: the chat login it started with the refused credentials
                // is undone, so the next attempt logs in (and ends connecting) again.
                if (AppContainer.getInstance().getWoowTalkApi() != null) {
                    AppContainer.getInstance().getWoowTalkApi().Logout();
                }
                // Passing false while the chat was logged in makes every listener receive
                // onRestoreState. Setting connecting to false also broadcasts the status change.
                updateJabberStatus(false);
                setConnecting(context, false);

                AppUtils.stopWoowService(context);
            }
        }
    }

    /**
     * Created once per instance. A partial wake lock keeps the CPU running while the screen may be
     * off.
     */
    private void createWakeLock(final Context context) {
        if (logoutWakeLock == null)
            logoutWakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LOGOUT_WAKE_LOCK_ID");
    }

    /**
     * Runs on contactsThread at the lowest thread priority. It reads the address book, asks the
     * contact manager for the entries that differ, and uploads only when that diff is non-null and
     * non-empty.
     */
    private void autoPopulateContacts(Context context) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

        AppLogger.debug("CONTACTS_WARNING", "LoginManager.autoPopulate() -> begin");

        ArrayList<AddressBookContact> addressBookEntries = ContactsReader.readAddressBook(context);

        // A sync replaced by startContactsSync has been interrupted, so it stops here before
        // diffing or uploading.
        if (Thread.currentThread().isInterrupted()) {
            AppLogger.debug("CONTACTS_WARNING", "LoginManager.autoPopulate() -> Interrupt thread");
            return;
        }

        List differences = AppContainer.getInstance().getContactManager().diffPhoneBook(addressBookEntries);

        AppLogger.debug("CONTACTS_WARNING", "PhoneNumberValidationActivity.autoPopulate() -> diff done. Diffs present: " + (differences != null));

        if (differences != null && !differences.isEmpty()) {
            AppLogger.debug("CONTACTS_WARNING", "LoginManager.autoPopulate() -> start uploadAddressBook(). Upload list size: " + differences.size());

            AppContainer.getInstance().getWsManager().autoPopulateContacts(addressBookEntries, differences);
        }

        // An interrupted thread leaves contactsThread alone, because by then the field may already
        // hold the thread that replaced it.
        if (!Thread.currentThread().isInterrupted()) {
            synchronized (LoginManager.class) {
                contactsThread = null;
            }
        }
    }

    /**
     * Builds the token on the misc-ops pool and passes it to the callback. The callback receives
     * null when createJweToken caught an error.
     */
    public static void requestJweToken(final ResultCallback callback) {

        AsyncExecutor.executeWithLogging(LoginManager::buildJweToken,
                AppContainer.getInstance().getMiscOpsThreadPool().getExecutor(),
                result -> notifyResult(callback, result),
                WoowApplication.getInstance().getLogger(),
                WoowApplication.getInstance().getCrashListener());
    }

    private static String buildJweToken() throws Exception {
        return createJweToken();
    }

    private static void notifyResult(final ResultCallback callback, final String result) {
        callback.onResult(result);
    }

    /**
     * Encrypts a small claims set to the embedded RSA public key and returns the JWE compact
     * serialization, or null if key parsing or encryption fails. The counter is stored before
     * encryption, so a failed attempt still uses up one counter value.
     */
    private static String createJweToken() {
        String encodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA2ZcAfEfeAXsv/oVAI/tc\nWqYw7Ir3sY2f+Of51P4IsQH2470H1Qd8OHzN/oWyWCo4b99t2Qn34Jg2j7/JZ3wU\nsr2jnBxYJ5PO6p0JPdLv5MG8xDFbBZtH0+IrrzHQNUAj6gfKtM/KiP3vNbuLe8dz\nQkEbw1edbxj5hR8d/XFvfuXQWXRBzvAMIJYakHobFEE8WH1mRNgnoFMq7l14f0cO\n9YuY4kcnCpu7G+j0qeCTicQyx4HrrSv4SziGvs0hYx0scOk26kFVNbDE7n2iDSeo\n3zA3AftxxF8exBqALJSMEVEVQY3nArMxD7VtKQ0h29xOr8FTdpK547gd90F2SmAb\nAwIDAQAB";
        int _counter = 0;
        try
        {
            AppLogger.debug("LoginManager", "generateJWEToken");
            byte[] encodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);

            X509EncodedKeySpec spec = new X509EncodedKeySpec(encodedKey);
            KeyFactory rsaKeyFac = KeyFactory.getInstance("RSA");
            RSAPublicKey publicKey = (RSAPublicKey) rsaKeyFac.generatePublic(spec);
            AppStorage storage = AppStorage.getInstance();
            // Example: a stored 0 becomes a random start of 1 to 100000 (nextInt gives 0..99999,
            // plus 1). A stored 41 becomes 42, and Integer.MAX_VALUE wraps to 1, so the saved
            // value is never 0 again.
            _counter = storage.getAccountPrefsStore().readInt("jwe_token_counter", 0);
            if (_counter == 0){
                _counter = _counter + (new Random().nextInt(100000) + 1);
            }
            else if (_counter == Integer.MAX_VALUE)
                _counter = 1;
            else
                _counter++;
            storage.getAccountPrefsStore().setInt("jwe_token_counter", _counter);

            // The audience is "2fa". The claims carry the device id, the fixed platform "ANDROID",
            // the counter and the issue time in whole seconds since the epoch.
            JWTClaimsSet claims = new JWTClaimsSet.Builder()
                    .audience("2fa")
                    .claim("did", AppContainer.getInstance().getDeviceId())
                    .claim("pfm", "ANDROID")
                    .claim("cnt", _counter)
                    .claim("iat", System.currentTimeMillis() / 1000)
                    .build();

            // The content key is wrapped with RSA-OAEP using SHA-512. Content encryption is
            // AES-256-GCM from API 24, and AES-256-CBC with HMAC-SHA-512 below that.
            JWEAlgorithm alg = JWEAlgorithm.RSA_OAEP_512;
            JWEHeader header;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                header =  new JWEHeader(alg, EncryptionMethod.A256GCM);
            else
                header =  new JWEHeader(alg, EncryptionMethod.A256CBC_HS512);

            JWEObject jweObject =
                    new EncryptedJWT(
                            header,
                            claims);
            RSAEncrypter encrypter = new RSAEncrypter(publicKey);
            jweObject.encrypt(encrypter);

            String s = jweObject.serialize();
            return s;

        }
        catch (JOSEException | NoSuchAlgorithmException | InvalidKeySpecException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Marks the app as connecting, which broadcasts the change, then starts the chat login through
     * the user cache. handleLoginError sets connecting back to false if that login fails.
     */
    private void finishConnecting(Context context) {
        setConnecting(context, true);

        AppContainer.getInstance().getUserCache().loginToJabber2();
    }

    /**
     * Success callback of checkAdsAllowed. It ignores the response body, marks the fraud check as
     * not running and notifies that the check completed.
     */
    private static void resetFraudCheck(final StringMapResponse response) {
        AppContainer.getInstance().getAdMeFraudChecker().setCheckRunning(false);
        AppContainer.getInstance().getAdMeFraudChecker().notifyCheckCompleteAsync();
    }

    /**
     * Error callback of checkAdsAllowed. It clears the fraud-check state and broadcasts that the
     * initial check is complete.
     */
    private static void onFraudCheckComplete(Context context, EmptyResponse response, String error) {
        AppContainer.getInstance().getAdMeFraudChecker().clearStateAsync();
        context.sendBroadcast(new Intent("com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE"));
    }

    /**
     * Runs on the main thread. It needs both the account id and the country; a TalkException
     * leaves them null, and then no shop load starts.
     */
    private void observeShopData() {
        String accountId = null;
        String country = null;
        try {
            accountId = AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId();

            country = AppContainer.getInstance().getUserSession().getUserProfile().getCountry();
        } catch (TalkException ex) {
            ex.printStackTrace();
        }

        if (!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(country)) {

            final LiveData<Resource<List<ShopItem>>> resource = ResettableBusinessManager.getInstance().getRepository().getShops();

            // An observeForever observer is never removed for you, so it removes itself once a
            // SUCCESS or ERROR arrives and keeps listening through LOADING values. It is
            // registered before loadShops so it sees that load's results.
            resource.observeForever(new Observer<Resource<List<ShopItem>>>() {
                @Override
                public void onChanged(Resource<List<ShopItem>> result) {
                    // stop observing once the request has completed either way
                    if (result.getStatus() == ResourceStatus.SUCCESS || result.getStatus() == ResourceStatus.ERROR) {
                        resource.removeObserver(this);
                    }
                }
            });

            ResettableBusinessManager.getInstance().getRepository().loadShops();
        }
    }

    /**
     * Used to get the error code to be shown depending on the http response code
     * @param statusCode http response code
     * @param isRequestWSSignIn boolean that checks where the request came from ws sign in
     * @return error code string of current login if any, null otherwise
     */
    private String mapStatusToErrorCode(final int statusCode, final boolean isRequestWSSignIn) {

        // Examples: 401 maps to WRONG_CREDENTIALS. 403 maps to WRONG_CREDENTIALS only for a
        // web-service sign-in and otherwise returns null. 503 maps to INTERNAL_SERVER_ERROR, while
        // 404 or 418 fall through the default branch and return null.
        switch (statusCode) {
            case 400: {
                return "com.velvevel.talk.android.LOGIN_FAILED_SUSPENDED";
            }
            case 401: {
                return "com.velvevel.talk.android.LOGIN_FAILED_WRONG_CREDENTIALS";
            }
            case 403: {
                if (isRequestWSSignIn) {
                    return "com.velvevel.talk.android.LOGIN_FAILED_WRONG_CREDENTIALS";
                }
                // Breaks out to the final return null, which tells handleFailedWsLogin to use its
                // older failure path.
                break;
            }
            case 409: {
                return "com.velvevel.talk.android.LOGIN_FAILED_PHONE_NUMBER_WRONG_COUNTRY";
            }
            case 417: {
                return "com.velvevel.talk.android.LOGIN_FAILED_PHONE_NUMBER_NOT_VALIDATED";
            }
            case 423: {
                return "com.velvevel.talk.android.LOGIN_FAILED_2FA_NO_MEANS_OF_LOGIN";
            }
            case 424: {
                return "com.velvevel.talk.android.LOGIN_FAILED_2FA_OTP_OR_BYPASS";
            }
            case 425: {
                return "com.velvevel.talk.android.LOGIN_FAILED_2FA_UNTRUSTED_DEVICE";
            }
            case 426: {
                return "com.velvevel.talk.android.LOGIN_FAILED_2FA_WAITING_FOR_PUSH_AUTHORIZATION";
            }
            case 427: {
                return "com.velvevel.talk.android.LOGIN_FAILED_2FA_DEVICE_AUTHORIZATION_DENIED";
            }
            case 428: {
                return "com.velvevel.talk.android.LOGIN_FAILED_2FA_OTP_PENDING";
            }
            case 429: {
                return "com.velvevel.talk.android.LOGIN_FAILED_2FA_PUSH_TIMED_OUT";
            }
            case 430: {
                return "com.velvevel.talk.android.LOGIN_FAILED_2FA_OTP_TIMED_OUT";
            }
            case 451: {
                return "com.velvevel.talk.android.LOGIN_FAILED_BRUTE_FORCE_PROTECTION";
            }
            default: {
                // server errors
                if (statusCode >= 500) {
                    return "com.velvevel.talk.android.LOGIN_INTERNAL_SERVER_ERROR";
                }
            }

        }

        return null;
    }

    /**
     * Observes the ad config with this object as owner. The observer handles only its first value,
     * then refreshes the config when that value is null or expired.
     */
    private void observeConsentState() {
        if (consentObserving) {
            return;
        }

        consentObserving = true;

        final Observer<AdConfig2> adsObserver = new Observer<AdConfig2>() {
            @Override
            public void onChanged(final AdConfig2 adConfig) {
                // Removed before refresh is called, so the value the refresh produces is not
                // handled again by this observer.
                AppContainer.getInstance().getAdConfigManager().getConfig().removeObserver(this);
                if (adConfig == null || adConfig.isExpired()) {
                    AppContainer.getInstance().getAdConfigManager().refresh();
                }
                consentObserving = false;
            }
        };
        AppContainer.getInstance().getAdConfigManager().getConfig().observe(this, adsObserver);
    }

    public String getLastError() {
        return lastError;
    }

    public int getActiveSessions() {
        return activeSessions;
    }

    public float getFontScale() {
        return fontScale;
    }

    public String getAuthSecret() {
        return authSecret;
    }

    public String getAuthToken() {
        return authToken;
    }

    public CountDownTimer getLogoutTimer() {
        return logoutTimer;
    }

    /**
     * Acts only on transitions. Going from false to true calls onSaveState on each listener and
     * going from true to false calls onRestoreState. Passing the current value again changes
     * nothing and calls no listener.
     */
    public void updateJabberStatus(boolean isConnected) {
        boolean wasConnected = jabberLoggedIn;

        jabberLoggedIn = isConnected;

        for(LifecycleCallbacks listener : listeners) {
            if(isConnected && !wasConnected) {
                listener.onSaveState();
            } else {
                if(!isConnected && wasConnected) {
                    listener.onRestoreState();
                }
            }
        }
    }

    /**
     * Prefers the session's name over its username when the name is non-empty;
     * handleSuccessfulLogin moves the typed identifier into name. The email check runs before the
     * phone check, so input that passes both counts as EMAIL, and anything else is USERNAME.
     */
    public LoginType getLoginIdentifierType() {
        String identifier = AppContainer.getInstance().getUserCache().getWsSession().getUsername();

        if(!TextUtils.isEmpty(AppContainer.getInstance().getUserCache().getWsSession().getName())) {
            identifier = AppContainer.getInstance().getUserCache().getWsSession().getName();
        }

        if(InputUtils.isValidInput(identifier)) {
            return LoginType.EMAIL;
        }

        if(TextFormatUtils.isPhoneNumber(identifier)) {
            return LoginType.PHONE_NUMBER;
        }

        return LoginType.USERNAME;
    }

    /**
     * Handles a chat-engine error. Bad credentials go through the same handling as a 401 from the
     * web service and then broadcast a failure. Connection errors broadcast NO_INTERNET or TIMEOUT
     * and retry the chat login later or at once. "Already logged in" just marks the chat as
     * connected.
     */
    public void handleConnectionError(final Context context, WOOW_TALK_ERROR_CODE errorEnum) {
        if(errorEnum == WOOW_TALK_ERROR_CODE.WOOW_TALK_EMPTY_PASSWORD
                || errorEnum == WOOW_TALK_ERROR_CODE.WOOW_TALK_ERROR_UNAUTHORIZED
                || errorEnum == WOOW_TALK_ERROR_CODE.WOOW_TALK_INVALID_JID) {
            SignInErrorResponse errorResponse = new SignInErrorResponse();
            errorResponse.setStatusCode(401);

            handleLoginError(context, "com.velvevel.talk.android.LOGIN_FAILED_WRONG_CREDENTIALS",
                    errorResponse);

            Intent intent = new Intent("com.velvevel.talk.android.LOGIN_FAIL");
            intent.putExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON", "com.velvevel.talk.android.LOGIN_FAILED_WRONG_CREDENTIALS");
            context.sendBroadcast(intent);
        } else if(errorEnum == WOOW_TALK_ERROR_CODE.WOOW_TALK_CONNECTION_FAILED) {
            Intent intent = new Intent("com.velvevel.talk.android.LOGIN_FAIL");
            intent.putExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON", "com.velvevel.talk.android.LOGIN_FAILED_NO_INTERNET");
            // The no-argument Handler uses the calling thread's Looper, so this branch must run on
            // a thread that has one. The retry after 30 s is skipped when there is no conversation
            // manager.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(AppContainer.getInstance().getConversationManager() != null) {
                        AppContainer.getInstance().getUserCache().loginToJabber2();
                    }
                }
            }, 30000);
            context.sendBroadcast(intent);
        } else if(errorEnum == WOOW_TALK_ERROR_CODE.WOOW_TALK_ALREADY_LOGGED_IN) {
            updateJabberStatus(true);
        } else if(errorEnum == WOOW_TALK_ERROR_CODE.WOOW_TALK_CONNECTION_FAILED_RETRY_LATER) {
            Intent intent = new Intent("com.velvevel.talk.android.LOGIN_FAIL");
            intent.putExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON", "com.velvevel.talk.android.LOGIN_FAILED_TIMEOUT");
            context.sendBroadcast(intent);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // doInBackground does nothing; the task only serves to run loginToJabber2 in
                    // onPostExecute on the main thread.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            AppContainer.getInstance().getUserCache().loginToJabber2();
                            super.onPostExecute(aVoid);
                        }
                    }.execute();
                }
            }, (new Random().nextInt(5) + 5) * 1000);
        } else {
            Intent intent = new Intent("com.velvevel.talk.android.LOGIN_FAIL");
            intent.putExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON", "com.velvevel.talk.android.LOGIN_FAILED_TIMEOUT");
            context.sendBroadcast(intent);
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    AppContainer.getInstance().getUserCache().loginToJabber2();
                    super.onPostExecute(aVoid);
                }
            }.execute();
        }
    }

    /**
     * Writes the codes on a background thread, overwriting any earlier file. From API 29 the file
     * goes in private app storage and is copied to Downloads with a notification. Before that it
     * goes straight into the public Downloads folder and is registered with DownloadManager.
     */
    public void saveBackupCodes(final String[] primaryCodes, final String[] secondaryCodes) {
        AppContainer.getInstance().getMiscOpsThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                try {
                    File aFile;

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        aFile = new File(WoowApplication.getAppContext().getFilesDir(),
                                "chatapp-backup-codes.txt");
                    } else {
                        aFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "chatapp-backup-codes.txt");
                    }

                    // exists is checked again after createNewFile, so a file that could not be
                    // created is not written.
                    if (!aFile.exists()) {
                        aFile.createNewFile();
                    }

                    if (aFile.exists()) {
                        // Example: primary {"11","22"} with secondary null gives "<primary label>
                        // 11, 22". A non-null secondary array adds a new line, its label and its
                        // comma-separated codes.
                        String data = WoowApplication.getAppContext().getString(R.string.woow_2fa_primary_codes) + " ";

                        if(primaryCodes != null) {

                            for(int i = 0; i < primaryCodes.length; i++) {
                                data += primaryCodes[i];

                                if(i != primaryCodes.length - 1) {
                                    data += ", ";
                                }
                            }
                        }

                        if(secondaryCodes != null) {
                            data += "\n" + WoowApplication.getAppContext().getString(R.string.woow_2fa_temp_codes) + " ";

                            for(int i = 0; i < secondaryCodes.length; i++) {
                                data += secondaryCodes[i];

                                if(i != secondaryCodes.length - 1) {
                                    data += ", ";
                                }
                            }
                        }

                        FileOutputStream fileOutputStream = new FileOutputStream(aFile, false);
                        fileOutputStream.write(data.getBytes());

                        fileOutputStream.flush();
                        fileOutputStream.close();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ScopedStorageUtils.copyToDownloads(aFile.getPath(), MediaType.UNKNOWN, aFile.getName(), false);
                            AppContainer.getInstance().getNotificationManagerHelper().showBackupCodesNotification(WoowApplication.getAppContext());
                        } else {
                            DownloadManager manager = (DownloadManager) WoowApplication.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);

                            if(manager != null) {
                                manager.addCompletedDownload("chatapp-backup-codes.txt",
                                        "chatapp-backup-codes.txt", true, "text/plain",
                                        aFile.getAbsolutePath(), aFile.length(), true);
                            }
                        }
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * A status that mapStatusToErrorCode knows goes through handleLoginError. Then one LOGIN_FAIL
     * broadcast carries the status, the country ISO code (may be null) and the mapped reason. For
     * example 401 takes this path, while 404 maps to null and falls back to
     * handleLoginFailureReason with the caller's errorCode.
     */
    public void handleFailedWsLogin(final Context context, final SignInErrorResponse errorResponse, final String errorCode, boolean isRequestInsideAWS) {
        AppLogger.debug("LoginManager", "handleFailedWsLogin " + errorResponse.getStatusCode());

            final String errorCodeActual = mapStatusToErrorCode(errorResponse.getStatusCode(), isRequestInsideAWS);
            // if we can map the error from http code, then we show this way, otherwise we follow
            // the old logic
            if (!TextUtils.isEmpty(errorCodeActual)) {
                handleLoginError(context, errorCodeActual, errorResponse);
                Intent intent = new Intent("com.velvevel.talk.android.LOGIN_FAIL");
                intent.putExtra("com.velvevel.talk.android.LOGIN_FAILED_WS_STATUS_CODE", errorResponse.getStatusCode());
                intent.putExtra("com.velvevel.talk.android.LOGIN_FAILED_WS_COUNTRY_ISO_CODE", getCountryIsoFromResponse(errorResponse));
                intent.putExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON", errorCodeActual);

                context.sendBroadcast(intent);
            } else {
                // old login logic for failed signin
                handleLoginFailureReason(context, errorCode, isRequestInsideAWS);
            }

    }

    /**
     * Clears the fraud-check state even when the reason is empty. Only NO_INTERNET and TIMEOUT are
     * broadcast, and only for a web-service sign-in or while the chat is logged in; any other
     * reason is dropped.
     */
    public void handleLoginFailureReason(final Context context, String failureReason, boolean isWsSignIn) {

        AppContainer.getInstance().getAdMeFraudChecker().clearStateAsync();

        if(TextUtils.isEmpty(failureReason)) {
            return;
        }

        Intent intent = new Intent("com.velvevel.talk.android.LOGIN_FAIL");

        if("com.velvevel.talk.android.LOGIN_FAILED_NO_INTERNET".equals(failureReason)) {
            if (isWsSignIn || jabberLoggedIn) {
                intent.putExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON", "com.velvevel.talk.android.LOGIN_FAILED_NO_INTERNET");
                context.sendBroadcast(intent);
            }
        }

        if("com.velvevel.talk.android.LOGIN_FAILED_TIMEOUT".equals(failureReason)) {
            if (isWsSignIn || jabberLoggedIn) {
                intent.putExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON", "com.velvevel.talk.android.LOGIN_FAILED_TIMEOUT");
                context.sendBroadcast(intent);
            }
        }
    }

    /**
     * Expects setWsSession to have been called. When not already connecting, a first sign-in with
     * a loaded profile moves the typed identifier into name, replaces username with the account's
     * username and starts the chat connection on the main thread. If loginFromWs is set or the
     * chat is already up, it broadcasts LOGIN_SUCCESS instead.
     */
    public void handleSuccessfulLogin(final Context context, SignInWithHeadersResponse headers, WoowSignInResponse response, boolean isRequestToWS, boolean isRequestInsideAWS) {

        AppLogger.debug("LoginManager", "handleSuccessfulWsLogin -> isConnecting(): " + isConnecting());

        UserAccount userSession = null;
        // A TalkException leaves userSession null, which skips the chat-connection branch below.
        try {
            userSession = AppContainer.getInstance().getUserSession();
        } catch (TalkException ex) {
        }

        AppStorage.getInstance().getAccountPrefsStore().setString("last_logged_in_username", getWsSession().getUsername());

        if(!isConnecting()) {
            if (!loginFromWs && !jabberLoggedIn) {
                if (isRequestInsideAWS && userSession != null && userSession.getUserProfile() != null) {
                    getWsSession().setName(getWsSession().getUsername());
                    getWsSession().setUsername(userSession.getUserProfile().getWsUsername());

                    mainHandler.post(() -> finishConnecting(context));
                }
            } else {
                context.sendBroadcast(new Intent("com.velvevel.talk.android.LOGIN_SUCCESS"));

                loginFromWs = false;
            }
        }

        // Only requests sent to the web service start the ads check and the post-login requests.
        // The ads check uses a queue policy that discards a new duplicate request.
        if(isRequestToWS) {

            FileUtils.ensureMediaDirExists();

            BackendApi.getInstance().checkAdsAllowed(
                    RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW),
                    response1 -> resetFraudCheck(response1),
                    (response1, errorCode) -> onFraudCheckComplete(context, response1, errorCode));

            updateServicesAfterLogin(context);
        }

    }

    /**
     * Each call adds one to activeSessions. If a logout countdown exists it is cancelled and the
     * wake lock released, but the timer is kept for reuse. A session countdown that already
     * finished then restarts the chat service in foreground mode when the chat is logged in, the
     * web service is not, and no service is running.
     */
    public void onUserInteraction() {
        activeSessions++;

        if(logoutTimer != null) {
            logoutTimer.cancel();

            releaseWakeLock();

            if(sessionEnded) {
                sessionEnded = false;

                if(jabberLoggedIn && !wsLoggedIn && !serviceRunning) {
                    WoowService service = AppContainer.getInstance().getWoowService();

                    if(service != null) {
                        AppContainer.getInstance().getUserCache().startChatService(service,
                                true, false);
                    }
                }
            }
        }
    }

    /**
     * Clears the fraud-check state and the pending login data. A missing user session is caught
     * and only printed.
     */
    public void resetAccountState() {
        AppContainer.getInstance().getAdMeFraudChecker().clearStateAsync();
        try {
            AppContainer.getInstance().getUserSession().getStatus().setPendingLoginData(null);
        } catch (TalkException ex) {
            ex.printStackTrace();
        }
    }

    public boolean isConnecting() {
        return connecting;
    }

    public boolean isFullyLoggedIn() {
        return jabberLoggedIn && wsLoggedIn;
    }

    public boolean isWsLoggedIn() {
        return wsLoggedIn;
    }

    public boolean isJabberLoggedIn() {
        return jabberLoggedIn;
    }

    public boolean isServiceRunning() {
        return serviceRunning;
    }

    public boolean isRetryAllowed() {
        return retryAllowed;
    }

    public boolean isJabberNotified() {
        return jabberNotified;
    }

    public boolean isLoginFinished() {
        return (loginStep == LoginStep.FINISHED);
    }

    /**
     * Same test as startManualLogoutTimer's inverse. Unlike isAppVisible, this method dereferences
     * the PowerManager without a null check and uses isScreenOn.
     */
    public boolean isScreenActiveWithUser(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        return activeSessions > 0 && pm.isScreenOn();
    }

    /**
     * Passes any held call's number, token and country to the media engine before the chat login.
     * When not yet logged in, it sets the server and calls Login with the normalized username plus
     * a fixed domain and the session password. The first accepted call notifies listeners once;
     * the session's usernames are set on every path.
     */
    public void loginToJabber2() {
        AppContainer.getInstance().prepareJabberLogin(WoowApplication.getAppContext());

        final PhoneVerificationView verificationView = AppContainer.getInstance().getCallManager().getHeldCall();

        if(verificationView != null) {
            IJid jid = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIJid();

            jid.SetJidStr(verificationView.getPhoneNumber());

            AppContainer.getInstance().getWoowTalkApi().GetMediaEngine().
                    SetPushCallInfo(jid, verificationView.getToken(),
                            verificationView.getCountryCode());

            AppLogger.debug("LoginManager", "SetPushCallInfo:" + verificationView.getPhoneNumber() + " " +
                    verificationView.getToken() + " " + verificationView.getCountryCode());
        }

        AppLogger.debug("LoginManager", "loginToJabber() -> isLoggedInJabber: " +
                " " + jabberLoggedIn);

        if(!jabberLoggedIn) {
            AppContainer.getInstance().setConnectionServer();

            AppLogger.debug("LoginManager", "loginToJabber() -> logging in to Jabber");

            boolean jabberSuccess = AppContainer.getInstance().getWoowTalkApi().Login(
                    WoowJid.normalizeNumber(getWsSession().getUsername()) + "@chat.example",
                    getWsSession().getPassword());

            AppLogger.debug("LoginManager", "loginToJabber() -> Login() call succeeded: " + jabberSuccess +
                    ", need to notify about it: " + !jabberNotified);

            if(!jabberNotified && jabberSuccess) {
                jabberNotified = true;

                notifyLoginSucceeded();
            }
        } else {
            AppLogger.debug("LoginManager", "loginToJabber() -> already logged in " + getWsSession().getUsername());
        }

        AppContainer.getInstance().setUsernames(getWsSession().getUsername());
    }

    /**
     * Starts the logout countdown only when no screen is active or the screen is off, and only
     * when no call is in progress. startLogoutTimer applies its own private-session check as well.
     */
    public void startManualLogoutTimer() {
        PowerManager pm = (PowerManager) WoowApplication.getAppContext().getSystemService(Context.POWER_SERVICE);

        if(!(activeSessions > 0 && pm.isScreenOn())) {
            if(AppContainer.getInstance().getCallManager().getCurrentCall() == null) {
                AppLogger.verbose("LoginManager", "manually starting timer");

                startLogoutTimer();
            }
        }
    }

    public void notifyJabberConnected() {
        for(LifecycleCallbacks listener : listeners) {
            listener.onDestroyView();
        }
    }

    public void notifyLoginSucceeded() {
        for(LifecycleCallbacks listener : listeners) {
            listener.onCreateView();
        }
    }

    /**
     * Creates and registers a user account when none exists, then copies the profile, privacy
     * settings, account id and sign-in account from the response. The nested sign-in account,
     * extended account and AdMe profile must all be non-null. After that it persists the settings
     * and profile and updates the offline manager's properties.
     */
    public void applySignInResponse(SignInWithHeadersResponse headers, WoowSignInResponse response) {

        UserAccount userAccount;

        try {
            userAccount = AppContainer.getInstance().getUserSession();
        } catch (TalkException ex) {
            userAccount = new UserAccount();
            AppContainer.getInstance().setUserAccount(userAccount);
        }

        userAccount.setUserProfile(response.getSignInAccount().getExtendedAccount().getProfile());
        userAccount.setPrivacySettings(response.getSignInAccount().getExtendedAccount().getPrivacySettings());
        userAccount.getUserProfile().setWsAccountId(response.getSignInAccount().getExtendedAccount().getId());

        PersonalInfo personalInfo = userAccount.getStatus();
        personalInfo.setSignInAccount(response.getSignInAccount());

        Map<String, String> headersCollection = headers.getHeaders();
        if (headersCollection != null && headersCollection.containsKey("X-Under-GDPR")) {
            String hasUnderGDPR = headersCollection.get("X-Under-GDPR");
            // Boolean.valueOf gives true only for "true" ignoring case, so "TRUE" is true and "1"
            // or "yes" is false. An absent header keeps the earlier value.
            personalInfo.setUnderGdpr(Boolean.valueOf(hasUnderGDPR));
        }
        AppLogger.verbose("GDPR_CONSENT", "LoginManager isUnderGDPR: " + personalInfo.isUnderGdpr()
                + "; isConsentGiven: " + personalInfo.isConsentGiven()
                + "; isUserDataConsentGiven: " + personalInfo.isGdprUserDataConsent());

        personalInfo.setMobileStatus(response.getAdMeProfile().getMobileStatus().name());

        AppStorage.getInstance().getSettingsStore().saveEntityAsync(ProfileMapper.toEntity(personalInfo), null);

        WoowApplication.getInstance().refreshPresence();

        AppStorage.getInstance().getUserProfileStore().saveUserProfileAsync(WoowProfileMapper.toFullProfileEntity(userAccount.getUserProfile()));

        AppContainer.getInstance().getOfflineManager().updateAccountProperties(userAccount.getUserProfile());
        AppContainer.getInstance().getOfflineManager().updateProfileProperties(userAccount.getUserProfile());
        AppContainer.getInstance().getOfflineManager().updateLocationProperties(userAccount.getUserProfile());

        KeyguardManager km = (KeyguardManager)WoowApplication.getAppContext().getSystemService(Context.KEYGUARD_SERVICE);

        // Stores "true" or "false" depending on whether the device has a secure lock screen.
        AppContainer.getInstance().getOfflineManager().setDeviceSecured((km.isKeyguardSecure() ? Boolean.TRUE : Boolean.FALSE).toString());
    }

    public void removeListener(LifecycleCallbacks listener) {
        listeners.remove(listener);
    }

    /**
     * Broadcasts CONNECTING_STATUS_CHANGED on every call, even when the value did not change.
     */
    public void setConnecting(Context context, boolean loading) {
        this.connecting = loading;

        context.sendBroadcast(new Intent("CONNECTING_STATUS_CHANGED"));
    }

    public void addListener(LifecycleCallbacks listener) {
        listeners.add(listener);
    }

    public void setWsSession(WsSession info) {
        this.wsSession = info;
    }

    /**
     * Needs both contact permissions. It looks for an account of the app's type and keeps the last
     * match. If none exists it adds one and makes it syncable and auto-syncing for contacts. A
     * SecurityException while adding is only logged, and automatic sync is still switched on.
     */
    public void createAccountIfMissing(Context context) {
        if (AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(context,
                Manifest.permission.READ_CONTACTS)
                && AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(context,
                Manifest.permission.WRITE_CONTACTS)) {
            AccountManager manager = AccountManager.get(WoowApplication.getAppContext());

            if(manager != null) {

                Account woowAccount = null;

                Account accounts[] = manager.getAccounts();

                if (accounts.length > 0) {

                    for (Account account : accounts) {
                        if (account.type.equals("com.velvevel.talk")) {
                            woowAccount = account;
                        }
                    }
                }

                if (woowAccount == null) {
                    woowAccount = new Account("ChatApp", "com.velvevel.talk");

                    ContentResolver.setIsSyncable(woowAccount, ContactsContract.AUTHORITY, 1);

                    try {
                        manager.addAccountExplicitly(woowAccount, "1a2b3c4d5e", null);
                        AppLogger.debug("LoginManager", "OnLoginCompleted() ->ChatApp account added at login completed");
                    } catch (SecurityException ex) {
                        AppLogger.debug("LoginManager", "OnLoginCompleted() ->ChatApp account not added at login completed - SecurityException");
                        ex.printStackTrace();
                    }

                    ContentResolver.setSyncAutomatically(woowAccount, ContactsContract.AUTHORITY, true);
                }
            }
        }
    }

    public void setLoginStep(LoginStep step) {
        this.loginStep = step;
    }

    /**
     * Needs READ_CONTACTS and a validated contact. A running sync is interrupted under the class
     * lock before a new thread is started, so at most the newest sync carries on past its
     * interrupt checks. A TalkException from the session is caught and no sync starts.
     */
    public void startContactsSync(final Context context) {
        try {
            if (AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(context,
                    Manifest.permission.READ_CONTACTS)
                    && AppContainer.getInstance().getUserSession().hasValidatedContact(context)) {
                if (contactsThread != null && !contactsThread.isInterrupted()) {
                    synchronized (LoginManager.class) {
                        if (contactsThread != null && !contactsThread.isInterrupted()) {
                            contactsThread.interrupt();
                            contactsThread = null;
                        }
                    }
                }

                contactsThread = new Thread(() -> autoPopulateContacts(context));

                contactsThread.start();
            }
        } catch (TalkException ex) {
            ex.printStackTrace();
        }
    }

    public void setLoginFromWs(boolean loginFromWs) {
        this.loginFromWs = loginFromWs;
    }

    /**
     * Whether files of private sessions go through the engine's stream encryption (on unless
     * turned off, e.g. for an engine without private-session keys).
     */
    public boolean isEncryptionEnabled() {
        return encryptionEnabled;
    }

    public void setEncryptionEnabled(boolean encryptionEnabled) {
        this.encryptionEnabled = encryptionEnabled;
    }

    /**
     * The inviting user of a referral link (the "parent username" of the account being created),
     * kept from the confirm-email screen until the root screen has used it.
     */
    public void setParentUsername(String referralUsername) {
        this.referralUsername = referralUsername;
    }

    public String getReferralUsername() {
        return referralUsername;
    }

    /** The e-mail address the referral link was sent to. */
    public void setUserEmail(String referralEmail) {
        this.referralEmail = referralEmail;
    }

    public String getReferralEmail() {
        return referralEmail;
    }

    public boolean isLoginFromWs() {
        return loginFromWs;
    }

    /**
     * The proximity sensor distance last seen by the chat screen's audio playback.
     */
    public float getLastProximityDistance() {
        return lastProximityDistance;
    }

    public void setLastProximityDistance(float lastProximityDistance) {
        this.lastProximityDistance = lastProximityDistance;
    }

    /**
     * What the chat screen does after a private chat ends. Nothing sets another value, so it is 0:
     * the chat screen only closes.
     */
    public int getPrivateChatEndBehavior() {
        return privateChatEndBehavior;
    }

    /**
     * Stops the countdown but keeps the instance and leaves sessionEnded as it was, so
     * startSessionTimer reuses the timer later.
     */
    public void cancelSessionTimer() {
        if(sessionTimer != null) {
            sessionTimer.cancel();
        }
    }

    public void setWsLoggedIn(boolean loggedIn) {
        wsLoggedIn = loggedIn;
    }

    /**
     * Whether one of the app's screens is in front: a screen has started (onUserInteraction) and
     * not ended, and the display is on.
     */
    public boolean isAppVisible(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as interactive, so the result then depends only on
        // activeSessions.
        return activeSessions > 0 && (pm == null || pm.isInteractive());
    }

    /**
     * The counter stops at 0, so extra calls do no harm. Both timers start once the count reaches
     * 0 or the screen is off. For example, going from 2 to 1 with the screen on starts neither
     * timer, and going from 1 to 0 starts both.
     */
    public void onUserActivityEnded() {
        if(activeSessions > 0) {
            activeSessions--;
        }

        PowerManager pm = (PowerManager) WoowApplication.getAppContext().getSystemService(Context.POWER_SERVICE);

        if(activeSessions == 0 || !pm.isScreenOn()) {
            startLogoutTimer();
            startSessionTimer();
        }
    }

    public void setJabberLoggedIn(boolean jabberLoggedIn) {
        this.jabberLoggedIn = jabberLoggedIn;
    }

    /**
     * After DESTROYED, LiveData drops observers bound to this owner and ignores new ones. The
     * instance therefore cannot observe again, and listeners are cleared as well.
     */
    public void disposeLogin() {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        listeners.clear();
    }

    public void setServiceRunning(boolean serviceRunning) {
        this.serviceRunning = serviceRunning;
    }

    /**
     * Replaces the session username with the profile's username; a TalkException keeps the current
     * one. It then saves the credentials asynchronously and tells the offline manager. The login
     * event is tracked only while no login date is set, so it is tracked once until that date is
     * cleared.
     */
    public void performLogin(boolean isSimpleLogin, GenericEntity<Boolean> authSuccessfulReference) {

        AppStorage storage = AppStorage.getInstance();

        try {
            getWsSession().setUsername(AppContainer.getInstance().getUserSession().getUserProfile().getWsUsername());
        } catch (TalkException ex) {
            ex.printStackTrace();
        }

        storage.getClearableSecurePrefsStore().saveCredentialsAsync(getWsSession().getUsername(), getWsSession().getPassword(), authSuccessfulReference);

        AppContainer.getInstance().getOfflineManager().setUsername(getWsSession().getUsername());

        AppContainer.getInstance().getOfflineManager().onLoggedIn();

        if(AppContainer.getInstance().getLoginDate() == null) {
            AppContainer.getInstance().setLoginDate(Calendar.getInstance().getTime());

            if (isSimpleLogin) {
                AppContainer.getInstance().getOfflineManager().trackSimpleLogin();
            } else {
                AppContainer.getInstance().getOfflineManager().trackLogin(getLoginIdentifierType(),
                        getWsSession().getUsername(), getWsSession().getName());
            }
        }

        // reset to default values for logged in user
        storage.getClearableStandardPrefsAltStore().setBoolean("phone_validation_notify_support", false);
        storage.getClearableStandardPrefsAltStore().remove("phone_validation_country_iso_code");
        storage.getClearableStandardPrefsAltStore().remove("phone_validation_phone_number");
    }

    public void setRetryAllowed(boolean retryAllowed) {
        this.retryAllowed = retryAllowed;
    }

    public void setLastError(String lastError) {
        this.lastError = lastError;
    }

    public void setFontScale(float value) {
        fontScale = value;
    }

    public void setAuthSecret(String authSecret) {
        this.authSecret = authSecret;
    }

    public WsSession getWsSession() {
        return wsSession;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public LoginStep getLoginStep() {
        return loginStep;
    }

    /**
     * Only marks the service as running through the user cache and logs the arguments; the service
     * and both flags are not otherwise used.
     */
    public void startChatService(Service service, boolean startForeground,
                                 boolean startSticky) {

        AppContainer.getInstance().getUserCache().setServiceRunning(true);

        AppLogger.debug("LoginManager", "startChatService() -> " + service + " foreground: " + startForeground + ", sticky: " + startSticky);
    }

    /**
     * Returns the ISO code from the error data's context for statuses below 500 other than 429.
     * For example, a 409 with a non-empty code returns that code, while 429, 500 and above, or any
     * exception while reading return null.
     */
    private String getCountryIsoFromResponse(SignInErrorResponse errorResponse) {
        if (errorResponse != null && errorResponse.getData() != null
                && errorResponse.getStatusCode() < 500 && errorResponse.getStatusCode() != 429) {
            try {
                if (errorResponse.getData().getWsContext() != null &&
                        !TextUtils.isEmpty(errorResponse.getData().getWsContext().getCountryIsoCode())) {
                    return errorResponse.getData().getWsContext().getCountryIsoCode();
                }
            } catch (Exception exc) {

            }
        }

        return null;
    }

    /**
     * isLoginFinished is true only for FINISHED, and setLoginStep accepts any value in any order.
     */
    public enum LoginStep {
        NONE,
        REFERRAL_WELCOME,
        ASK_CONSENT,
        CREATE_ACCOUNT,
        HAVE_AN_ACCOUNT,
        CONFIRM_EMAIL, FINISHED
    }
}
