/*
 * Declares the Room database kept in the file wow_db_assorted_data.db and exposes it as one lazily
 * created, process-wide instance. getInstance builds it once with write-ahead logging, main-thread
 * queries allowed, a dedicated query executor and a single explicit migration. importDatabase
 * opens the same file through DatabaseUtils and hands it, together with the instance, to
 * resetAutoIncrement. The many abstract getters are the DAO entry points that Room implements;
 * callers fetch a DAO from the instance and run queries on it. Several DAO types share simple
 * names across packages, so some getters use fully qualified return types.
 */
package com.torlarex.storagelib.db.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.torlarex.commons.ThreadPool;
import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.dao.assorteddatadb.AdProfileDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AddressBookContactDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AdsConfigDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ApiVersionsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AssortedItemDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AssortedRecordDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AssortedRecordDao2;
import com.torlarex.storagelib.db.dao.assorteddatadb.AutoDonationsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AvatarBitmapDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AvatarBitmapDao2;
import com.torlarex.storagelib.db.dao.assorteddatadb.AwardsCategoryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AwardsCategoryDao2;
import com.torlarex.storagelib.db.dao.assorteddatadb.AwardsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.BatchInsertDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.BlockedContactsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.CharitiesDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ChatEventDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ChatEventDao3;
import com.torlarex.storagelib.db.dao.assorteddatadb.ContactDetailsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ConversationDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaEmailMessageDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaEmailNigeriaRemitMessageDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaSmsMessageDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.KeyedEntityDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AvatarSettingsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.MiscDataDao2;
import com.torlarex.storagelib.db.dao.assorteddatadb.RecentStickerDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.RequestMetadataDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.RosterEntryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.SettingsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.SettingsProvider;
import com.torlarex.storagelib.db.dao.assorteddatadb.SettingsRowDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ShopDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ShopItemListDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ShopListingDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ShopPagingDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.TournamentDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.TournamentParticipantDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.UserProfileDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.UserRecordDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.WaterfallsConfigDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ConversationWithParticipantsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ParticipantDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.countries.CountryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.countries.CountryQueryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.countries.PhonePrefixDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningSourceDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningsTabWithSourcesDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningsTabDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatParticipantDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatDaoBase;
import com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards.LeaderboardDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards.LeaderboardQueryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards.UserDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactEmailDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactMethodDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactPhoneDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ubi.DailyRewardDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ubi.DailyRewardRecordDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.PhoneDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.UserProfileQueryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.UserProfileSummaryDao;
import com.torlarex.storagelib.utils.DatabaseUtils;

public abstract class AssortedDataDB extends RoomDatabase {

