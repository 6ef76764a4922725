/*
 * Sets up the app's storage, network, analytics, push and image libraries when onCreate runs, then
 * reacts to connectivity, memory pressure, screen and sign-out events. onCreate keeps a fixed
 * order: the logger and crash listener come first because the storage library, domain check and
 * network library are handed them; the storage library is set up before its secure and standard
 * preference stores are read; the domain check is configured before the network library, which
 * takes its API and static URLs from it. Work in the main process only, tested by process name,
 * adds analytics, Branch, contacts observation, connectivity monitoring, cached storage, push and
 * emoticons. The static instance and the current activity are shared with the rest of the app
 * through getters.
 */
package com.velvevel.talk.activities;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.adgatemedia.sdk.classes.AdGateMedia;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.torlarex.avatarslib.AvatarBitmapsManager;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageMetadataCache;
import com.torlarex.commons.AsyncExecutor;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.NetworkSession;
import com.torlarex.networklib.utils.ListenerRegistry;
import com.torlarex.pojolib.crashreporter.CrashListener;
import com.torlarex.pojolib.logging.Logger;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.StorageConfig;
import com.torlarex.storagelib.pojos.SessionData;
import com.velvevel.talk.constants.AppConstants;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.libhelpers.AccountPreferences;
import com.velvevel.talk.libhelpers.AppUiPreferences;
import com.velvevel.talk.libhelpers.CredentialsStorage;
import com.velvevel.talk.libhelpers.DomainCheckListener;
import com.velvevel.talk.libhelpers.FirebaseCrashReporter;
import com.velvevel.talk.libhelpers.NotificationPreferences;
import com.velvevel.talk.libhelpers.OnboardingStorage;
import com.velvevel.talk.libhelpers.PermissionStorage;
import com.velvevel.talk.libhelpers.PojoLoggerAdapter;
import com.velvevel.talk.libhelpers.PreferencesStorage;
import com.velvevel.talk.managers.StorageManager;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.WoowService;
import com.velvevel.talk.managers.PushyPushBroadcastReceiver;
import com.velvevel.talk.managers.notifications.PushyRegistrationTask;
import com.velvevel.talk.tournaments.viewmodel.tickets.TicketService;
import com.velvevel.talk.utils.AnalyticsSessionTracker;
import com.velvevel.talk.utils.AnalyticsUploader;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.FontManager;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.ScopedStorageUtils;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.ws.netliblisteners.ContactSyncListener;
import com.velvevel.talk.ws.netliblisteners.ErrorListener;
import com.velvevel.talk.ws.netliblisteners.LogListener;
import com.velvevel.talk.ws.netliblisteners.RefreshTokenProvider;

import io.privonor.sdk.Privonor;
import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import javax.inject.Inject;

import me.pushy.sdk.Pushy;
import me.pushy.sdk.receivers.PushyBootReceiver;
import me.pushy.sdk.receivers.PushyUpdateReceiver;
import me.pushy.sdk.services.PushySocketService;

public class WoowApplication extends BaseWoowActivity {

    /**
     * Heap limit of the runtime in bytes, from Runtime.maxMemory(); stays 0 until onCreate has run
     * in this process.
     */
    public static long maxMemory = 0;
    /**
     * Set in onCreate and never cleared; getInstance and getAppContext both return it. In a
     * Privonor process onCreate returns before assigning it, so it stays null there.
     */
    private static WoowApplication instance;
    private PhoneNumberUtil phoneNumberUtil;
    private boolean initialized = false;
	private Logger logger;
    private CrashListener crashListener;
    /**
     * Written only by the lifecycle callbacks registered in onCreate: set on resume, cleared on
     * pause of the same activity.
     */
    private android.app.Activity currentActivity;

    @Inject
    TicketService ticketService;

    /**
     * Creates the PhoneNumberUtil on first call and reuses it afterwards; initPhoneNumbers makes
     * that first call during onCreate.
     */
    public PhoneNumberUtil getPhoneNumberUtil() {
		if( this.phoneNumberUtil == null)
			this.phoneNumberUtil = PhoneNumberUtil.createInstance(this);
		return this.phoneNumberUtil;
	}

