/*
 * Holds the single app-wide container that owns the managers, the four thread pools, the chat
 * client and the session state, and hands them out through getters and setters. The constructor
 * builds the thread pools and sets up the ad and avatar libraries. It then publishes the instance
 * and builds the managers through initManagers, which onAppStart runs again to replace most of
 * them. Startup goes through initialize or onAppStart, which load the stored credentials and the
 * device id; for a signed-in user, initWoowTalk then creates the chat client and initChatService
 * creates its event repository. setWoowService links the running service to the chat client's
 * media engine, so initWoowTalk must have run before it.
 */
package com.velvevel.talk.managers;

import com.velvevel.talk.managers.lockscreen.LockScreenManager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.torlarex.avatarslib.AvatarBitmapsManager;
import com.torlarex.avatarslib.AvatarConfig;
import com.torlarex.commons.ThreadPool;
import com.torlarex.domaincheck.DomainConfig;
import com.torlarex.pojolib.enums.ReleaseStage;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.adsconfig.biz.AdConfigManager;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.WoowTalkFactory;
import com.velvevel.talk.cache.ThumbnailProvider;
import com.velvevel.talk.constants.AppConstants;
import com.velvevel.talk.deprecated.sharedprefs.SharedPreferencesHelper;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.exceptions.TalkStateException;
import com.velvevel.talk.features.offlinewebsites.OfflineWebsitesManager;
import com.velvevel.talk.managers.adme.AdMeFraudChecker;
import com.velvevel.talk.managers.adme.AdvertiseMeManager;
import com.velvevel.talk.managers.birthday.BirthdayNotificationScheduler;
import com.velvevel.talk.managers.misc.EmailInviteCache;
import com.velvevel.talk.managers.misc.EmailInviteStore;
import com.velvevel.talk.managers.misc.SmsInviteCache;
import com.velvevel.talk.managers.misc.SmsInviteStore;
import com.velvevel.talk.managers.notifications.NotificationManagerHelper;
import com.velvevel.talk.managers.offerwall.OfferWallData;
import com.velvevel.talk.managers.offerwall.OfferwallManager2;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.new_arch.repository.WoowTalkEventRepository;
import com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager;
import com.velvevel.talk.new_arch.repository.manager.TypingStateManager;
import com.velvevel.talk.pojos.webservice.ApiVersions;
import com.velvevel.talk.pojos.webservice.UserAccount;
import com.velvevel.talk.pojos.webservice.WsSession;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.FontManager;
import com.velvevel.talk.utils.TextFormatUtils;

import java.io.File;
import java.util.Date;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * One container per process: the constructor is private, so getInstance is the only way to obtain
 * it.
 */
public final class AppContainer {

    /**
     * Null until getInstance first runs. Only the constructor and getInstance assign it, so once
     * set the container lasts as long as the process.
     */
    private static AppContainer instance = null;

