/*
 * Builds one store object per data area on top of a single AssortedDataDB instance and hands those
 * stores out through plain getters. The constructor fetches the database with the caller's
 * context, keeps both in the inherited fields, and passes that same database object to every
 * store, so all stores read and write one database. Stores are created once and never replaced, so
 * a getter returns the same instance on every call. Clearing does not go through the stores:
 * clear() calls the static AssortedDataDB.importDatabase with the saved context.
 */
package com.torlarex.storagelib.db.managers;

import android.content.Context;

import com.torlarex.storagelib.db.datastores.assorteddatadb.AdsConfigDataStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.AttachmentStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.AvatarBitmapStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.AvatarStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.AwardDataStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.BatchStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.ChatEventStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.ChatEventStore2;
import com.torlarex.storagelib.db.datastores.assorteddatadb.ContactDetailsStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.ConversationStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.CountryStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.DeviceStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.EarningsDataStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.FileMetaStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.GroupChatDataStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.GroupStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.ItemDataStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.ItemStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.LastSyncStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.LeaderboardDataStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.ListDataStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.LookupDataStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.MediaStore2;
import com.torlarex.storagelib.db.datastores.assorteddatadb.MessageStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.MiscRecordStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.NetworkHealthStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.CounterStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.PagedStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.ProfileStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.ProfileStore2;
import com.torlarex.storagelib.db.datastores.assorteddatadb.PushStateStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.RecordStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.RosterStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.SessionStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.SettingsStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.ShopStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.StringKeyStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.TagStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.TournamentDataStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.UbiDataStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.UserProfileDataStore;
import com.torlarex.storagelib.db.datastores.assorteddatadb.UserStatsStore;
import com.torlarex.storagelib.db.db.AssortedDataDB;

/**
 * Binding the base class to AssortedDataDB makes the inherited getDatabase() return the exact
 * object every store below was built with.
 */
public class AssortedDataManager extends DatabaseManager<AssortedDataDB> {

    /**
     * Several field names differ from the store type they hold, and each getter is named after its
     * field: this DeviceStore comes out of getSettings(), while the SettingsStore sits in friends
     * and comes out of getFriends().
     */
    private DeviceStore settings;
    private CounterStore accounts;
    /**
     * No field here is final, but only the constructor assigns them, so each stays fixed for the
     * life of the manager.
     */
    private MessageStore messageStore;
    private PushStateStore pushStateStore;
    private ProfileStore2 profileStore2;
    /**
     * An AdsConfigDataStore, returned by getContacts(); contact details live separately in
     * contactDetailsStore.
     */
    private AdsConfigDataStore contacts;
    private AwardDataStore awardDataStore;
    private TournamentDataStore tournamentDataStore;
    private FileMetaStore fileMetaStore;
    private AttachmentStore attachmentStore;
    private MediaStore2 mediaStore2;
    /**
     * Holds a UserStatsStore returned by getSessions(); the SessionStore is the distinct
     * sessionStore field, returned by getSessionStore().
     */
    private UserStatsStore sessions;
    /**
     * Holds an ItemStore returned by getItems(), not the TagStore, which is kept in tagStore.
     */
    private ItemStore tags;
    private BatchStore batchStore;
    private ContactDetailsStore contactDetailsStore;
    private ItemDataStore itemDataStore;
    private GroupStore groupStore;
    private TagStore tagStore;
    private StringKeyStore stringKeyStore;
    private ListDataStore listDataStore;
    private SessionStore sessionStore;
    private LeaderboardDataStore leaderboardDataStore;
    private RosterStore rosterStore;
    private NetworkHealthStore networkHealthStore;
    /**
     * An EarningsDataStore, reached only through getHistory().
     */
    private EarningsDataStore history;
    private MiscRecordStore miscRecordStore;
    private UserProfileDataStore userProfileDataStore;
    private GroupChatDataStore groupChatDataStore;
    private PagedStore pagedStore;
    private CountryStore countryStore;
    private ConversationStore conversationStore;
    /**
     * A ChatEventStore returned by getGroups(); the GroupStore is the separate groupStore field.
     */
    private ChatEventStore groups;
    private ChatEventStore2 chatEventStore2;
    private LastSyncStore lastSyncStore;
    private SettingsStore friends;
    private RecordStore recordStore;
    private ProfileStore profileStore;
    private ShopStore shopStore;
    private LookupDataStore lookupDataStore;
    /**
     * notes holds an AvatarStore and comments an AvatarBitmapStore, exposed by getNotes() and
     * getComments().
     */
    private AvatarStore notes;
    private AvatarBitmapStore comments;
    /**
     * Returned by getUbiDataStore() even though the field is named ubiEvents.
     */
    private UbiDataStore ubiEvents;