    /**
     * Looks the current process up in the running processes and falls back to /proc/&lt;pid&gt;/cmdline.
     */
    private String getCurrentProcessName() {
        // Returns the name of the process with this pid, or an empty string when neither the
        // running-process list nor the cmdline file yields one; isMainProcess treats that empty
        // result as the main process.
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {

                if (processInfo != null) {
                    if (processInfo.pid == pid) {
                        processName = processInfo.processName;
                        break;
                    }
                }
            }
        }

        // An empty name here means no RunningAppProcessInfo matched the pid, or the
        // ActivityManager or its list was null.
        if (processName.equals("")) {
            BufferedReader cmdlineReader = null;
            try {
                cmdlineReader = new BufferedReader(new InputStreamReader(
                        new FileInputStream("/proc/" + pid + "/cmdline"),
                        "iso-8859-1"));
                int c;
                StringBuilder processNameBuilder = new StringBuilder();
                // The cmdline file holds NUL-separated arguments, so read() returns 0 at the end
                // of the first one and -1 at end of file; the loop stops at either. For a file
                // holding app.name followed by a NUL byte and further arguments, the builder ends
                // with just app.name.
                while ((c = cmdlineReader.read()) > 0) {
                    processNameBuilder.append((char) c);
                }
                processName = processNameBuilder.toString();
            } catch (FileNotFoundException e) {
                // Each failure leaves processName empty; the reader is still closed in finally
                // when it was opened.
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (cmdlineReader != null) {
                    try {
                        cmdlineReader.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return processName;
    }

    /**
     * Turns off the Pushy push, update and boot receivers and the Pushy socket service at the
     * package manager, so the system does not start them; DONT_KILL_APP keeps the running process
     * alive while the states change. initPushServices calls this when Google Play Services are
     * present.
     */
    private void disablePushComponents(Context p_context) {

        // Push Receiver
        ComponentName v_receiver1 = new ComponentName(p_context, PushyPushBroadcastReceiver.class);
        p_context.getPackageManager().setComponentEnabledSetting(v_receiver1, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        // Update Receiver
        ComponentName v_receiver2 = new ComponentName(p_context, PushyUpdateReceiver.class);
        p_context.getPackageManager().setComponentEnabledSetting(v_receiver2, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        // Boot Receiver
        ComponentName v_receiver3 = new ComponentName(p_context, PushyBootReceiver.class);
        p_context.getPackageManager().setComponentEnabledSetting(v_receiver3, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        // Pushy Socket Service
        ComponentName v_service = new ComponentName(p_context, PushySocketService.class);
        p_context.getPackageManager().setComponentEnabledSetting(v_service, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Mirror of disablePushComponents: the same four components are set to enabled, used when
     * Google Play Services are missing.
     */
    private void enablePushComponents(Context p_context) {

        // Push Receiver
        ComponentName v_receiver1 = new ComponentName(p_context, PushyPushBroadcastReceiver.class);
        p_context.getPackageManager().setComponentEnabledSetting(v_receiver1, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        // Update Receiver
        ComponentName v_receiver2 = new ComponentName(p_context, PushyUpdateReceiver.class);
        p_context.getPackageManager().setComponentEnabledSetting(v_receiver2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        // Boot Receiver
        ComponentName v_receiver3 = new ComponentName(p_context, PushyBootReceiver.class);
        p_context.getPackageManager().setComponentEnabledSetting(v_receiver3, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        // Pushy Socket Service
        ComponentName v_service = new ComponentName(p_context, PushySocketService.class);
        p_context.getPackageManager().setComponentEnabledSetting(v_service, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Same object as getInstance, typed as Context for callers that only need a Context.
     */
    public static Context getAppContext() {
        return instance;
    }

    public static WoowApplication getInstance() {
        return instance;
    }

	public CrashListener getCrashListener() {
		return crashListener;
	}

	public Logger getLogger() {
		return logger;
	}

    /**
     * The active NetworkInfo is read only for the debug log; the decision rests on isAvailable
     * alone. Called from the network callbacks on the handler's thread and from refreshPresence.
     */
    private void handleConnectivityChange(boolean isAvailable) {

        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            AppLogger.debug("WOOW_APPLICATION", "handleConnectivityChange() -> Network " + info.getTypeName() + " with subtype: " + info.getSubtypeName() + " is " + info.getState());
        } else {
            AppLogger.debug("WOOW_APPLICATION", "handleConnectivityChange() -> NetworkInfo is null, hasConnectivity: " + isAvailable);
        }

        // On gain there are three paths: with a service and a conversation manager the connection
        // manager logs in again; otherwise, with at least one active session, the service is
        // started if it is not running and the ws session holds both username and password, or
        // CONNECTING_STATUS_CHANGED is broadcast when login has not finished. With no service and
        // zero active sessions only CONNECTION_GAINED goes out, which is broadcast in every gain
        // case.
        if (isAvailable) {

            WoowService woowService = null;
            woowService = AppContainer.getInstance().getWoowService();
            AppLogger.debug("WOOW_APPLICATION", "handleConnectivityChange() -> Info when gaining connectivity: " + AppContainer.getInstance().getConversationManager() + " " + AppContainer.getInstance().getUserCache().getActiveSessions());
            if (woowService != null && AppContainer.getInstance().getConversationManager() != null) {
                AppContainer.getInstance().getConnectionManager().reLogin(getAppContext());
            } else if(AppContainer.getInstance().getUserCache().getActiveSessions() > 0) {
                AppLogger.debug("WOOW_APPLICATION", "handleConnectivityChange() -> WoowService running: " + WoowService.isServiceRunning(this) + "; registration finished: " + AppContainer.getInstance().getUserCache().isLoginFinished());
                if (!WoowService.isServiceRunning(this) && AppContainer.getInstance().getUserCache().getWsSession() != null &&
                        AppContainer.getInstance().getUserCache().getWsSession().getUsername() != null && AppContainer.getInstance().getUserCache().getWsSession().getPassword() != null) {
                    AppUtils.startService(this, WoowService.class, false);
                }
                else if(!AppContainer.getInstance().getUserCache().isLoginFinished()) {
                    sendBroadcast(new Intent("CONNECTING_STATUS_CHANGED"));
                }
            }
            sendBroadcast(new Intent("com.velvevel.talk.android.CONNECTION_GAINED"));
        } else {
            // The Jabber login flag is cleared before CONNECTION_LOST is broadcast, so receivers
            // of the broadcast already read the logged-out state.
            AppContainer.getInstance().getUserCache().setJabberLoggedIn(false);
            sendBroadcast(new Intent("com.velvevel.talk.android.CONNECTION_LOST"));
            AppLogger.debug("WOOW_APPLICATION", "There's no network connectivity");

        }
    }
    /**
     * Initialize network library
     */
    private void initNetworkLib() {
        String authToken = null;
        try {
            // The token is read from the user cache only when a user session exists; it stays null
            // without one or when reading throws a TalkException, and the network session is then
            // built without a token.
            authToken = AppContainer.getInstance().getUserSession() != null ? AppContainer.getInstance().getUserCache().getAuthToken() : null;
        } catch (TalkException e) {
            e.printStackTrace();
        }

        // A new registry with new listener instances is built on each call, so every
        // re-initialization hands the network library its own set.
        ListenerRegistry listeners = new ListenerRegistry();
        listeners.setContactSyncListener(new ContactSyncListener());
        listeners.setRefreshTokenProvider(new RefreshTokenProvider());
        listeners.setErrorListener(new ErrorListener(this));
        listeners.setLogListener(new LogListener());

        // The base URLs come from the domain check, which onCreate configures and runs before the
        // first call; language code and app version are read on each call, so a later call picks
        // up current values.
        NetworkSession configuration = new NetworkSession(
                this,
                authToken,
                AppContainer.getInstance().getDomainCheck().getApiUrl(),
                AppContainer.getInstance().getDomainCheck().getStaticResourcesUrl(),
                TextFormatUtils.getLanguageCode(this),
                DeviceUtils.getAppVersion(this),
                DeviceUtils.isStaging(),
                DeviceUtils.isDebugBuild(),
                listeners
        );

        // logger and crashListener are assigned early in onCreate, before any call here, so the
        // library receives real objects rather than null.
        BackendApi.getInstance().init(configuration, this, logger, crashListener);
    }

    @Override
    public void onCreate() {

        Log.v("WOOW_APPLICATION", "Application started ");
        // In a Privonor process this returns before anything else, so none of the setup below,
        // including the instance, super.onCreate and the lifecycle callbacks, happens there.
        // Elsewhere each later timing log is measured from startApp.
        if (Privonor.isPrivonorProcess()) {
            Log.v("WOOW_APPLICATION", "Privonor.isPrivonorProcess() is true -> return ");

            return;

        }
        // Process-wide static pointing into the cache directory, with a trailing slash.
        AppConstants.apiCachePath = this.getCacheDir().getPath() + "/api_cache/";

        long startApp = System.currentTimeMillis();

        // instance is set before AppContainer.initialize and the other setup that may call
        // getAppContext(). Before this line that call returns null.
        instance = this;
        maxMemory = Runtime.getRuntime().maxMemory();
        final String processName = getCurrentProcessName();

        // The AsyncExecutor crash-on-error switch follows the build type: on in debug builds, off
        // otherwise.
        AsyncExecutor.crashOnError = DeviceUtils.isDebugBuild();

        Log.v("WOOW_APPLICATION", "WoowApplication onCreate() thread_id: " + Thread.currentThread().getId() + "; thread_name: " + Thread.currentThread().getName() + "; process_name: " + processName);

        // Loads the AsyncTask class at this point; any failure is only logged and startup
        // continues.
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            Log.v("WOOW_APPLICATION", "WoowApplication onCreate() fix for AsyncTask failed");
        }

		// Scoped-storage file migration runs only on API 29 (Android 10) and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

			ScopedStorageUtils.migrateFiles();

		}
		// Both objects are created before initStorageLib, the domain check and initNetworkLib,
		// each of which is handed them.
		logger = new PojoLoggerAdapter();

        crashListener = new FirebaseCrashReporter();

        // Must precede the reads from AppStorage's secure and standard preference stores further
        // down, which go through the library this call sets up.
        initStorageLib();

        FontManager.init(this);

        Log.v("WOOW_APPLICATION", "WoowApplication onCreate() after fonts init: " + (System.currentTimeMillis() - startApp) + " ms");

        AppContainer.getInstance().initialize(instance);

        Log.v("WOOW_APPLICATION", "WoowApplication onCreate() after initial credentials: " + (System.currentTimeMillis() - startApp) + " ms");


        // The analytics library gets the device id, whether Google Play Services exist, and the ws
        // session's username or null when there is no session; the session tracker then observes
        // every activity.
        if (this.isMainProcess(processName)) {

            // The library is set up before the first activity reports its session.
            com.velvevel.analyticslib.AnalyticsManager.getInstance().init(this, new AnalyticsUploader(), AppContainer.getInstance().getDeviceId(),
                    DeviceUtils.hasGooglePlayServices(this), AppContainer.getInstance().getUserCache().getWsSession() != null ? AppContainer.getInstance().getUserCache().getWsSession().getUsername() : null);
            AnalyticsSessionTracker sessionTracker = new AnalyticsSessionTracker();

            registerActivityLifecycleCallbacks(sessionTracker);


        }

        /*
         *  Init the Log Writer
         **/

        AppLogger.init();


        if (this.isMainProcess(processName)) {

            // Username and password come from the clearable secure store; Branch is set up only
            // when either value is null or empty.
            final String session_key = AppStorage.getInstance().getClearableSecurePrefsStore().readString("username", null);
            final String login_key = AppStorage.getInstance().getClearableSecurePrefsStore().readString("password", null);

            if (TextUtils.isEmpty(session_key) || TextUtils.isEmpty(login_key)) {


                // Branch session start is deferred rather than automatic; staging builds use the
                // test instance, others the live one.
                io.branch.referral.Branch.expectDelayedSessionInitialization(true);

                if (DeviceUtils.isStaging()) {
                    io.branch.referral.Branch.getAutoTestInstance(this);

                } else {
                    io.branch.referral.Branch.getAutoInstance(this);

                }
            }

            Log.v("WOOW_APPLICATION", "WoowApplication onCreate() after getManager(): " + (System.currentTimeMillis() - startApp) + " ms");

            // The flag defaults to true when absent; on a fresh install it is written as false,
            // and on other installs it is left as it is.
            if (AppStorage.getInstance().getClearableStandardPrefsDefaultStore().readBoolean("show_contacts_screen_moved", true) && AppUtils.isFreshInstall()) {
                AppStorage.getInstance().getClearableStandardPrefsDefaultStore().setBoolean("show_contacts_screen_moved", false);
            }

            // The contacts observer is registered only when READ_CONTACTS is already granted at
            // startup.
            if (AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(this, "android.permission.READ_CONTACTS")) {
                AppContainer.getInstance().registerContactsObserver(this);
            }

            Log.v("WOOW_APPLICATION", "WoowApplication onCreate() after battery saver: " + (System.currentTimeMillis() - startApp) + " ms");

            // Credentials loading, folder cleanup and alarm scheduling run on a new thread so they
            // do not hold up the rest of onCreate.
            new Thread(()-> runAnalyticsInit()).start();
        }

        // Registered in every process that reaches this point, not only the main one; only resume
        // and pause are handled, to maintain currentActivity.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(android.app.Activity activity, android.os.Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(android.app.Activity activity) {
            }

            @Override
            public void onActivityResumed(android.app.Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(android.app.Activity activity) {
                // Clears only when the paused activity is the stored one, so a pause arriving
                // after another activity has already resumed does not wipe out that newer entry.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivityStopped(android.app.Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(android.app.Activity activity, android.os.Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(android.app.Activity activity) {
            }
        });

        super.onCreate();
        Log.v("WOOW_APPLICATION", "WoowApplication onCreate() after super call: " + (System.currentTimeMillis() - startApp) + " ms");

        // The domain check gets its listener, release stage, staging flag, logger and crash
        // listener before checkDomains runs; initNetworkLib then reads its URLs from it.
        AppContainer.getInstance().getDomainCheck().configure(new DomainCheckListener(),
                AppContainer.getInstance().getReleaseStage(),
                DeviceUtils.isStaging(),
                getInstance().getLogger(),
                getInstance().getCrashListener());


        AppContainer.getInstance().getDomainCheck().checkDomains();

        initNetworkLib();

        // Connectivity monitoring, storage manager setup and cache load, push setup, request
        // resumption and emoticon loading happen only in the main process.
        if (this.isMainProcess(processName)) {

            registerConnectivityMonitor();

            Log.v("WOOW_APPLICATION", "WoowApplication onCreate() after connectivity monitor: " + (System.currentTimeMillis() - startApp) + " ms");

            StorageManager storageManager = new StorageManager();

            Log.v("WOOW_APPLICATION", "WoowApplication onCreate() after storage manager init: " + (System.currentTimeMillis() - startApp) + " ms");

            AppContainer.getInstance().setStorageManager(storageManager);

            // The storage manager is registered with AppContainer before its cache loads, so code
            // reached during loadFromCache can already find it.
            storageManager.loadFromCache(this);

            Log.v("WOOW_APPLICATION", "WoowApplication onCreate() after loadFromCache(): " + (System.currentTimeMillis() - startApp) + " ms");

            initPushServices();

            Log.v("WOOW_APPLICATION", "WoowApplication onCreate() after push initialization: " + (System.currentTimeMillis() - startApp) + " ms");

            // initNetworkLib has already run, so BackendApi is initialized; pending requests
            // resume now only if the device is online.
            resumeRequestsIfOnline();

            AppContainer.getInstance().getEmoticonsManager().loadAsync(this);
        }

        // Image loader, phone-number setup and the AdGateMedia SDK run in every process that gets
        // past the Privonor check.
        initImageLoader();

		initPhoneNumbers();
		AdGateMedia.initializeSdk(this);
		Log.v("WOOW_APPLICATION", "WoowApplication onCreate() after init libPhoneNumber: " + (System.currentTimeMillis() - startApp) + " ms");

        long now = System.currentTimeMillis();
        Log.v("WOOW_APPLICATION", "WoowApplication onCreate() took: " + (now - startApp) + " ms");

        Log.v("WOOW_APPLICATION", "Application finished");
    }

    /**
     * Runs at background priority on the thread started from onCreate. Credentials are loaded from
     * file only when the user cache has no ws session yet; each step's elapsed time is logged from
     * st.
     */
    private void runAnalyticsInit() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        long st = System.currentTimeMillis(); // save starting time

        if (AppContainer.getInstance().getUserCache().getWsSession() == null) {
            FileUtils.loadCredentials(null, true);
        }
        Log.v("WOOW_APPLICATION", "WoowApplication Analytics Thread after credentials" + (System.currentTimeMillis() - st) + " ms");

        removeFeathersFolder();
        Log.v("WOOW_APPLICATION", "WoowApplication Analytics Thread after removeFeathersFolderIfExists: " + (System.currentTimeMillis() - st) + " ms");
        // getAppContext is non-null here because the instance was assigned before this thread
        // started.
        AppContainer.getInstance().getBirthdayNotificationScheduler().scheduleAlarms(WoowApplication.getAppContext());
        Log.v("WOOW_APPLICATION", "WoowApplication Analytics Thread after scheduleBirthdayNotifications: " + (System.currentTimeMillis() - st) + " ms");
    }

    private void registerConnectivityMonitor() {

        // A Handler built with no arguments binds to the looper of the calling thread, so both
        // callbacks post their work there instead of running it on the ConnectivityManager
        // callback thread.
        Handler handler = new Handler();
        NetworkRequest.Builder request = new NetworkRequest.Builder();

        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The request uses the builder defaults; onAvailable is handled as a gain and onLost as a
        // loss after the recheck below.
        manager.registerNetworkCallback(request.build(), new ConnectivityManager.NetworkCallback() {

            @Override
            public void onAvailable(Network network) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        handleConnectivityChange(true);
                    }
                });

            }

            @Override
            public void onLost(Network network) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo info = manager.getActiveNetworkInfo();

                        // onLost fires per network, so losing one network while another is
                        // connected, for example mobile data dropping while Wi-Fi stays up, is
                        // ignored rather than handled as a loss.
                        if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
                            AppLogger.debug("WOOW_APPLICATION", "onLost() connectivity called but a connected network was found, exiting");
                            return;
                        }

                        handleConnectivityChange(false);
                    }
                });

            }

        });

    }

    /**
     * Builds the session data from seven storage and preference helpers, then initializes
     * AppStorage with the app version, staging and debug flags; logger and crashListener must be
     * set first.
     */
    private void initStorageLib() {

        SessionData sessionData = new SessionData();

        sessionData.setCredentialsStorage(new CredentialsStorage());
        sessionData.setOnboardingStorage(new OnboardingStorage());
        sessionData.setAccountPreferences(new AccountPreferences());
        sessionData.setAppUiPreferences(new AppUiPreferences());
        sessionData.setPreferencesStorage(new PreferencesStorage());
        sessionData.setPermissionStorage(new PermissionStorage());
        sessionData.setNotificationPreferences(new NotificationPreferences());

        StorageConfig config = new StorageConfig(DeviceUtils.getAppVersion(this),
                DeviceUtils.isStaging(),
                DeviceUtils.isDebugBuild(),
                sessionData
        );

        AppStorage.getInstance().init(config, this, logger, crashListener);
    }

    /**
     * Initialize push notifications: Pushy is only used when Google Play Services are missing
     */
    private void initPushServices() {

        // With Google Play Services only the Pushy components are disabled; without them they are
        // enabled, the Pushy listener starts and registration runs as a task.
        if (DeviceUtils.hasGooglePlayServices(instance)) {
            disablePushComponents(instance);
            android.util.Log.d("WOOW_APPLICATION", "Device has Google Play Services!");
        } else {
            enablePushComponents(instance);
            android.util.Log.d("WOOW_APPLICATION", "Device has not Google Play Services! Starting Pushy service!");

            // Start the Pushy service
            Pushy.listen(this);

            // Start the registration
            new PushyRegistrationTask().execute();
        }

    }

    private boolean isMainProcess(String processName) {
        // An empty name also counts as main, so when process detection fails every main-process
        // step still runs. A name equal to the package name is main; the package name with a colon
        // suffix is not.
        return TextUtils.isEmpty(processName) || processName.equals(this.getPackageName());

    }

    /**
     * Shared by onCreate and onScreenOn: requests resume only while DeviceUtils reports the device
     * online.
     */
    private void resumeRequestsIfOnline() {
        if (!DeviceUtils.isOffline(this)) {
            resumeRequests();
        }
    }

    private void removeFeathersFolder() {
        // Deletes the .feathers folder under the files directory, with its contents, only if it
        // exists.
        if (FileUtils.exists(this.getAppContext().getFilesDir() + "/.feathers")) {
            FileUtils.deleteRecursively(new File(this.getAppContext().getFilesDir() + "/.feathers"));

        }
    }
    /**
     * Image loader initialization
     */
    private void initImageLoader() {

        ImageLoader imageLoader = ImageLoader.getInstance();
        // ImageLoader is a singleton, so a second call in the same process leaves the first
        // configuration in place.
        if (imageLoader.isInited()) {
            return;
        }

        // Three loader threads at priority 4; memory-cached images are limited to 256 by 256
        // pixels, the memory cache takes 25 percent of available memory, and only one size per
        // image is kept in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(3)
                .threadPriority(4)
                .memoryCacheExtraOptions(256, 256)
                .memoryCacheSizePercentage(25)
                .denyCacheImageMultipleSizesInMemory()
                .build();
        imageLoader.init(config);
    }


    /**
     * Resumes the pending requests of the network library
     */
    public void resumeRequests() {

        // Delegates to the BackendApi singleton, which initNetworkLib must have set up.
        BackendApi.getInstance().resumeRequests();
    }

    @Override
    public void onTerminate() {

        Log.v("WoowApplication", "on terminate");



        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        AppLogger.debug("WOOW_APPLICATION", "onTrimMemory " + level);
        // In a Privonor process this returns before super.onTrimMemory, in line with the early
        // exit in onCreate.
        if (Privonor.isPrivonorProcess()) {
            Log.v("WOOW_APPLICATION", "Privonor.isPrivonorProcess() is true -> return ");

            return;
        }
        // Only at TRIM_MEMORY_RUNNING_CRITICAL are the display item, thumbnail and avatar caches
        // emptied; lower levels are only logged and passed to super.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {

            AppContainer.getInstance().getDisplayItemCache().clearItems();
            AppContainer.getInstance().getThumbnailProvider().clearCache();

            AvatarBitmapsManager.getInstance().clearMemoryCache();
            AvatarImageMetadataCache.getInstance().clear();
        }
        super.onTrimMemory(level);
    }



    public void initPhoneNumbers() {

        long st = System.currentTimeMillis(); // save starting time

        try {
            // Parses and validates a fixed sample number once so the library's first use is timed
            // here; the results are discarded and a parse failure is only printed.
            Phonenumber.PhoneNumber sampleNumber = this.getPhoneNumberUtil().parse("+40712345678", "RO");
            this.getPhoneNumberUtil().isValidNumber(sampleNumber);

            Log.v("WOOW_APPLICATION", "WoowApplication libphonenumber initialization took: " + (System.currentTimeMillis() - st) + " ms");
        } catch (NumberParseException e) {
            e.printStackTrace();
        }


    }

	/**
	 * Returns the injected field, which holds null until injection has run for this object.
	 */
	public TicketService getTicketService()
	{
		return ticketService;
	}

    /**
     * The activity that was resumed last and is not yet paused; null while no screen is in front.
     */
    public android.app.Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Called when the screen turns on while no call is active: pending network requests resume when
     * the device is online.
     */
    public void onScreenOn() {
        resumeRequestsIfOnline();
    }

    /**
     * Brings the chat presence up to date after the screen was off: when online, the connection is
     * handled as regained (reconnect or service start, CONNECTION_GAINED broadcast).
     */
    public void refreshPresence() {
        if (!DeviceUtils.isOffline(this)) {
            handleConnectivityChange(true);
        }
    }

    /**
     * Last step of a sign-out, after the managers and caches are cleared: the network library gets
     * a new session, which no longer carries the signed-out account's token.
     */
    public void resetAfterSignOut() {
        initNetworkLib();
    }

}