    private PrivateMessagingManager privateMessagingManager;
    private OnboardingManager onboardingManager;
    private DisplayItemCache displayItemCache;
    private OfflineWebsitesManager offlineWebsitesManager;
    private HistoryBuilder historyBuilder;
    private AutoDonationsManager autoDonationsManager;
    private CharitiesManager charitiesManager;
    private OfferwallManager2 offerwallManager;
    private GifSeenTracker gifSeenTracker;
    private BirthdayNotificationScheduler birthdayNotificationScheduler;
    private AdMeFraudChecker adMeFraudChecker;
    /**
     * Created with the container and final, so unlike most managers it is not replaced by any
     * initManagers run.
     */
    private final AdvertiseMeManager advertiseMeManager = new AdvertiseMeManager();
    private PromotionsManager promotionsManager;
    private ContactCacheManager contactCacheManager;
    private LeaderboardsManager leaderboardsManager;
    private AwardsCounter awardsCounter;
    /**
     * Holds "-" until loadUserCredentials replaces it with the stored id or a newly made one.
     */
    private String deviceId;
    private String lastUsername;
    private String pushToken;
    private ContactsSyncObserver contactsObserver;
    /**
     * Only setReady writes this flag; the container never sets it on its own.
     */
    private boolean ready;
    private ApiVersions apiVersions;
    private PermissionDialogManager permissionDialogManager;
    private CrashReporterManager crashReporterManager;
    private OfferWallData offerWallData;
    private OfferWallConfigHolder offerWallConfigHolder;
    private AdConfigManager adConfigManager;
    private IWoowTalk woowTalk;
    private WoowService woowService;
    private WoowTalkEventRepository eventRepository;
    private UserAccount userAccount;
    private WsManager wsManager;
    private AvatarManager avatarManager;
    private EarningsManager earningsManager;
    private NetworkContactsManager networkContactsManager;
    /**
     * Only stored here; the container itself never writes it except through setLastSyncDate.
     */
    private Date lastSyncDate;
    private Date loginDate;
    private OfflineManager offlineManager;
    private LockScreenManager lockScreenManager;
    private LoginManager loginManager;
    private ConnectionManager connectionManager;
    private ContactManager contactManager;
    private StorageManager storageManager;
    private ConfirmationManager confirmationManager;
    private CallManager callManager;
    private NotificationManagerHelper notificationManagerHelper;
    private NotificationHelper notificationHelper;
    private LocationTracker locationTracker;
    private SoundManager soundManager;
    private ConversationManager conversationManager;
    private ThumbnailProvider thumbnailProvider;
    private EmoticonsManager emoticonsManager;
    private StickerManager stickerManager;
    private BooleanFlag booleanFlag;
    private ActivityManager activityManager;
    private SubscriptionManager subscriptionManager;
    private FileManager fileManager;

    /**
     * Each of the four pools is a separate ThreadPool, so work queued on one does not wait for
     * threads of another.
     */
    private final ThreadPool apiThreadPool;
    private final ThreadPool apiThreadPoolSecondary;
    private final ThreadPool wowLogThreadPool;
    private final ThreadPool miscOpsThreadPool;

    private AppContainer() {
        // Requires the WoowApplication instance to exist, because every pool takes its logger and
        // crash listener from it.
        apiThreadPool = new ThreadPool(ThreadPool.cpuCount, 10, "API_THREAD_POOL", WoowApplication.getInstance().getLogger(), WoowApplication.getInstance().getCrashListener());
        apiThreadPoolSecondary = new ThreadPool(ThreadPool.cpuCount, 180, "API_THREAD_POOL", WoowApplication.getInstance().getLogger(), WoowApplication.getInstance().getCrashListener());
        wowLogThreadPool = new ThreadPool(1, 30, "WOW_LOG_THREAD_POOL", WoowApplication.getInstance().getLogger(), WoowApplication.getInstance().getCrashListener());
        miscOpsThreadPool = new ThreadPool(4, 180, "MISC_OPS_THREAD_POOL", WoowApplication.getInstance().getLogger(), WoowApplication.getInstance().getCrashListener());

        // AdConfigManager is initialized with the misc pool, so that pool must exist above. The
        // initialization must also come before getInstance is read on the next line.
        AdConfigManager.initialize(getMiscOpsThreadPool());
        setAdConfigManager(AdConfigManager.getInstance());

        // Avatar drawing is set up with the display metrics, the environment and debug flags, and
        // the bold and regular fonts, and it runs on the secondary API pool. FontManager's fonts
        // must therefore be loadable at this point.
        AvatarBitmapsManager.initialize(new AvatarConfig(WoowApplication.getInstance(), DeviceUtils.getDisplayMetrics(WoowApplication.getAppContext()),
                DeviceUtils.isNonLiveEnvironment(), DeviceUtils.isDebuggable(), FontManager.getBold(), FontManager.getRegular(), FontManager.getRegular()),
                getApiThreadPoolSecondary(), WoowApplication.getInstance().getLogger(), WoowApplication.getInstance().getCrashListener());

        //make sure its cache is clear
        AvatarBitmapsManager.getInstance().clearRepositoryCache();

        // Stored before the managers are built, because they reach the container through
        // getInstance(); otherwise each such call would start building another container.
        instance = this;

        // OfflineManager and LockScreenManager are created only here, so initManagers leaves them
        // in place across onAppStart.
        setOfflineManager(new OfflineManager());
        lockScreenManager = new LockScreenManager();

        // Runs last, so the managers it builds find the container already published and the thread
        // pools ready.
        initManagers();
    }

