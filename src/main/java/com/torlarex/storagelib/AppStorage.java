/*
 * Holds the process-wide storage layer. One lazily created instance builds every database manager
 * and preferences manager from a Context, wraps each in the store objects that callers fetch
 * through getters, and can wipe them together. Startup runs through initWithDefaults, init, or
 * both in that order. Either path creates the CachingConcealer before initStores, because both
 * preference managers take it in their constructors. initWithDefaults builds the stores without a
 * logger and marks only initStarted. init finishes setup, reusing stores already built and passing
 * its logger and crash reporter into the existing concealer. The getters and clearAll depend on
 * one of these having run first.
 */
package com.torlarex.storagelib;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.commons.secure.CachingConcealer;
import com.torlarex.pojolib.crashreporter.CrashListener;
import com.torlarex.pojolib.logging.LogLevel;
import com.torlarex.pojolib.logging.Logger;
import com.torlarex.storagelib.datastores.db.assorteddatadb.AdWaterfallsConfigStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.AvatarBitmapStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.AvatarStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.AwardStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.ChatEventStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.ChatEventStore2;
import com.torlarex.storagelib.datastores.db.assorteddatadb.ContactStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.ConversationStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.CountryListStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.CountryStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.CounterStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.EarningsTabStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.EntryListStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.EventStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.FeedStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.GroupChatStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.HealthStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.ItemListStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.ItemStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.ItemStore2;
import com.torlarex.storagelib.datastores.db.assorteddatadb.LeaderboardStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.LookupStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.MessageStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.NoteStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.ProfileStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.ProfileStore2;
import com.torlarex.storagelib.datastores.db.assorteddatadb.ReminderStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.RecordActionStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.RecordStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.RecordStore2;
import com.torlarex.storagelib.datastores.db.assorteddatadb.SessionStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.SettingStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.SettingsStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.SettingsStore2;
import com.torlarex.storagelib.datastores.db.assorteddatadb.ShopStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.SingleRecordStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.TagStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.TaskStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.TournamentStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.TypeStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.UbiEntryStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.UserProfileStore;
import com.torlarex.storagelib.datastores.db.avatarbitmapsdb.AvatarBitmapsStore;
import com.torlarex.storagelib.datastores.db.filetransferhistorydb.FileTransferHistoryStore;
import com.torlarex.storagelib.datastores.db.offlinewebsites.OfflineWebsitesStore;
import com.torlarex.storagelib.datastores.db.phonebook.PhonebookStore;
import com.torlarex.storagelib.datastores.prefs.clearableprefs.secureprefs.ClearableSecurePrefsStore;
import com.torlarex.storagelib.datastores.prefs.clearableprefs.standardprefs.ClearableStandardPrefsAltStore;
import com.torlarex.storagelib.datastores.prefs.clearableprefs.standardprefs.ClearableStandardPrefsDefaultStore;
import com.torlarex.storagelib.datastores.prefs.clearableprefs.standardprefs.ClearableStandardPrefsStore;
import com.torlarex.storagelib.datastores.prefs.permanentprefs.secureprefs.PermanentSecurePrefsStore;
import com.torlarex.storagelib.datastores.prefs.permanentprefs.standardprefs.AccountPrefsStore;
import com.torlarex.storagelib.datastores.prefs.permanentprefs.standardprefs.FlagPrefsStore;
import com.torlarex.storagelib.datastores.prefs.permanentprefs.standardprefs.SettingsPrefsStore;
import com.torlarex.storagelib.db.managers.AssortedDataManager;
import com.torlarex.storagelib.db.managers.AvatarBitmapsManager;
import com.torlarex.storagelib.db.managers.DatabaseManager;
import com.torlarex.storagelib.db.managers.FileTransferHistoryManager;
import com.torlarex.storagelib.db.managers.OfflineWebsitesManager;
import com.torlarex.storagelib.db.managers.PhonebookManager;
import com.torlarex.storagelib.prefs.datastores.permanentprefs.standardprefs.DataPrefsStore;
import com.torlarex.storagelib.prefs.managers.ClearablePrefsManager;
import com.torlarex.storagelib.prefs.managers.PermanentPrefsManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class AppStorage {

    /**
     * Volatile so the double-checked read in getInstance sees a fully constructed object published
     * by another thread. The lint suppression covers the Context-built managers that this static
     * instance keeps reachable.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AppStorage instance;
    /**
     * Private monitor used by getInstance, so outside code locking on the class or the instance
     * cannot block instance creation.
     */
    private static final Object instanceLock = new Object();

    /**
     * Becomes true only at the end of init. initWithDefaults never sets it, so after a
     * defaults-only start a later init call still runs.
     */
    private AtomicBoolean fullyInitialized = new AtomicBoolean(false);
    /**
     * True once stores have been built by either init path. init uses getAndSet on it to choose
     * between building stores and reusing the ones initWithDefaults made.
     */
    private AtomicBoolean initStarted = new AtomicBoolean(false);

    /**
     * Shared by both preference managers and cleared last in clearAll. It must be assigned before
     * initStores runs, since initStores passes it to those managers.
     */
    private CachingConcealer cachingConcealer;

    /**
     * The stores from here through countryStore, plus avatarStore and avatarBitmapStore, are all
     * built on the single assortedDataManager, which clearAll clears with one call.
     */
    private NoteStore noteStore;
    private RecordActionStore recordActionStore;
    private SettingsStore settingsStore;
    private RecordStore2 recordStore2;
    private AdWaterfallsConfigStore adWaterfallsConfigStore;
    private AwardStore awardStore;
    private TournamentStore tournamentStore;
    private LookupStore lookupStore;
    private SettingStore settingStore;
    private ItemStore itemStore;
    private TaskStore taskStore;
    private MessageStore messageStore;
    private TagStore tagStore;
    private ContactStore contactStore;
    private SettingsStore2 settingsStore2;
    private EventStore eventStore;
    private EntryListStore entryListStore;
    private ItemListStore itemListStore;
    private TypeStore typeStore;
    private CounterStore counterStore;
    private ItemStore2 itemStore2;
    private LeaderboardStore leaderboardStore;
    private ReminderStore reminderStore;
    private HealthStore healthStore;
    private EarningsTabStore earningsTabStore;
    private RecordStore recordStore;
    private UserProfileStore userProfileStore;
    private GroupChatStore groupChatStore;
    private FeedStore feedStore;
    private CountryListStore countryListStore;
    private ConversationStore conversationStore;
    private ChatEventStore chatEventStore;
    private ChatEventStore2 chatEventStore2;
    private SessionStore sessionStore;
    private ProfileStore profileStore;
    private ProfileStore2 profileStore2;
    private SingleRecordStore singleRecordStore;
    private ShopStore shopStore;
    private UbiEntryStore ubiEntryStore;
    private CountryStore countryStore;
    /**
     * Set by whichever init path runs with a non-null config. init overwrites it even when the
     * stores already exist.
     */
    private StorageConfig storageConfig;

    /**
     * Each of the four other databases has its own manager and one store built on it.
     */
    private FileTransferHistoryStore fileTransferHistoryStore;
    private FileTransferHistoryManager fileTransferHistoryManager;

    private PhonebookStore phonebookStore;
    private PhonebookManager phonebookManager;

    private OfflineWebsitesManager offlineWebsitesManager;
    private OfflineWebsitesStore offlineWebsitesStore;

    private AvatarBitmapsManager avatarBitmapsManager;
    private AvatarBitmapsStore avatarBitmapsStore;
    private AvatarStore avatarStore;
    private AvatarBitmapStore avatarBitmapStore;

    /**
     * The four clearable stores share this manager, which clearAll clears with the caller's
     * clearNonRemovable flag.
     */
    private ClearablePrefsManager clearablePrefsManager;
    private ClearableStandardPrefsStore clearableStandardPrefsStore;
    private ClearableStandardPrefsDefaultStore clearableStandardPrefsDefaultStore;
    private ClearableStandardPrefsAltStore clearableStandardPrefsAltStore;
    private ClearableSecurePrefsStore clearableSecurePrefsStore;

    /**
     * The permanent stores share this manager. clearAll does not touch it, so their values are
     * left in place by a wipe.
     */
    private PermanentPrefsManager permanentPrefsManager;
    private AccountPrefsStore accountPrefsStore;
    private FlagPrefsStore flagPrefsStore;
    private SettingsPrefsStore settingsPrefsStore;
    private PermanentSecurePrefsStore permanentSecurePrefsStore;
    /**
     * Built first in initStores, because every store from noteStore to countryStore, and both
     * avatar stores, takes it in its constructor.
     */
    private AssortedDataManager assortedDataManager;



    /**
     * Each getter returns its field as-is, which is null until initStores has run through init or
     * initWithDefaults.
     */
    public SessionStore getSessionStore() {
        return sessionStore;
    }
    public SingleRecordStore getSingleRecordStore() {
        return singleRecordStore;
    }
    public ProfileStore2 getProfileStore2() {
        return profileStore2;
    }
    /**
     * Hands out the live flag rather than its value, so a caller can poll readiness but can also
     * change the state that init checks.
     */
    public AtomicBoolean getFullyInitialized() {
        return fullyInitialized;
    }
    public RecordActionStore getRecordActionStore() {
        return recordActionStore;
    }
    public LeaderboardStore getLeaderboardStore() {
        return leaderboardStore;
    }
    public TypeStore getTypeStore() {
        return typeStore;
    }
    public CounterStore getCounterStore() {
        return counterStore;
    }
    public HealthStore getHealthStore() {
        return healthStore;
    }
    public OfflineWebsitesStore getOfflineWebsitesStore() {
        return offlineWebsitesStore;
    }
    public AccountPrefsStore getAccountPrefsStore() {
        return accountPrefsStore;
    }
    /**
     * Delegates to the permanent prefs manager instead of reading a field. Before any init,
     * permanentPrefsManager is null and this call throws NullPointerException.
     */
    public DataPrefsStore getNotificationChannelPreferences() {
        return permanentPrefsManager.getFirstPrefs();
    }
    public PermanentSecurePrefsStore getPermanentSecurePrefsStore() {
        return permanentSecurePrefsStore;
    }
    public FlagPrefsStore getFlagPrefsStore() {
        return flagPrefsStore;
    }
    public SettingsStore getSettingsStore() {
        return settingsStore;
    }
    public PhonebookStore getPhonebookStore() {
        return phonebookStore;
    }
    public ClearableStandardPrefsStore getClearableStandardPrefsStore() {
        return clearableStandardPrefsStore;
    }
    public ItemListStore getItemListStore() {
        return itemListStore;
    }
    public ItemStore getItemStore() {
        return itemStore;
    }
    public TaskStore getTaskStore() {
        return taskStore;
    }
    public ChatEventStore2 getChatEventStore2() {
        return chatEventStore2;
    }
    public SettingStore getSettingStore() {
        return settingStore;
    }
    public MessageStore getMessageStore() {
        return messageStore;
    }
    public TagStore getTagStore() {
        return tagStore;
    }
    public FeedStore getFeedStore() {
        return feedStore;
    }
    public ClearableSecurePrefsStore getClearableSecurePrefsStore() {return clearableSecurePrefsStore;}
    public SettingsPrefsStore getSettingsPrefsStore() {return settingsPrefsStore;}
    public ShopStore getShopStore() {return shopStore;}
    public TournamentStore getTournamentStore() {return tournamentStore;}
    public AdWaterfallsConfigStore getAdWaterfallsConfigStore() {return adWaterfallsConfigStore;}
    public UbiEntryStore getUbiEntryStore() {return ubiEntryStore;}
    public ProfileStore getProfileStore() {
        return profileStore;
    }
    public RecordStore getRecordStore() {
        return recordStore;
    }
    public ClearableStandardPrefsDefaultStore getClearableStandardPrefsDefaultStore() {
        return clearableStandardPrefsDefaultStore;
    }
    public EventStore getEventStore() {
        return eventStore;
    }
    public ClearableStandardPrefsAltStore getClearableStandardPrefsAltStore() {
        return clearableStandardPrefsAltStore;
    }
    public AvatarBitmapsStore getAvatarBitmapsStore() {
        return avatarBitmapsStore;
    }
    public UserProfileStore getUserProfileStore() {
        return userProfileStore;
    }
    public CountryStore getCountryStore() {
        return countryStore;
    }
    public RecordStore2 getRecordStore2() {
        return recordStore2;
    }
    public AwardStore getAwardStore() {
        return awardStore;
    }

    /**
     * Touches ExecutorConfig so its singleton exists as soon as storage does. Its pools are
     * created only later, by an init path.
     */
    private AppStorage() {
        ExecutorConfig.getInstance();
    }

    /**
     * Double-checked locking. The unlocked read avoids locking on every call once the instance
     * exists, and the second read under the lock stops two threads that both saw null from
     * building two instances.
     */
    public static AppStorage getInstance() {
        AppStorage result = instance;

        if (result == null) {
            synchronized (instanceLock) {
                result = instance;

                if (result == null) {
                    result = new AppStorage();
                    instance = result;
                }
            }
        }
        return result;
    }

    public ItemStore2 getItemStore2() {
        return itemStore2;
    }

    public EntryListStore getEntryListStore() {
        return entryListStore;
    }

    public LookupStore getLookupStore() {
        return lookupStore;
    }

    public ConversationStore getConversationStore() {
        return conversationStore;
    }

    public ChatEventStore getChatEventStore() {
        return chatEventStore;
    }

    public StorageConfig getStorageConfig() {
        return storageConfig;
    }

    public AvatarStore getAvatarStore() {
        return avatarStore;
    }

    public ContactStore getContactStore() {
        return contactStore;
    }

    public CountryListStore getCountryListStore() {
        return countryListStore;
    }

    public SettingsStore2 getSettingsStore2() {
        return settingsStore2;
    }

    public EarningsTabStore getEarningsTabStore() {
        return earningsTabStore;
    }

    public FileTransferHistoryStore getFileTransferHistoryStore() {
        return fileTransferHistoryStore;
    }

    public AvatarBitmapStore getAvatarBitmapStore() {
        return avatarBitmapStore;
    }

    public GroupChatStore getGroupChatStore() {
        return groupChatStore;
    }

    public NoteStore getNoteStore() {
        return noteStore;
    }

    public ReminderStore getReminderStore() {
        return reminderStore;
    }

    /**
     * Clears one database manager. It throws NullPointerException if called before initStores has
     * created the managers.
     */
    private void clearManager(DatabaseManager databaseManager) {
        databaseManager.clear();
    }

    /**
     * Forwards the flag unchanged to the prefs manager, which decides on its own what a false
     * value keeps.
     */
    private void clearPrefs(ClearablePrefsManager clearablePrefsManager, boolean clearNonRemovable) {
        clearablePrefsManager.clearAll(clearNonRemovable);
    }

    /**
     * Wipes the five database managers, then the clearable prefs, then the concealer's cache,
     * while permanent prefs stay. The managers are created only in initStores, so a prior init or
     * initWithDefaults is required.
     */
    public void clearAll(boolean clearNonRemovable) {
        clearManager(assortedDataManager);
        clearManager(fileTransferHistoryManager);
        clearManager(phonebookManager);
        clearManager(offlineWebsitesManager);
        clearManager(avatarBitmapsManager);
        clearPrefs(clearablePrefsManager, clearNonRemovable);
        // Runs last. The concealer is shared with the permanent prefs manager too, yet only its
        // cache is emptied here, not the permanent prefs themselves.
        cachingConcealer.clearCache();
    }

    /**
     * Builds each manager before the stores that wrap it and relies on cachingConcealer already
     * being set. Running it twice would replace every manager and store with new objects; the
     * initStarted checks in both init paths keep that from happening.
     */
    private void initStores(Context context) {
        assortedDataManager = new AssortedDataManager(context);
        noteStore = new NoteStore(assortedDataManager);
        recordActionStore = new RecordActionStore(assortedDataManager);
        settingsStore = new SettingsStore(assortedDataManager);
        recordStore2 = new RecordStore2(assortedDataManager);
        adWaterfallsConfigStore = new AdWaterfallsConfigStore(assortedDataManager);
        awardStore = new AwardStore(assortedDataManager);
        tournamentStore = new TournamentStore(assortedDataManager);
        lookupStore = new LookupStore(assortedDataManager);
        settingStore = new SettingStore(assortedDataManager);
        itemStore = new ItemStore(assortedDataManager);
        taskStore = new TaskStore(assortedDataManager);
        messageStore = new MessageStore(assortedDataManager);
        tagStore = new TagStore(assortedDataManager);
        contactStore = new ContactStore(assortedDataManager);
        settingsStore2 = new SettingsStore2(assortedDataManager);
        eventStore = new EventStore(assortedDataManager);
        entryListStore = new EntryListStore(assortedDataManager);
        itemListStore = new ItemListStore(assortedDataManager);
        typeStore = new TypeStore(assortedDataManager);
        counterStore = new CounterStore(assortedDataManager);
        itemStore2 = new ItemStore2(assortedDataManager);
        leaderboardStore = new LeaderboardStore(assortedDataManager);
        reminderStore = new ReminderStore(assortedDataManager);
        healthStore = new HealthStore(assortedDataManager);
        earningsTabStore = new EarningsTabStore(assortedDataManager);
        recordStore = new RecordStore(assortedDataManager);
        userProfileStore = new UserProfileStore(assortedDataManager);
        groupChatStore = new GroupChatStore(assortedDataManager);
        feedStore = new FeedStore(assortedDataManager);
        countryListStore = new CountryListStore(assortedDataManager);
        conversationStore = new ConversationStore(assortedDataManager);
        chatEventStore = new ChatEventStore(assortedDataManager);
        chatEventStore2 = new ChatEventStore2(assortedDataManager);
        avatarStore = new AvatarStore(assortedDataManager);
        avatarBitmapStore = new AvatarBitmapStore(assortedDataManager);
        sessionStore = new SessionStore(assortedDataManager);
        profileStore2 = new ProfileStore2(assortedDataManager);
        profileStore = new ProfileStore(assortedDataManager);
        singleRecordStore = new SingleRecordStore(assortedDataManager);
        shopStore = new ShopStore(assortedDataManager);
        ubiEntryStore = new UbiEntryStore(assortedDataManager);
        countryStore = new CountryStore(assortedDataManager);
        // The other databases follow, each with its own manager opened from the same Context.
        fileTransferHistoryManager = new FileTransferHistoryManager(context);
        fileTransferHistoryStore = new FileTransferHistoryStore(fileTransferHistoryManager);
        phonebookManager = new PhonebookManager(context);
        phonebookStore = new PhonebookStore(phonebookManager);
        offlineWebsitesManager = new OfflineWebsitesManager(context);
        offlineWebsitesStore = new OfflineWebsitesStore(offlineWebsitesManager);
        avatarBitmapsManager = new AvatarBitmapsManager(context);
        avatarBitmapsStore = new AvatarBitmapsStore(avatarBitmapsManager);
        // Receives whatever cachingConcealer holds at this point, which is why both callers assign
        // it before calling initStores.
        clearablePrefsManager = new ClearablePrefsManager(context, cachingConcealer);
        clearableStandardPrefsDefaultStore = new ClearableStandardPrefsDefaultStore(clearablePrefsManager);
        clearableStandardPrefsStore = new ClearableStandardPrefsStore(clearablePrefsManager);
        clearableStandardPrefsAltStore = new ClearableStandardPrefsAltStore(clearablePrefsManager);
        clearableSecurePrefsStore = new ClearableSecurePrefsStore(clearablePrefsManager);
        permanentPrefsManager = new PermanentPrefsManager(context, cachingConcealer);
        permanentSecurePrefsStore = new PermanentSecurePrefsStore(permanentPrefsManager);
        accountPrefsStore = new AccountPrefsStore(permanentPrefsManager);
        flagPrefsStore = new FlagPrefsStore(permanentPrefsManager);
        settingsPrefsStore = new SettingsPrefsStore(permanentPrefsManager);
    }

    /**
     * Completes setup with a logger and crash reporter. Example: initWithDefaults then init gives
     * one initStores run, init alone builds the stores itself, and a second init returns at once.
     * It is synchronized together with initWithDefaults, so the two flags are never tested and set
     * by both methods at the same time.
     */
    public synchronized void init(StorageConfig storageConfig, Context context, Logger logger2, CrashListener crashReporter) {
        if (fullyInitialized.get()) {
            return;
        }

        // The config check comes before initStarted is touched, so a null config throws without
        // marking setup as begun.
        if (storageConfig != null) {
            this.storageConfig = storageConfig;
        } else {
            throw new IllegalArgumentException("StorageApi.init() needs to be passed in a StorageApiConfig");
        }

        // Gives the executor its logger and crash reporter. initPools keeps any pools that an
        // earlier initDefaults built.
        ExecutorConfig.getInstance().init(logger2, crashReporter);

        if (initStarted.getAndSet(true)) {
            // Was previously initialized with defaults
            cachingConcealer.setLogger(logger2);
            cachingConcealer.setCrashReporter(crashReporter);
        } else {
            // Fresh start: the concealer is made first because initStores hands it to the prefs
            // managers.
            cachingConcealer = new CachingConcealer(logger2, crashReporter);
            initStores(context);
        }

        // Logs through the passed logger, so a null logger throws here before fullyInitialized is
        // set.
        logger2.log(LogLevel.D, "STORAGE_API", "Full init complete");
        fullyInitialized.set(true);
    }

    /**
     * Partial start with no logger or crash reporter. It returns at once if either flag is set, so
     * it can neither rebuild stores nor undo a full init.
     */
    public synchronized void initWithDefaults(StorageConfig storageConfig, Context context) {
        if (fullyInitialized.get() || initStarted.get()){
            return;
        }
        if (storageConfig != null) {
            this.storageConfig = storageConfig;
        } else {
            throw new IllegalArgumentException("StorageApi.init() needs to be passed in a StorageApiConfig");
        }
        ExecutorConfig.getInstance().initDefaults();

        // No-argument concealer. A later init supplies its logger and crash reporter through
        // setters instead of replacing it.
        cachingConcealer = new CachingConcealer();

        initStores(context);

        // Set only after initStores finishes. fullyInitialized stays false so that a later init
        // can complete setup.
        initStarted.set(true);
    }
}