    // Version 9 to 10 drops the tournaments stats table.
    static final androidx.room.migration.Migration MIGRATION_9_10 = new androidx.room.migration.Migration(9, 10) {
        // Room calls migrate when the stored file is at version 9 and the schema expects 10.
        // Without this entry, fallbackToDestructiveMigration would instead drop and recreate every
        // table, losing the rest of the data.
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // A plain DROP TABLE without IF EXISTS expects the table to be present in any version
            // 9 file.
            database.execSQL("DROP TABLE tournaments_stats_table");
        }
    };


    /**
     * Marked volatile so the double-checked read in getInstance sees a fully built object once
     * another thread has published it.
     */
    private static volatile AssortedDataDB instance;

    public static void importDatabase(Context context) {
        SQLiteDatabase sqLiteDatabase = DatabaseUtils.openDatabase(context, "wow_db_assorted_data.db");
        // A null handle means no file could be opened, and the method returns without touching the
        // Room instance.
        if (sqLiteDatabase == null) {
            return;
        }
        // getInstance builds the Room database on first use, so this call can be the one that
        // creates it.
        DatabaseUtils.resetAutoIncrement(sqLiteDatabase, getInstance(context));
    }

    public static AssortedDataDB getInstance(Context context) {
        // The unsynchronized first check skips the lock on every call after creation; the second
        // check inside the lock stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (AssortedDataDB.class) {
                // allowMainThreadQueries lets UI-thread callers query directly.
                // fallbackToDestructiveMigration drops and recreates the tables for any version
                // jump that has no registered migration, while the 9-to-10 step uses
                // MIGRATION_9_10. Room runs its asynchronous queries on the supplied executor.
                if (instance == null) {
                    // Sets the file name, the WRITE_AHEAD_LOGGING journal mode and MIGRATION_9_10.
                    // It also supplies an executor from a dedicated pool named
                    // AssortedDataDB_THREAD_POOL, which takes its logger and crash reporter
                    // from ExecutorConfig.
                    instance = (AssortedDataDB) Room.databaseBuilder(context, AssortedDataDB.class, "wow_db_assorted_data.db").allowMainThreadQueries().setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING).fallbackToDestructiveMigration().setQueryExecutor(new ThreadPool(4, 60, "AssortedDataDB_THREAD_POOL", ExecutorConfig.getInstance().getLogger(), ExecutorConfig.getInstance().getCrashReporter()).getExecutor()).addMigrations(AssortedDataDB.MIGRATION_9_10).build();
                }
            }
        }
        // After creation every caller receives the same object; nothing in this class resets the
        // field.
        return instance;
    }

    /**
     * Room supplies the body of each abstract getter below, so DAOs are fetched through the
     * instance returned by getInstance.
     */
    public abstract WaterfallsConfigDao getWaterfallsConfigDao();

    /**
     * A separate type from the ChatEventDao returned by getChatEventDao.
     */
    public abstract ChatEventDao3 getChatEventDao3();

    public abstract AddressBookContactDao getAddressBookContactDao();

    public abstract RequestMetadataDao getRequestMetadataDao();

    public abstract AutoDonationsDao getAutoDonationsDao();

    public abstract BatchInsertDao getBatchInsertDao();

    /**
     * Returns the UserProfileDao imported from assorteddatadb, not the userprofiles-package type
     * of the same simple name that getUserProfilesDao returns.
     */
    public abstract UserProfileDao getUserProfileDao();

    public abstract RosterEntryDao getRosterEntryDao();

    public abstract AwardsCategoryDao getAwardsCategoryDao();

    public abstract ShopPagingDao getShopPagingDao();

    /**
     * AwardsCategoryDao2 is a separate type from the AwardsCategoryDao returned by
     * getAwardsCategoryDao.
     */
    public abstract AwardsCategoryDao2 getAwardsCategoryDao2();

    public abstract ShopDao getShopDao();

    public abstract AwardsDao getAwardsDao();

    public abstract TournamentParticipantDao getTournamentParticipantDao();

    public abstract BlockedContactsDao getBlockedContactsDao();

    public abstract TournamentDao getTournamentDao();

    public abstract CharitiesDao getCharitiesDao();

    public abstract DailyRewardDao getDailyRewardDao();

    public abstract ShopListingDao getShopListingDao();

    public abstract DailyRewardRecordDao getDailyRewardRecordDao();

    public abstract ChatEventDao getChatEventDao();

    /**
     * Fully qualified because the simple name UserProfileDao already refers to the imported
     * assorteddatadb type used by getUserProfileDao.
     */
    public abstract com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.UserProfileDao getUserProfilesDao();

    public abstract UserProfileSummaryDao getUserProfileSummaryDao();

    public abstract AvatarBitmapDao getAvatarBitmapDao();

    public abstract PhoneDao getPhoneDao();

    /**
     * The imported ContactDetailsDao; getNetworkHealthReportDao returns the networkhealth type
     * that has the same simple name.
     */
    public abstract ContactDetailsDao getContactDetailsDao();

    public abstract UserProfileQueryDao getUserProfileQueryDao();

    /**
     * Returns the conversations-package ConversationDao; getConversationDao returns the imported
     * assorteddatadb ConversationDao, and the two are not interchangeable.
     */
    public abstract com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ConversationDao getConversationInfoDao();

    /**
     * The getter name and its return type differ; AvatarSettingsDao is reached only through
     * getLookupDao.
     */
    public abstract AvatarSettingsDao getLookupDao();

    public abstract ParticipantDao getParticipantDao();

    public abstract ConversationWithParticipantsDao getConversationWithParticipantsDao();

    public abstract CountryDao getCountryDao();

    public abstract CountryQueryDao getCountryQueryDao();

    public abstract PhonePrefixDao getPhonePrefixDao();

    public abstract SettingsRowDao getSettingsRowDao();

    public abstract EarningSourceDao getEarningSourceDao();

    public abstract EarningsTabDao getEarningsTabDao();

    /**
     * Returns EarningsTabWithSourcesDao under the name getEarningsSummaryDao.
     */
    public abstract EarningsTabWithSourcesDao getEarningsSummaryDao();

    /**
     * AvatarBitmapDao2 is a separate type from the AvatarBitmapDao returned by getAvatarBitmapDao;
     * both come from assorteddatadb, and neither is the avatarbitmapsdb DAO that AvatarBitmapsDB
     * serves.
     */
    public abstract AvatarBitmapDao2 getAvatarBitmapDao2();

    public abstract GroupChatDao getGroupChatDao();

    public abstract GroupChatParticipantDao getGroupChatParticipantDao();

    /**
     * Returns GroupChatDaoBase under the name getGroupChatSettingsDao.
     */
    public abstract GroupChatDaoBase getGroupChatSettingsDao();

    public abstract AssortedItemDao getAssortedItemDao();

    public abstract ConversationDao getConversationDao();

    public abstract InviteViaEmailNigeriaRemitMessageDao getInviteViaEmailNigeriaRemitMessageDao();

    public abstract InviteViaEmailMessageDao getInviteViaEmailMessageDao();

    public abstract SettingsDao getSettingsDao();

    public abstract InviteViaSmsMessageDao getInviteViaSmsMessageDao();

    public abstract ApiVersionsDao getApiVersionsDao();

    public abstract LeaderboardDao getLeaderboardDao();

    public abstract UserDao getUserDao();

    public abstract LeaderboardQueryDao getLeaderboardQueryDao();

    public abstract KeyedEntityDao getKeyedEntityDao();

    public abstract ShopItemListDao getShopItemListDao();

    public abstract NetworkContactDao getNetworkContactDao();

    public abstract NetworkContactMethodDao getNetworkContactMethodDao();

    public abstract NetworkContactPhoneDao getNetworkContactPhoneDao();

    /**
     * Fully qualified because the simple name ContactDetailsDao already names the assorteddatadb
     * type returned by getContactDetailsDao.
     */
    public abstract com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.ContactDetailsDao getNetworkHealthReportDao();

    public abstract NetworkContactEmailDao getNetworkContactEmailDao();

    public abstract AssortedRecordDao getAssortedRecordDao();

    public abstract MiscDataDao2 getMiscDataDao2();

    /**
     * Exposed like the DAOs above, so Room must be able to implement SettingsProvider as a DAO.
     */
    public abstract SettingsProvider getSettingsProvider();

    /**
     * AssortedRecordDao2 is a separate type from the AssortedRecordDao returned by
     * getAssortedRecordDao.
     */
    public abstract AssortedRecordDao2 getAssortedRecordDao2();

    public abstract AdsConfigDao getAdsConfigDao();

    public abstract UserRecordDao getUserRecordDao();

    public abstract AdProfileDao getAdProfileDao();

    public abstract RecentStickerDao getRecentStickerDao();
}