    /**
     * Lazily creates the single container. The constructor stores it before building the
     * managers, so getInstance() calls made while they are built get this container.
     */
    public static AppContainer getInstance() {
        if (instance == null) {
            instance = new AppContainer();
        }
        return instance;
    }

    public FileManager getFileManager() {
        return fileManager;
    }

    public void setCharitiesManager(CharitiesManager charitiesManager) {
        this.charitiesManager = charitiesManager;
    }

    public GifSeenTracker getGifSeenTracker() {
        return gifSeenTracker;
    }

    public void setOfferWallConfigHolder(OfferWallConfigHolder offerWallConfigHolder) {
        this.offerWallConfigHolder = offerWallConfigHolder;
    }

    public HistoryBuilder getHistoryBuilder() {
        return historyBuilder;
    }

    public void setConfirmationManager(ConfirmationManager manager) {
        this.confirmationManager = manager;
    }

    public OfferwallManager2 getOfferwallManager() {
        return offerwallManager;
    }

    public void setConnectionManager(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    public LeaderboardsManager getLeaderboardsManager() {
        return leaderboardsManager;
    }

    public void setContactManager(ContactManager contactManager) {
        this.contactManager = contactManager;
    }

    public BirthdayNotificationScheduler getBirthdayNotificationScheduler() {
        return birthdayNotificationScheduler;
    }

    public void setConversationManager(ConversationManager conversationManager) {
        this.conversationManager = conversationManager;
    }

    public LocationTracker getLocationTracker() {
        return locationTracker;
    }

    public void setCrashReporterManager(CrashReporterManager crashReporterManager) {
        this.crashReporterManager = crashReporterManager;
    }

    /**
     * Only stored here; the container never sets this date on its own.
     */
    public Date getLastSyncDate() {
        return lastSyncDate;
    }

    /**
     * When the user first logged in during this run; null until then.
     */
    public Date getLoginDate() {
        return loginDate;
    }

    public void setLoginDate(Date loginDate) {
        this.loginDate = loginDate;
    }

    /**
     * Makes sure the chat client and its event repository exist before a chat login.
     */
    public void prepareJabberLogin(Context context) {
        initWoowTalk(context);
        // initWoowTalk already calls initChatService when it creates the client. This second call
        // covers a client that existed earlier, and it returns at once if the repository is
        // already there.
        initChatService(context);
    }

    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    /**
     * Returns the LoginManager. initManagers disposes it and replaces it, so a reference kept
     * across onAppStart points at a disposed instance.
     */
    public LoginManager getUserCache() {
        return loginManager;
    }

    public void setEarningsManager(EarningsManager earningsManager) {
        this.earningsManager = earningsManager;
    }

    public void setDisplayItemCache(DisplayItemCache displayItemCache) {
        this.displayItemCache = displayItemCache;
    }

    public ThreadPool getMiscOpsThreadPool() {
        return miscOpsThreadPool;
    }

    public void setEmoticonsManager(EmoticonsManager emoticonsManager) {
        this.emoticonsManager = emoticonsManager;
    }

    public NetworkContactsManager getNetworkContactsManager() {
        return networkContactsManager;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public OfferWallData getOfferWallData() {
        return offerWallData;
    }

    public void setFileManager(FileManager fileManager) {
        this.fileManager = fileManager;
    }

    public OfflineWebsitesManager getOfflineWebsitesManager() {
        return offlineWebsitesManager;
    }

    public void setGifSeenTracker(GifSeenTracker gifSeenTracker) {
        this.gifSeenTracker = gifSeenTracker;
    }

    public OnboardingManager getOnboardingManager() {
        return onboardingManager;
    }

    public void setHistoryBuilder(HistoryBuilder historyBuilder) {
        this.historyBuilder = historyBuilder;
    }

    public PermissionDialogManager getPermissionDialogManager() {
        return permissionDialogManager;
    }

    /**
     * The application's start: the stored credentials, and for a signed-in user the chat client
     * with its event repository, which the launcher reads in its onCreate (before the service that
     * logs in has run).
     */
    public void initialize(Context context) {
        // The channels notifications are posted to (and the sound settings read) exist from each
        // start of the application on; their sounds come from the sound manager.
        getNotificationManagerHelper().recreateAllChannels();
        loadUserCredentials(context);
        // Chat setup runs only when a session exists. loadUserCredentials creates one when both a
        // username and a password are stored.
        if (getUserCache().getWsSession() != null) {
            prepareJabberLogin(context);
        }
    }

    /**
     * Copies the stored username, password and country code into the login session, and loads or
     * creates the analytics device id. It must run after initManagers, which replaces the
     * OnboardingManager and LoginManager it writes to.
     */
    public void loadUserCredentials(Context context) {
        String user = AppStorage.getInstance().getClearableSecurePrefsStore().readString("username", null);
        String pass = AppStorage.getInstance().getClearableSecurePrefsStore().readString("password", null);
        String countryIsoCode = AppStorage.getInstance().getClearableSecurePrefsStore().readString("country_iso_code", null);

        // The loaded flag is true only when both values are non-empty. For example, username "u1"
        // with an empty password gives false and leaves the session untouched.
        getOnboardingManager().setLoaded(!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pass));
        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pass)) {
            // initialize session and credentials
            WsSession wsSession = AppContainer.getInstance().getUserCache().getWsSession();
            // An existing session is reused so its other holders see the new values; otherwise a
            // new session is stored in the LoginManager.
            if (wsSession == null) {
                wsSession = new WsSession();

                AppContainer.getInstance().getUserCache().setWsSession(wsSession);
            }

            wsSession.setUsername(user);
            wsSession.setPassword(pass);
            // The country code may be null when none was stored; it is written as is.
            wsSession.setCountryIsoCode(countryIsoCode);

            // getUserSession throws only when no account is set. The exception is printed, and the
            // device id is still loaded below.
            try {
                AppContainer.getInstance().getUserSession().getUserProfile().setUsernames(user);
            } catch (TalkException e) {
                e.printStackTrace();
            }
        }