    /**
     * Order matters here: database starts out null and must be assigned before the first store is
     * built, since each store is handed the database field at construction; moving a store line
     * above that assignment would give that store null.
     */
    public AssortedDataManager(Context context) {
        // Saved because clear() later passes this context to importDatabase.
        this.context = context;
        // The manager keeps whatever object getInstance returns and never creates a database
        // itself, so any sharing of that object between managers is decided by getInstance.
        this.database = AssortedDataDB.getInstance(context);
        // Each store gets only the database, never another store, so the order of these lines
        // among themselves has no effect on the stores.
        settings = new DeviceStore(database);
        accounts = new CounterStore(database);
        messageStore = new MessageStore(database);
        pushStateStore = new PushStateStore(database);
        profileStore2 = new ProfileStore2(database);
        contacts = new AdsConfigDataStore(database);
        awardDataStore = new AwardDataStore(database);
        tournamentDataStore = new TournamentDataStore(database);
        fileMetaStore = new FileMetaStore(database);
        attachmentStore = new AttachmentStore(database);
        mediaStore2 = new MediaStore2(database);
        sessions = new UserStatsStore(database);
        tags = new ItemStore(database);
        batchStore = new BatchStore(database);
        contactDetailsStore = new ContactDetailsStore(database);
        itemDataStore = new ItemDataStore(database);
        groupStore = new GroupStore(database);
        tagStore = new TagStore(database);
        stringKeyStore = new StringKeyStore(database);
        listDataStore = new ListDataStore(database);
        sessionStore = new SessionStore(database);
        leaderboardDataStore = new LeaderboardDataStore(database);
        rosterStore = new RosterStore(database);
        networkHealthStore = new NetworkHealthStore(database);
        history = new EarningsDataStore(database);
        miscRecordStore = new MiscRecordStore(database);
        userProfileDataStore = new UserProfileDataStore(database);
        groupChatDataStore = new GroupChatDataStore(database);
        pagedStore = new PagedStore(database);
        countryStore = new CountryStore(database);
        conversationStore = new ConversationStore(database);
        groups = new ChatEventStore(database);
        chatEventStore2 = new ChatEventStore2(database);
        lastSyncStore = new LastSyncStore(database);
        friends = new SettingsStore(database);
        recordStore = new RecordStore(database);
        profileStore = new ProfileStore(database);
        shopStore = new ShopStore(database);
        lookupDataStore = new LookupDataStore(database);
        notes = new AvatarStore(database);
        comments = new AvatarBitmapStore(database);
        ubiEvents = new UbiDataStore(database);

    }

    /**
     * Like every getter below, this returns the store built in the constructor; new never yields
     * null, so callers need no null check.
     */
    public LeaderboardDataStore getLeaderboardDataStore() {
        return leaderboardDataStore;
    }

    public StringKeyStore getStringKeyStore() {
        return stringKeyStore;
    }

    public ListDataStore getListDataStore() {
        return listDataStore;
    }

    public NetworkHealthStore getNetworkHealthStore() {
        return networkHealthStore;
    }

    public MessageStore getMessageStore() {
        return messageStore;
    }

    public TagStore getTagStore() {
        return tagStore;
    }

    public AttachmentStore getAttachmentStore() {
        return attachmentStore;
    }

    public MediaStore2 getMediaStore2() {
        return mediaStore2;
    }

    public ChatEventStore2 getChatEventStore2() {
        return chatEventStore2;
    }

    public ProfileStore2 getProfileStore2() {
        return profileStore2;
    }

    public ItemStore getItems() {
        return tags;
    }

    public BatchStore getBatchStore() {
        return batchStore;
    }

    public PagedStore getPagedStore() {
        return pagedStore;
    }

    public ShopStore getShopStore() {
        return shopStore;
    }

    public TournamentDataStore getTournamentDataStore() {
        return tournamentDataStore;
    }

    public UbiDataStore getUbiDataStore() {
        return ubiEvents;
    }

    public UserProfileDataStore getUserProfileDataStore() {
        return userProfileDataStore;
    }

    public PushStateStore getPushStateStore() {
        return pushStateStore;
    }

    /**
     * clear() leaves the store objects in place and calls importDatabase directly on the caller's
     * thread; AvatarBitmapsManager instead posts the same kind of call to the DB executor.
     */
    @Override
    public void clear() {
        // Static call: it receives the context and uses neither the database field nor any store
        // held here.
        AssortedDataDB.importDatabase(context);
    }

    public AdsConfigDataStore getContacts() {
        return contacts;
    }

    public MiscRecordStore getMiscRecordStore() {
        return miscRecordStore;
    }

    public ItemDataStore getItemDataStore() {
        return itemDataStore;
    }

    public LookupDataStore getLookupDataStore() {
        return lookupDataStore;
    }

    public AwardDataStore getAwardDataStore() {
        return awardDataStore;
    }

    public SessionStore getSessionStore() {
        return sessionStore;
    }

    public GroupStore getGroupStore() {
        return groupStore;
    }

    public FileMetaStore getFileMetaStore() {
        return fileMetaStore;
    }

    public ChatEventStore getGroups() {
        return groups;
    }

    public AvatarStore getNotes() {
        return notes;
    }

    public ContactDetailsStore getContactDetailsStore() {
        return contactDetailsStore;
    }

    public ConversationStore getConversationStore() {
        return conversationStore;
    }

    public CountryStore getCountryStore() {
        return countryStore;
    }

    public UserStatsStore getSessions() {
        return sessions;
    }

    public EarningsDataStore getHistory() {
        return history;
    }

    public AvatarBitmapStore getComments() {
        return comments;
    }

    public GroupChatDataStore getGroupChatDataStore() {
        return groupChatDataStore;
    }

    public DeviceStore getSettings() {
        return settings;
    }

    public RosterStore getRosterStore() {
        return rosterStore;
    }

    public SettingsStore getFriends() {
        return friends;
    }

    public LastSyncStore getLastSyncStore() {
        return lastSyncStore;
    }

    public ProfileStore getProfileStore() {
        return profileStore;
    }

    public RecordStore getRecordStore() {
        return recordStore;
    }

    /**
     * Returns the CounterStore, kept in the field named accounts.
     */
    public CounterStore getAccounts() {
        return accounts;
    }
}