        // The stored device id wins. On the first run a random UUID is made and stored, so later
        // runs get the same id back as long as the preferences keep it.
        deviceId = "-";

        if (SharedPreferencesHelper.containsKey(context, "PREF_KEY_ANALYTICS_DEVICE_ID")) {
            deviceId = SharedPreferencesHelper.getString(context, "PREF_KEY_ANALYTICS_DEVICE_ID", deviceId);
        } else {
            deviceId = UUID.randomUUID().toString();
            SharedPreferencesHelper.putString(context, "PREF_KEY_ANALYTICS_DEVICE_ID", deviceId);
        }
    }

    public ContactCacheManager getContactCacheManager() {
        return contactCacheManager;
    }

    public void setOfferwallManager(OfferwallManager2 offerwallManager) {
        this.offerwallManager = offerwallManager;
    }

    public PrivateMessagingManager getPrivateMessagingManager() {
        return privateMessagingManager;
    }

    public void setLeaderboardsManager(LeaderboardsManager leaderboardsManager) {
        this.leaderboardsManager = leaderboardsManager;
    }

    public PromotionsManager getPromotionsManager() {
        return promotionsManager;
    }

    public void setBirthdayNotificationScheduler(BirthdayNotificationScheduler birthdayNotificationScheduler) {
        this.birthdayNotificationScheduler = birthdayNotificationScheduler;
    }

    public String getLastUsername() {
        return lastUsername;
    }

    public void setLocationTracker(LocationTracker locationTracker) {
        this.locationTracker = locationTracker;
    }

    public WoowService getWoowService() {
        return woowService;
    }

    public void setLastSyncDate(Date lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public final void setLoginManager(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    public StickerManager getStickerManager() {
        return stickerManager;
    }

    public void setNetworkContactsManager(NetworkContactsManager networkContactsManager) {
        this.networkContactsManager = networkContactsManager;
    }

    /**
     * Throws TalkStateException until setStorageManager has been called, because initManagers
     * never creates a storage manager.
     */
    public StorageManager getStorageManager() throws TalkStateException {
        if (storageManager == null) {
            throw new TalkStateException();
        }

        return storageManager;
    }

    public void setOfferWallData(OfferWallData offerWallData) {
        this.offerWallData = offerWallData;
    }

    public SubscriptionManager getSubscriptionManager() {
        return subscriptionManager;
    }

    public void setOfflineWebsitesManager(OfflineWebsitesManager websitesManager) {
        this.offlineWebsitesManager = websitesManager;
    }

    public BooleanFlag getBooleanFlag() {
        return booleanFlag;
    }

    public void setOnboardingManager(OnboardingManager onboardingManager) {
        this.onboardingManager = onboardingManager;
    }

    public ActivityManager getActivityManager() {
        return activityManager;
    }

    /** The phone book observer (null until the observers are registered). */
    public ContactsSyncObserver getContactsObserver() {
        return contactsObserver;
    }

    public NotificationManagerHelper getNotificationManagerHelper() {
        return notificationManagerHelper;
    }

    /** The push receivers' notifications (created on first use). */
    public synchronized NotificationHelper getNotificationHelper() {
        // Synchronized so that concurrent first calls create a single helper. initManagers never
        // replaces it, so it is kept across onAppStart.
        if (notificationHelper == null) {
            notificationHelper = new NotificationHelper();
        }
        return notificationHelper;
    }

    public void setPermissionDialogManager(PermissionDialogManager permissionDialogManager) {
        this.permissionDialogManager = permissionDialogManager;
    }

    public AdMeFraudChecker getAdMeFraudChecker() {
        return adMeFraudChecker;
    }

    public AdvertiseMeManager getAdvertiseMeManager() {
        return advertiseMeManager;
    }

    public ThreadPool getWowLogThreadPool() {
        return wowLogThreadPool;
    }

    public void setContactCacheManager(ContactCacheManager contactCacheManager) {
        this.contactCacheManager = contactCacheManager;
    }

    public AdConfigManager getAdConfigManager() {
        return adConfigManager;
    }

    /**
     * Returns the event repository, which is null until initChatService builds it. initManagers
     * does not touch it, so it is kept across runs.
     */
    public WoowTalkEventRepository getRepositoryManager() {
        return eventRepository;
    }

    public void setPrivateMessagingManager(PrivateMessagingManager privateMessagingManager) {
        this.privateMessagingManager = privateMessagingManager;
    }

    /** The app's lock screen and the ad shown on it. */
    public LockScreenManager getLockScreenManager() {
        return lockScreenManager;
    }

    public OfflineManager getOfflineManager() {
        return offlineManager;
    }

    /**
     * Read from DeviceUtils on each call instead of being stored in the container.
     */
    public ReleaseStage getReleaseStage() {
        return DeviceUtils.getReleaseStage();
    }

    public void setPromotionsManager(PromotionsManager promotionsManager) {
        this.promotionsManager = promotionsManager;
    }

    public ThreadPool getApiThreadPool() {
        return apiThreadPool;
    }

    public WsManager getWsManager() {
        return wsManager;
    }

    public void setLastUsername(String lastUsername) {
        this.lastUsername = lastUsername;
    }

    public ApiVersions getApiVersions() {
        return apiVersions;
    }

    /**
     * Null until initWoowTalk has created the client.
     */
    public IWoowTalk getWoowTalkApi() {
        return woowTalk;
    }

    /**
     * Precondition: initWoowTalk has already created the chat client, because its media engine is
     * read right away to register the service as a listener.
     */
    public void setWoowService(WoowService woowService) {
        this.woowService = woowService;

        woowTalk.GetMediaEngine().AddListener(this.woowService);

        // HD is configured only on devices that support it. It is on unless the reduce_data_usage
        // setting is true; for example, reduce_data_usage true gives SetEnableHDQuality(false).
        if (woowTalk.GetMediaEngine().DeviceSupportsHD()) {
            woowTalk.GetMediaEngine().SetEnableHDQuality(!AppStorage.getInstance().getSettingsPrefsStore().readBoolean("reduce_data_usage", false));
        }

        // The outgoing folder and the media folder are created if missing, and then the cache is
        // cleaned with the service as context.
        File dir = new File(FileUtils.getOutgoingDirPath(false));
        if (!dir.exists()) {
            dir.mkdirs();
        }

        FileUtils.ensureMediaDirExists();
        FileUtils.cleanCacheIfPermitted(woowService);
    }

    public AutoDonationsManager getAutoDonationsManager() {
        return autoDonationsManager;
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. Any other result, such as an update being
     * required, counts as unavailable.
     */
    public boolean isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public void setSoundManager(SoundManager soundManager) {
        this.soundManager = soundManager;
    }

    public AvatarManager getAvatarManager() {
        return avatarManager;
    }

    /**
     * Builds a fresh set of managers and a new empty UserAccount. It is run by the constructor and
     * again by onAppStart, and each run overwrites most fields, so objects taken from an earlier
     * run are no longer the container's.
     */
    public void initManagers() {
        //make sure the user session isn't null
        setUserAccount(new UserAccount());
        //make sure the user cache is disposed
        LoginManager userCache = getUserCache();
        // The LoginManager is null on the first run from the constructor. On later runs the old
        // one is disposed before it is replaced.
        if (userCache != null) {
            userCache.disposeLogin();
        }

        setLoginManager(new LoginManager());

        //make sure the typing state manager is refreshed
        TypingStateManager.getInstance();

        setConnectionManager(new ConnectionManager());

        setAvatarManager(new AvatarManager());

        setEarningsManager(new EarningsManager());

        setWsManager(new WsManager());

        setContactManager(new ContactManager());

        // Listeners are added to the LoginManager created just above. Each run therefore wires the
        // new contact, confirmation and activity managers to the new login manager.
        getUserCache().addListener(getContactManager());

        setConfirmationManager(new ConfirmationManager());

        getUserCache().addListener(getConfirmationManager());

        setCallManager(new CallManager());

        setNotificationManagerHelper(new NotificationManagerHelper());

        setLocationTracker(new LocationTracker());

        setSoundManager(new SoundManager());

        // The ConversationManager is created only once and kept across runs, which is why
        // onAppStart refreshes its preferences instead of rebuilding it.
        if (conversationManager == null) {
            setConversationManager(new ConversationManager());
        }

        setThumbnailProvider(new ThumbnailProvider());

        setEmoticonsManager(new EmoticonsManager());

        setStickerManager(new StickerManager());

        setBooleanFlag(new BooleanFlag());

        setActivityManager(new ActivityManager());

        getUserCache().addListener(getActivityManager());

        setSubscriptionManager(new SubscriptionManager());

        setFileManager(new FileManager());

        setPrivateMessagingManager(new PrivateMessagingManager());

        // A new OnboardingManager starts each run, and loadUserCredentials sets its loaded flag
        // again.
        setOnboardingManager(new OnboardingManager());

        setDisplayItemCache(new DisplayItemCache());

        setApiVersions(new ApiVersions());

        setOfflineWebsitesManager(new OfflineWebsitesManager());

        setHistoryBuilder(new HistoryBuilder());

        setAutoDonationsManager(new AutoDonationsManager());

        setCharitiesManager(new CharitiesManager());

        setOfferwallManager(new OfferwallManager2());

        setOfferWallData(new OfferWallData());

        setOfferWallConfigHolder(new OfferWallConfigHolder());

        setGifSeenTracker(new GifSeenTracker());

        setBirthdayNotificationScheduler(new BirthdayNotificationScheduler());

        setAdMeFraudChecker(new AdMeFraudChecker());

        setNetworkContactsManager(new NetworkContactsManager());

        setPromotionsManager(new PromotionsManager());

        setContactCacheManager(new ContactCacheManager());

        setPermissionDialogManager(new PermissionDialogManager());

        setLeaderboardsManager(new LeaderboardsManager());

        setAwardsCounter(new AwardsCounter());

        setCrashReporterManager(new CrashReporterManager());
    }

    public void setStickerManager(StickerManager stickerManager) {
        this.stickerManager = stickerManager;
    }

    public ThreadPool getApiThreadPoolSecondary() {
        return apiThreadPoolSecondary;
    }

    /**
     * Points the chat client at DomainConfig's current chat URL on port 443, so initWoowTalk must
     * have created the client first.
     */
    public void setConnectionServer() {
        //setup api settings
        getWoowTalkApi().SetConnectionServer(AppContainer.getInstance().getDomainCheck().getChatUrl(), 443);
    }

    public void setStorageManager(StorageManager storageManager) {
        this.storageManager = storageManager;
    }

    public AwardsCounter getAwardsCounter() {
        return awardsCounter;
    }

    /**
     * Falls back to a new UserAccount when none is set. A null username only stores the account;
     * any other value is also set on the profile. For example, with no account and "u1", a fresh
     * account with profile usernames "u1" becomes the current one.
     */
    public void setUsernames(String username) {
        UserAccount userSession;
        try {
            userSession = AppContainer.getInstance().getUserSession();
        } catch (TalkException e) {
            userSession = new UserAccount();
        }

        // initialize account and credentials
        if (username != null) {
            //logged
            userSession.getUserProfile()
                    .setUsernames(username);
        }

        AppContainer.getInstance().setUserAccount(userSession);
    }

    public void setSubscriptionManager(SubscriptionManager subscriptionManager) {
        this.subscriptionManager = subscriptionManager;
    }

    public ThumbnailProvider getThumbnailProvider() {
        return thumbnailProvider;
    }

    /**
     * Creates and configures the chat client once; later calls do nothing while woowTalk is set.
     * Any exception is logged and swallowed, so the caller gets no error back.
     */
    public void initWoowTalk(Context context) {
        if (woowTalk == null) {
            try {
                AppLogger.debug("AppContainer", "Creating a new instance of IWoowTalk");
                woowTalk = WoowTalkFactory.GetNewInstance(context);
                woowTalk.SetAPICachingPath(AppConstants.apiCachePath);

                String versionNumber = null;
                try {
                    PackageManager manager = context.getPackageManager();
                    PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                    versionNumber = info.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                String appIdentifier;
                // Non-live environments get a .DEV suffix: version name 3.1 becomes 3.1.DEV there
                // and stays 3.1 in live.
                if (DeviceUtils.isNonLiveEnvironment()) {
                    appIdentifier = versionNumber + ".DEV";
                } else {
                    appIdentifier = versionNumber;
                }

                woowTalk.SetAppIdentifier("WA", appIdentifier);

                if (DeviceUtils.isNonLiveEnvironment()) {
                    // dont set the encryption key, so the logs are unencrypted
                } else {
                    // set the logs encryption
                    woowTalk.SetLogsEncryptionKey(TextFormatUtils.hexToString("YOUR_LOGS_ENCRYPTION_KEY_HEX"));
                }

                // Runs after the client has its app identifier and, in live, its logs key.
                AppLogger.configureApiLogFiles();

                // create the cache directory if it doesn't exist
                File directory = new File(AppConstants.apiCachePath);
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                // Creates the event repository now if a session with credentials already exists;
                // otherwise a later initChatService call builds it.
                initChatService(context);
            } catch (Exception ex) {
                AppLogger.debug("AppContainer", "Failed to instantiate WoowTalk: " + ex.getMessage());
                AppLogger.logStackTrace("AppContainer", "WoowTalk instantiate exception stacktrace", ex);
                Logger.getLogger(AppContainer.class.getName()).log(Level.SEVERE, null, ex);
                ex.printStackTrace();
            }
        }
    }

    public void setBooleanFlag(BooleanFlag booleanFlag) {
        this.booleanFlag = booleanFlag;
    }

    public CallManager getCallManager() {
        return callManager;
    }

    /**
     * Builds the event repository only once, and only when the session holds both a username and a
     * password; if the repository already exists it returns early.
     */
    public void initChatService(Context context) {
        if (eventRepository != null) {
            return;
        }

        if (getUserCache().getWsSession() != null &&
                getUserCache().getWsSession().getUsername() != null &&
                getUserCache().getWsSession().getPassword() != null) {
            // The repository is built on the current woowTalk. Account data cached before this
            // login is then cleared from the accounts repository.
            eventRepository = new WoowTalkEventRepository(context, woowTalk);

            //clear the cache from the accounts repository
            AccountRepositoryManager.getInstance().clear();
        }
    }

    public void setNotificationManagerHelper(NotificationManagerHelper notificationManagerHelper) {
        this.notificationManagerHelper = notificationManagerHelper;
    }

    public CharitiesManager getCharitiesManager() {
        return charitiesManager;
    }

    public boolean isReady() {
        return ready;
    }

    public void setWsManager(WsManager wsManager) {
        this.wsManager = wsManager;
    }

    /**
     * DomainConfig's singleton is looked up on every call rather than kept in a field; onAppStart
     * resets it.
     */
    public DomainConfig getDomainCheck() {
        return DomainConfig.getInstance();
    }

    /**
     * Resets per-run state, rebuilds the managers, and then reloads the credentials and the cached
     * storage. setStorageManager must have been called before this, because storageManager is read
     * directly here rather than through getStorageManager.
     */
    public void onAppStart(Context context) {
        getDomainCheck().reset();

        // Listeners are cleared on the old FileManager and CallManager before initManagers
        // replaces both of them.
        getFileManager().clearListeners();
        getCallManager().clearCallListeners();

        AvatarBitmapsManager.getInstance().reset();

        //reinit manager here, since constructors are also re-run here
        initManagers();

        // Emoticons load on the new EmoticonsManager, which exists only after initManagers has
        // run.
        getEmoticonsManager().loadAsync(context);

        conversationManager.refreshPreferences();

        // Credentials are loaded again because initManagers replaced the LoginManager and
        // OnboardingManager that held them.
        loadUserCredentials(context);

        storageManager.loadFromCache(context);

        // SMS and email invite data are cleared on every start.
        SmsInviteStore.getInstance().clear();
        SmsInviteCache.getInstance().clear();

        //clear email invites on startup
        EmailInviteCache.getInstance().clear();
        EmailInviteStore.getInstance().clear();
    }

    /**
     * Observes the contacts URI without descendants. Only the newest observer is kept in the
     * field, so a second call without unregistering leaves the earlier one registered with nothing
     * pointing at it.
     */
    public void registerContactsObserver(Context context) {
        contactsObserver = new ContactsSyncObserver(context);
        context.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, false, contactsObserver);
    }

    public OfferWallConfigHolder getOfferWallConfigHolder() {
        return offerWallConfigHolder;
    }

    /**
     * Only drops the reference; it does not remove the listener that setWoowService added to the
     * media engine.
     */
    public void clearWoowService() {
        woowService = null;
    }

    /**
     * Unregisters the observer stored by registerContactsObserver, which must have run before
     * this.
     */
    public void unregisterContactsObserver(Context context) {
        context.getContentResolver().unregisterContentObserver(contactsObserver);
    }

    public ConfirmationManager getConfirmationManager() {
        return confirmationManager;
    }

    public void setActivityManager(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    public ConnectionManager getConnectionManager() {
        return connectionManager;
    }

    public void setAdMeFraudChecker(AdMeFraudChecker adMeFraudChecker) {
        this.adMeFraudChecker = adMeFraudChecker;
    }

    public ContactManager getContactManager() {
        return contactManager;
    }

    public void setAdConfigManager(AdConfigManager adConfigManager) {
        this.adConfigManager = adConfigManager;
    }

    public ConversationManager getConversationManager() {
        return conversationManager;
    }

    public final void setOfflineManager(OfflineManager offlineManager) {
        this.offlineManager = offlineManager;
    }

    public CrashReporterManager getCrashReporterManager() {
        return crashReporterManager;
    }

    public void setApiVersions(ApiVersions apiVersions) {
        this.apiVersions = apiVersions;
    }

    /**
     * Throws TalkException only when no account is set. initManagers always sets a new one, so
     * after construction this returns an account.
     */
    public UserAccount getUserSession() throws TalkException {
        if (userAccount == null) {
            throw new TalkException();
        }

        return userAccount;
    }

    public void setAutoDonationsManager(AutoDonationsManager autoDonationsManager) {
        this.autoDonationsManager = autoDonationsManager;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setAvatarManager(AvatarManager avatarManager) {
        this.avatarManager = avatarManager;
    }

    public EarningsManager getEarningsManager() {
        return earningsManager;
    }

    public void setAwardsCounter(AwardsCounter awardsCounter) {
        this.awardsCounter = awardsCounter;
    }

    public DisplayItemCache getDisplayItemCache() {
        return displayItemCache;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public EmoticonsManager getEmoticonsManager() {
        return emoticonsManager;
    }

    public void setThumbnailProvider(ThumbnailProvider thumbnailProvider) {
        this.thumbnailProvider = thumbnailProvider;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setCallManager(CallManager callManager) {
        this.callManager = callManager;
    }
}
