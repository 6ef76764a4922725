/*
 * Implements the Room database for AssortedDataDB: it builds one DAO object per accessor on first
 * use and caches it, creates and checks the SQLite schema, and can empty every table in one
 * transaction. Each get…Dao method constructs its implementation with this database the first time
 * it is called and returns the cached object afterwards, so all callers share one instance per
 * DAO. createOpenHelper gives Room a delegate whose createAllTables, dropAllTables, onOpen and
 * onValidateSchema callbacks define and verify the tables, and onOpen turns on the foreign-key
 * enforcement that the ON DELETE CASCADE links depend on. clearAllTables, dropAllTables and
 * createInvalidationTracker name the same tables in the same order as createAllTables, so a schema
 * change has to touch all of these places together.
 */
package com.torlarex.storagelib.db.db;

import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.torlarex.storagelib.db.dao.assorteddatadb.AdPlacementDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.AdProfileDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AdProfileDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.AddressBookContactDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AddressBookContactDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.AdsConfigDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ApiVersionsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ApiVersionsDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.AssortedItemDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AssortedRecordDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AssortedRecordDao2;
import com.torlarex.storagelib.db.dao.assorteddatadb.AutoDonationsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AutoDonationsDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.AvatarBitmapDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AvatarBitmapDao2;
import com.torlarex.storagelib.db.dao.assorteddatadb.AvatarSettingsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AwardsCategoryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AwardsCategoryDao2;
import com.torlarex.storagelib.db.dao.assorteddatadb.AwardsCategoryDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.AwardsCategoryDaoImpl2;
import com.torlarex.storagelib.db.dao.assorteddatadb.AwardsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AwardsDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.BatchInsertDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.BlockedContactsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.BlockedContactsDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.CharitiesDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.CharitiesDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.ChatDraftsDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.ChatEventDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ChatEventDao2;
import com.torlarex.storagelib.db.dao.assorteddatadb.ChatEventDao3;
import com.torlarex.storagelib.db.dao.assorteddatadb.ContactAvatarMetadataDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.ContactDetailsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ContactDetailsDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.ConversationSearchDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.DoGoodInfoDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.GcAvatarMetadataDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.HistoryEntryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.InvitationRequestDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaEmailMessageDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaEmailMessageDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaEmailNigeriaRemitMessageDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaEmailNigeriaRemitMessageDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaSmsMessageDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaSmsMessageDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaSmsNigeriaRemitMessageDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.KeyedEntityDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.MiscDataDao2;
import com.torlarex.storagelib.db.dao.assorteddatadb.MiscDataDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.MwnNotificationsDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.PersonalInfoAccountFlagsDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.PersonalInfoDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.PersonalInfoDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.PromotionsDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.RecentEmoticonDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.RecentStickerDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.RecentStickerDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.ReplyEventsDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.RequestMetadataDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.RequestMetadataDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.RosterDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.RosterEntryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.RosterGroupsDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.SettingsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.SettingsProvider;
import com.torlarex.storagelib.db.dao.assorteddatadb.SettingsRowDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ShopDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ShopDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.ShopItemListDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ShopListingDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ShopPagingDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.TournamentDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.TournamentDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.TournamentParticipantDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.TournamentParticipantDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.UserProfileDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.UserProfileDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.UserRecordDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.UserSettingsDao_Impl;
import com.torlarex.storagelib.db.dao.assorteddatadb.WaterfallsConfigDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.WaterfallsConfigDao_Impl;
import com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ConversationDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ConversationDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ConversationWithParticipantsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ConversationWithParticipantsDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ParticipantDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ParticipantDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.countries.CountryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.countries.CountryDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.countries.CountryDaoImpl2;
import com.torlarex.storagelib.db.dao.assorteddatadb.countries.CountryQueryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.countries.PhonePrefixDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.countries.PhonePrefixDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningSourceDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningSourceDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningsTabDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningsTabDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningsTabWithSourcesDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningsTabWithSourcesDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatDaoBase;
import com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatDaoBaseImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatParticipantDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatParticipantDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards.LeaderboardDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards.LeaderboardDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards.LeaderboardDaoImpl2;
import com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards.LeaderboardQueryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards.UserDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards.UserDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactDaoImpl2;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactEmailDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactEmailDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactMethodDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactMethodDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactPhoneDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactPhoneDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.ubi.DailyRewardDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ubi.DailyRewardDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.ubi.DailyRewardRecordDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ubi.DailyRewardRecordDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.PhoneDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.PhoneDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.UserProfileDaoImpl2;
import com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.UserProfileDaoImpl3;
import com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.UserProfileQueryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.UserProfileSummaryDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.UserProfileSummaryDao;

/*
 * Each DAO accessor creates its implementation lazily, guarded by double-checked locking.
 */
public final class AssortedDataDB_Impl extends AssortedDataDB {
  /**
   * Cache for getUserRecordDao, which fills it with a RecentEmoticonDao. It stays null until that
   * first call, and being volatile lets the lock-free read in the getter see a fully built object.
   */
  private volatile UserRecordDao _userRecordDao;

  /**
   * Holds the ubi-package DailyRewardDao; getDailyRewardDao stores a DailyRewardDaoImpl here on
   * first use and returns this same reference on every later call.
   */
  private volatile DailyRewardDao _dailyRewardDao;

  /**
   * Cache for getRecentStickerDao, which puts a RecentStickerDaoImpl here; it stays null if that
   * accessor is never called, so no object is built for a DAO nobody asks for.
   */
  private volatile RecentStickerDao _recentStickerDao;

  /**
   * Cache for the ubi-package DailyRewardRecordDao; getDailyRewardRecordDao fills it with a
   * DailyRewardRecordDaoImpl while holding the database lock.
   */
  private volatile DailyRewardRecordDao _dailyRewardRecordDao;

  /**
   * Cache typed as SettingsRowDao; getSettingsRowDao stores a DoGoodInfoDaoImpl here, and that
   * accessor is the only way this class exposes the instance.
   */
  private volatile SettingsRowDao _settingsRowDao;

  /**
   * Cache for getAutoDonationsDao, filled with an AutoDonationsDaoImpl the first time that
   * accessor runs.
   */
  private volatile AutoDonationsDao _autoDonationsDao;

  /**
   * Cache for getCharitiesDao, filled with a CharitiesDaoImpl; once set, this class never replaces
   * it.
   */
  private volatile CharitiesDao _charitiesDao;

  /**
   * Cache typed as AssortedRecordDao2; getAssortedRecordDao2 places a PromotionsDaoImpl here, a
   * separate object from the one kept in _assortedRecordDao.
   */
  private volatile AssortedRecordDao2 _assortedRecordDao2;

  /**
   * Cache typed as KeyedEntityDao; getKeyedEntityDao fills it with a MiscDataDaoImpl, which is a
   * different object from the MiscDataDao2 kept in _miscDataDao2.
   */
  private volatile KeyedEntityDao _keyedEntityDao;

  /**
   * Cache typed as ShopItemListDao; getShopItemListDao stores an MwnNotificationsDaoImpl here on
   * first use.
   */
  private volatile ShopItemListDao _shopItemListDao;

  /**
   * Cache for getBlockedContactsDao, holding a BlockedContactsDaoImpl once it has been created.
   */
  private volatile BlockedContactsDao _blockedContactsDao;

  /**
   * Cache for the leaderboards-package LeaderboardDao; getLeaderboardDao stores a
   * LeaderboardDaoImpl here, separate from the LeaderboardDaoImpl2 kept in _leaderboardQueryDao.
   */
  private volatile LeaderboardDao _leaderboardDao;

  /**
   * Cache typed as LeaderboardQueryDao; getLeaderboardQueryDao fills it with a
   * LeaderboardDaoImpl2, so the two leaderboard accessors hand out two different objects.
   */
  private volatile LeaderboardQueryDao _leaderboardQueryDao;

  /**
   * Cache for the leaderboards-package UserDao, set by getUserDao to a UserDaoImpl.
   */
  private volatile UserDao _userDao;

  /**
   * Cache for getNetworkContactDao, holding a NetworkContactDaoImpl; the NetworkContactDaoImpl2
   * built by getNetworkHealthReportDao goes into _networkHealthReportDao instead.
   */
  private volatile NetworkContactDao _networkContactDao;

  /**
   * Cache for getNetworkContactMethodDao, filled with a NetworkContactMethodDaoImpl on first call.
   */
  private volatile NetworkContactMethodDao _networkContactMethodDao;

  /**
   * Cache for getNetworkContactPhoneDao, filled with a NetworkContactPhoneDaoImpl on first call.
   */
  private volatile NetworkContactPhoneDao _networkContactPhoneDao;

  /**
   * Cache for getNetworkContactEmailDao, filled with a NetworkContactEmailDaoImpl on first call.
   */
  private volatile NetworkContactEmailDao _networkContactEmailDao;

  /**
   * Cache for the earnings-package EarningSourceDao, set by getEarningSourceDao to an
   * EarningSourceDaoImpl.
   */
  private volatile EarningSourceDao _earningSourceDao;

  /**
   * Cache for getEarningsTabDao, set to an EarningsTabDaoImpl on the first call.
   */
  private volatile EarningsTabDao _earningsTabDao;

  /**
   * Cache typed as EarningsTabWithSourcesDao; its accessor is getEarningsSummaryDao, which stores
   * an EarningsTabWithSourcesDaoImpl here.
   */
  private volatile EarningsTabWithSourcesDao _earningsTabWithSourcesDao;

  /**
   * Cache for getAddressBookContactDao, holding an AddressBookContactDaoImpl once created.
   */
  private volatile AddressBookContactDao _addressBookContactDao;

  /**
   * Declared with the fully qualified userprofiles.UserProfileDao because the short imported name
   * UserProfileDao is a different, root-package interface held in _userProfileDao;
   * getUserProfilesDao fills this one with the userprofiles-package UserProfileDaoImpl.
   */
  private volatile com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.UserProfileDao _userProfilesDao;

  /**
   * Cache typed as UserProfileQueryDao; getUserProfileQueryDao stores a UserProfileDaoImpl3 here.
   */
  private volatile UserProfileQueryDao _userProfileQueryDao;

  /**
   * Cache for the userprofiles-package PhoneDao, filled by getPhoneDao with a PhoneDaoImpl.
   */
  private volatile PhoneDao _phoneDao;

  /**
   * Cache typed as UserProfileSummaryDao; getUserProfileSummaryDao stores a UserProfileDaoImpl2
   * here.
   */
  private volatile UserProfileSummaryDao _userProfileSummaryDao;

  /**
   * Cache for the groupchats-package GroupChatDao, set by getGroupChatDao to a GroupChatDaoImpl.
   */
  private volatile GroupChatDao _groupChatDao;

  /**
   * Cache for getGroupChatParticipantDao, holding a GroupChatParticipantDaoImpl.
   */
  private volatile GroupChatParticipantDao _groupChatParticipantDao;

  /**
   * Cache typed as GroupChatDaoBase; it is reached through getGroupChatSettingsDao, which stores a
   * GroupChatDaoBaseImpl here.
   */
  private volatile GroupChatDaoBase _groupChatDaoBase;

  /**
   * Cache typed as ShopPagingDao; getShopPagingDao fills it with a ConversationSearchDaoImpl.
   */
  private volatile ShopPagingDao _shopPagingDao;

  /**
   * Cache for the countries-package CountryDao, set by getCountryDao to a CountryDaoImpl.
   */
  private volatile CountryDao _countryDao;

  /**
   * Cache typed as CountryQueryDao; getCountryQueryDao stores a CountryDaoImpl2 here, an object
   * separate from the CountryDaoImpl in _countryDao.
   */
  private volatile CountryQueryDao _countryQueryDao;

  /**
   * Cache for getPhonePrefixDao, holding a PhonePrefixDaoImpl.
   */
  private volatile PhonePrefixDao _phonePrefixDao;

  /**
   * Holds the conversations-package ConversationDao, reached through getConversationInfoDao. The
   * root-package ConversationDao returned by getConversationDao lives in _invitationRequestDao, so
   * the two same-named types must not be swapped when editing.
   */
  private volatile ConversationDao _conversationDao;

  /**
   * Cache for getConversationWithParticipantsDao, holding a ConversationWithParticipantsDaoImpl.
   */
  private volatile ConversationWithParticipantsDao _conversationWithParticipantsDao;

  /**
   * Cache for the conversations-package ParticipantDao, set by getParticipantDao to a
   * ParticipantDaoImpl.
   */
  private volatile ParticipantDao _participantDao;

  /**
   * Cache typed as ChatEventDao; getChatEventDao stores a ChatEventDao2 here, constructed directly
   * with this database.
   */
  private volatile ChatEventDao _chatEventDao;

  /**
   * Cache typed as ChatEventDao3; getChatEventDao3 fills it with a ReplyEventsDaoImpl.
   */
  private volatile ChatEventDao3 _chatEventDao3;

  /**
   * Cache for getInviteViaEmailMessageDao, holding an InviteViaEmailMessageDaoImpl.
   */
  private volatile InviteViaEmailMessageDao _inviteViaEmailMessageDao;

  /**
   * Cache typed as AssortedItemDao; getAssortedItemDao stores a HistoryEntryDao here.
   */
  private volatile AssortedItemDao _assortedItemDao;

  /**
   * Cache for getInviteViaEmailNigeriaRemitMessageDao, holding an
   * InviteViaEmailNigeriaRemitMessageDaoImpl.
   */
  private volatile InviteViaEmailNigeriaRemitMessageDao _inviteViaEmailNigeriaRemitMessageDao;

  /**
   * Cache for getApiVersionsDao, holding an ApiVersionsDaoImpl.
   */
  private volatile ApiVersionsDao _apiVersionsDao;

  /**
   * Cache for getInviteViaSmsMessageDao, holding an InviteViaSmsMessageDaoImpl.
   */
  private volatile InviteViaSmsMessageDao _inviteViaSmsMessageDao;

  /**
   * Cache typed as SettingsProvider; getSettingsProvider fills it with a PersonalInfoDao built
   * with this database, separate from the PersonalInfoDaoImpl kept in _miscDataDao2.
   */
  private volatile SettingsProvider _settingsProvider;

  /**
   * Cache for getTournamentDao, holding a TournamentDaoImpl.
   */
  private volatile TournamentDao _tournamentDao;

  /**
   * Cache typed as MiscDataDao2; getMiscDataDao2 stores a PersonalInfoDaoImpl here.
   */
  private volatile MiscDataDao2 _miscDataDao2;

  /**
   * Cache typed as ShopListingDao; getShopListingDao stores a ChatDraftsDaoImpl here.
   */
  private volatile ShopListingDao _shopListingDao;

  /**
   * Cache typed as AssortedRecordDao; getAssortedRecordDao fills it with a
   * PersonalInfoAccountFlagsDaoImpl.
   */
  private volatile AssortedRecordDao _assortedRecordDao;

  /**
   * Cache for getTournamentParticipantDao, holding a TournamentParticipantDaoImpl.
   */
  private volatile TournamentParticipantDao _tournamentParticipantDao;

  /**
   * Cache typed as AvatarSettingsDao and named _lookupDao; getLookupDao stores a
   * UserSettingsDao_Impl here.
   */
  private volatile AvatarSettingsDao _lookupDao;

  /**
   * Cache typed as SettingsDao; getSettingsDao fills it with an
   * InviteViaSmsNigeriaRemitMessageDaoImpl.
   */
  private volatile SettingsDao _settingsDao;

  /**
   * Cache typed as RosterEntryDao; getRosterEntryDao stores a RosterDaoImpl here.
   */
  private volatile RosterEntryDao _rosterEntryDao;

  /**
   * Cache for getAwardsCategoryDao, holding an AwardsCategoryDaoImpl; the AwardsCategoryDaoImpl2
   * goes into _awardsCategoryDao2 instead.
   */
  private volatile AwardsCategoryDao _awardsCategoryDao;

  /**
   * Cache typed as BatchInsertDao; getBatchInsertDao fills it with a RosterGroupsDaoImpl.
   */
  private volatile BatchInsertDao _batchInsertDao;

  /**
   * Cache for getAwardsDao, holding an AwardsDaoImpl.
   */
  private volatile AwardsDao _awardsDao;

  /**
   * Holds the root-package ContactDetailsDao, built as a ContactDetailsDaoImpl by
   * getContactDetailsDao; the networkhealth-package ContactDetailsDao is a different type, kept in
   * _networkHealthReportDao.
   */
  private volatile ContactDetailsDao _contactDetailsDao;

  /**
   * Cache typed as AwardsCategoryDao2; getAwardsCategoryDao2 stores an AwardsCategoryDaoImpl2
   * here.
   */
  private volatile AwardsCategoryDao2 _awardsCategoryDao2;

  /**
   * Cache typed as AdsConfigDao; getAdsConfigDao fills it with an AdPlacementDaoImpl.
   */
  private volatile AdsConfigDao _adsConfigDao;

  /**
   * Cache for getShopDao, holding a ShopDaoImpl.
   */
  private volatile ShopDao _shopDao;

  /**
   * Cache for getAdProfileDao, holding an AdProfileDaoImpl.
   */
  private volatile AdProfileDao _adProfileDao;

  /**
   * Cache typed as AvatarBitmapDao; getAvatarBitmapDao stores a ContactAvatarMetadataDaoImpl here.
   */
  private volatile AvatarBitmapDao _avatarBitmapDao;

  /**
   * Cache for getWaterfallsConfigDao, holding a WaterfallsConfigDao_Impl.
   */
  private volatile WaterfallsConfigDao _waterfallsConfigDao;

  /**
   * Cache typed as AvatarBitmapDao2; getAvatarBitmapDao2 fills it with a GcAvatarMetadataDaoImpl.
   */
  private volatile AvatarBitmapDao2 _avatarBitmapDao2;

  /**
   * Cache for getRequestMetadataDao, holding a RequestMetadataDaoImpl.
   */
  private volatile RequestMetadataDao _requestMetadataDao;

  /**
   * Holds the root-package UserProfileDao (the short imported name), built as the root-package
   * UserProfileDaoImpl by getUserProfileDao; it is neither the same type nor the same object as
   * _userProfilesDao.
   */
  private volatile UserProfileDao _userProfileDao;

  /**
   * Declared with the fully qualified networkhealth.ContactDetailsDao because the short imported
   * ContactDetailsDao is the root-package interface; getNetworkHealthReportDao stores a
   * NetworkContactDaoImpl2 here.
   */
  private volatile com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.ContactDetailsDao _networkHealthReportDao;

  /**
   * Declared with the fully qualified root-package ConversationDao because the short imported
   * ConversationDao is the conversations-package one; getConversationDao stores an
   * InvitationRequestDaoImpl here.
   */
  private volatile com.torlarex.storagelib.db.dao.assorteddatadb.ConversationDao _invitationRequestDao;

    private volatile AssortedItemDao primaryDao;
    private volatile MiscDataDao2 secondaryDao;

  /**
   * Returns the WaterfallsConfigDao for this database, a WaterfallsConfigDao_Impl built on the
   * first call and cached in _waterfallsConfigDao. If the constructor throws, nothing has been
   * stored yet, so the field stays null and the next call tries again.
   */
  @Override
  public WaterfallsConfigDao getWaterfallsConfigDao() {
    // Fast path: once the field is set, the read needs no lock, and because the field is volatile
    // the reader sees the object fully constructed rather than a half-initialised reference.
    if (_waterfallsConfigDao != null) {
      return _waterfallsConfigDao;
    } else {
      // The lock is the database object itself, so every accessor in this class, and any other
      // code that synchronizes on this instance, shares one monitor; two threads creating
      // different DAOs for the first time briefly wait on each other.
      synchronized(this) {
        // Checked again under the lock: a thread that passed the first null check while another
        // thread was building the object finds the field set here and skips building a second
        // instance, so only one object is ever stored.
        if(_waterfallsConfigDao == null) {
          // The DAO is handed this database instance; what it does with it is defined in
          // WaterfallsConfigDao_Impl.
          _waterfallsConfigDao = new WaterfallsConfigDao_Impl(this);
        }
        // Returning from inside the synchronized block reads the field while still holding the
        // lock, so the value returned is the one this thread, or the thread that won the race, has
        // just stored.
        return _waterfallsConfigDao;
      }
    }
  }

  /**
   * Returns the ChatEventDao3, backed by a ReplyEventsDaoImpl that is built once and reused;
   * _chatEventDao3 is read without the lock first and again inside it, so concurrent first calls
   * still leave a single stored object.
   */
  @Override
  public ChatEventDao3 getChatEventDao3() {
    if (_chatEventDao3 != null) {
      return _chatEventDao3;
    } else {
      synchronized(this) {
        if(_chatEventDao3 == null) {
          // ReplyEventsDaoImpl is the concrete class behind the ChatEventDao3 type; callers only
          // see the interface type.
          _chatEventDao3 = new ReplyEventsDaoImpl(this);
        }
        return _chatEventDao3;
      }
    }
  }

  /**
   * Returns the AddressBookContactDao, creating an AddressBookContactDaoImpl on the first call;
   * the same instance serves every later call for the life of this database object.
   */
  @Override
  public AddressBookContactDao getAddressBookContactDao() {
    if (_addressBookContactDao != null) {
      return _addressBookContactDao;
    } else {
      synchronized(this) {
        if(_addressBookContactDao == null) {
          _addressBookContactDao = new AddressBookContactDaoImpl(this);
        }
        return _addressBookContactDao;
      }
    }
  }

  /**
   * Returns the RequestMetadataDao, a RequestMetadataDaoImpl cached in _requestMetadataDao after
   * the first call.
   */
  @Override
  public RequestMetadataDao getRequestMetadataDao() {
    if (_requestMetadataDao != null) {
      return _requestMetadataDao;
    } else {
      synchronized(this) {
        if(_requestMetadataDao == null) {
          _requestMetadataDao = new RequestMetadataDaoImpl(this);
        }
        return _requestMetadataDao;
      }
    }
  }

  /**
   * Returns the AutoDonationsDao, creating an AutoDonationsDaoImpl bound to this database the
   * first time and reusing it afterwards.
   */
  @Override
  public AutoDonationsDao getAutoDonationsDao() {
    if (_autoDonationsDao != null) {
      return _autoDonationsDao;
    } else {
      synchronized(this) {
        if(_autoDonationsDao == null) {
          _autoDonationsDao = new AutoDonationsDaoImpl(this);
        }
        return _autoDonationsDao;
      }
    }
  }

  /**
   * Returns the BatchInsertDao; the object behind it is a RosterGroupsDaoImpl, created on first
   * use and kept in _batchInsertDao.
   */
  @Override
  public BatchInsertDao getBatchInsertDao() {
    if (_batchInsertDao != null) {
      return _batchInsertDao;
    } else {
      synchronized(this) {
        if(_batchInsertDao == null) {
          // The concrete class stored is RosterGroupsDaoImpl; changing this line changes what
          // every caller of getBatchInsertDao receives.
          _batchInsertDao = new RosterGroupsDaoImpl(this);
        }
        return _batchInsertDao;
      }
    }
  }

  /**
   * Returns the root-package UserProfileDao as a root-package UserProfileDaoImpl. This accessor,
   * its field and its type differ from getUserProfilesDao, whose name differs by one letter.
   */
  @Override
  public UserProfileDao getUserProfileDao() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDaoImpl(this);
        }
        return _userProfileDao;
      }
    }
  }

  /**
   * Returns the RosterEntryDao, backed by a RosterDaoImpl created on the first call.
   */
  @Override
  public RosterEntryDao getRosterEntryDao() {
    if (_rosterEntryDao != null) {
      return _rosterEntryDao;
    } else {
      synchronized(this) {
        if(_rosterEntryDao == null) {
          _rosterEntryDao = new RosterDaoImpl(this);
        }
        return _rosterEntryDao;
      }
    }
  }

  /**
   * Returns the AwardsCategoryDao, an AwardsCategoryDaoImpl cached after creation;
   * getAwardsCategoryDao2 hands out a separate AwardsCategoryDaoImpl2.
   */
  @Override
  public AwardsCategoryDao getAwardsCategoryDao() {
    if (_awardsCategoryDao != null) {
      return _awardsCategoryDao;
    } else {
      synchronized(this) {
        if(_awardsCategoryDao == null) {
          _awardsCategoryDao = new AwardsCategoryDaoImpl(this);
        }
        return _awardsCategoryDao;
      }
    }
  }

  /**
   * Returns the ShopPagingDao, backed by a ConversationSearchDaoImpl built on the first call and
   * cached in _shopPagingDao.
   */
  @Override
  public ShopPagingDao getShopPagingDao() {
    if (_shopPagingDao != null) {
      return _shopPagingDao;
    } else {
      synchronized(this) {
        if(_shopPagingDao == null) {
          _shopPagingDao = new ConversationSearchDaoImpl(this);
        }
        return _shopPagingDao;
      }
    }
  }

  /**
   * Returns the AwardsCategoryDao2, an AwardsCategoryDaoImpl2 built once and reused.
   */
  @Override
  public AwardsCategoryDao2 getAwardsCategoryDao2() {
    if (_awardsCategoryDao2 != null) {
      return _awardsCategoryDao2;
    } else {
      synchronized(this) {
        if(_awardsCategoryDao2 == null) {
          _awardsCategoryDao2 = new AwardsCategoryDaoImpl2(this);
        }
        return _awardsCategoryDao2;
      }
    }
  }

  /**
   * Returns the ShopDao, creating a ShopDaoImpl the first time and returning that same object
   * afterwards.
   */
  @Override
  public ShopDao getShopDao() {
    if (_shopDao != null) {
      return _shopDao;
    } else {
      synchronized(this) {
        if(_shopDao == null) {
          _shopDao = new ShopDaoImpl(this);
        }
        return _shopDao;
      }
    }
  }

  /**
   * Returns the AwardsDao, an AwardsDaoImpl created on first use.
   */
  @Override
  public AwardsDao getAwardsDao() {
    if (_awardsDao != null) {
      return _awardsDao;
    } else {
      synchronized(this) {
        if(_awardsDao == null) {
          _awardsDao = new AwardsDaoImpl(this);
        }
        return _awardsDao;
      }
    }
  }

  /**
   * Returns the TournamentParticipantDao, a TournamentParticipantDaoImpl cached after the first
   * call.
   */
  @Override
  public TournamentParticipantDao getTournamentParticipantDao() {
    if (_tournamentParticipantDao != null) {
      return _tournamentParticipantDao;
    } else {
      synchronized(this) {
        if(_tournamentParticipantDao == null) {
          _tournamentParticipantDao = new TournamentParticipantDaoImpl(this);
        }
        return _tournamentParticipantDao;
      }
    }
  }

  /**
   * Returns the BlockedContactsDao, creating a BlockedContactsDaoImpl bound to this database on
   * the first call.
   */
  @Override
  public BlockedContactsDao getBlockedContactsDao() {
    if (_blockedContactsDao != null) {
      return _blockedContactsDao;
    } else {
      synchronized(this) {
        if(_blockedContactsDao == null) {
          _blockedContactsDao = new BlockedContactsDaoImpl(this);
        }
        return _blockedContactsDao;
      }
    }
  }

  /**
   * Returns the TournamentDao, a TournamentDaoImpl built once and cached in _tournamentDao.
   */
  @Override
  public TournamentDao getTournamentDao() {
    if (_tournamentDao != null) {
      return _tournamentDao;
    } else {
      synchronized(this) {
        if(_tournamentDao == null) {
          _tournamentDao = new TournamentDaoImpl(this);
        }
        return _tournamentDao;
      }
    }
  }

  /**
   * Returns the CharitiesDao, a CharitiesDaoImpl built once and cached in _charitiesDao.
   */
  @Override
  public CharitiesDao getCharitiesDao() {
    if (_charitiesDao != null) {
      return _charitiesDao;
    } else {
      synchronized(this) {
        if(_charitiesDao == null) {
          _charitiesDao = new CharitiesDaoImpl(this);
        }
        return _charitiesDao;
      }
    }
  }

  /**
   * Returns the ubi-package DailyRewardDao, creating a DailyRewardDaoImpl on first use.
   */
  @Override
  public DailyRewardDao getDailyRewardDao() {
    if (_dailyRewardDao != null) {
      return _dailyRewardDao;
    } else {
      synchronized(this) {
        if(_dailyRewardDao == null) {
          _dailyRewardDao = new DailyRewardDaoImpl(this);
        }
        return _dailyRewardDao;
      }
    }
  }

  /**
   * Returns the ShopListingDao; the cached object is a ChatDraftsDaoImpl.
   */
  @Override
  public ShopListingDao getShopListingDao() {
    if (_shopListingDao != null) {
      return _shopListingDao;
    } else {
      synchronized(this) {
        if(_shopListingDao == null) {
          _shopListingDao = new ChatDraftsDaoImpl(this);
        }
        return _shopListingDao;
      }
    }
  }

  /**
   * Returns the ubi-package DailyRewardRecordDao as a DailyRewardRecordDaoImpl.
   */
  @Override
  public DailyRewardRecordDao getDailyRewardRecordDao() {
    if (_dailyRewardRecordDao != null) {
      return _dailyRewardRecordDao;
    } else {
      synchronized(this) {
        if(_dailyRewardRecordDao == null) {
          _dailyRewardRecordDao = new DailyRewardRecordDaoImpl(this);
        }
        return _dailyRewardRecordDao;
      }
    }
  }

  /**
   * Returns the ChatEventDao, backed by a ChatEventDao2 instance, built with this database like
   * the other DAOs.
   */
  @Override
  public ChatEventDao getChatEventDao() {
    if (_chatEventDao != null) {
      return _chatEventDao;
    } else {
      synchronized(this) {
        if(_chatEventDao == null) {
          // ChatEventDao2 is instantiated with new, so it is a concrete class whose constructor
          // accepts this database.
          _chatEventDao = new ChatEventDao2(this);
        }
        return _chatEventDao;
      }
    }
  }

  /**
   * Returns the userprofiles-package UserProfileDao. Both the return type and the constructed
   * class are fully qualified because the short names UserProfileDao and UserProfileDaoImpl refer
   * to the root-package classes used by getUserProfileDao.
   */
  @Override
  public com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.UserProfileDao getUserProfilesDao() {
    if (_userProfilesDao != null) {
      return _userProfilesDao;
    } else {
      synchronized(this) {
        if(_userProfilesDao == null) {
          // The short name UserProfileDaoImpl resolves to the root-package import, so the
          // qualified name is what selects the userprofiles class here.
          _userProfilesDao = new com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.UserProfileDaoImpl(this);
        }
        return _userProfilesDao;
      }
    }
  }

  /**
   * Returns the UserProfileSummaryDao, backed by a UserProfileDaoImpl2 created on the first call.
   */
  @Override
  public UserProfileSummaryDao getUserProfileSummaryDao() {
    if (_userProfileSummaryDao != null) {
      return _userProfileSummaryDao;
    } else {
      synchronized(this) {
        if(_userProfileSummaryDao == null) {
          _userProfileSummaryDao = new UserProfileDaoImpl2(this);
        }
        return _userProfileSummaryDao;
      }
    }
  }

  /**
   * Returns the AvatarBitmapDao, backed by a ContactAvatarMetadataDaoImpl created on the first
   * call.
   */
  @Override
  public AvatarBitmapDao getAvatarBitmapDao() {
    if (_avatarBitmapDao != null) {
      return _avatarBitmapDao;
    } else {
      synchronized(this) {
        if(_avatarBitmapDao == null) {
          _avatarBitmapDao = new ContactAvatarMetadataDaoImpl(this);
        }
        return _avatarBitmapDao;
      }
    }
  }

  /**
   * Returns the userprofiles-package PhoneDao as a PhoneDaoImpl, built once.
   */
  @Override
  public PhoneDao getPhoneDao() {
    if (_phoneDao != null) {
      return _phoneDao;
    } else {
      synchronized(this) {
        if(_phoneDao == null) {
          _phoneDao = new PhoneDaoImpl(this);
        }
        return _phoneDao;
      }
    }
  }

  /**
   * Returns the root-package ContactDetailsDao as a ContactDetailsDaoImpl; the networkhealth
   * ContactDetailsDao comes from getNetworkHealthReportDao instead.
   */
  @Override
  public ContactDetailsDao getContactDetailsDao() {
    if (_contactDetailsDao != null) {
      return _contactDetailsDao;
    } else {
      synchronized(this) {
        if(_contactDetailsDao == null) {
          _contactDetailsDao = new ContactDetailsDaoImpl(this);
        }
        return _contactDetailsDao;
      }
    }
  }

  /**
   * Returns the UserProfileQueryDao, backed by a UserProfileDaoImpl3 built once.
   */
  @Override
  public UserProfileQueryDao getUserProfileQueryDao() {
    if (_userProfileQueryDao != null) {
      return _userProfileQueryDao;
    } else {
      synchronized(this) {
        if(_userProfileQueryDao == null) {
          _userProfileQueryDao = new UserProfileDaoImpl3(this);
        }
        return _userProfileQueryDao;
      }
    }
  }

  /**
   * Returns the conversations-package ConversationDao as a ConversationDaoImpl. The accessor is
   * named getConversationInfoDao, while getConversationDao returns the root-package
   * ConversationDao.
   */
  @Override
  public ConversationDao getConversationInfoDao() {
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      synchronized(this) {
        if(_conversationDao == null) {
          _conversationDao = new ConversationDaoImpl(this);
        }
        return _conversationDao;
      }
    }
  }

  /**
   * Returns the AvatarSettingsDao through getLookupDao; the cached object is a
   * UserSettingsDao_Impl.
   */
  @Override
  public AvatarSettingsDao getLookupDao() {
    if (_lookupDao != null) {
      return _lookupDao;
    } else {
      synchronized(this) {
        if(_lookupDao == null) {
          _lookupDao = new UserSettingsDao_Impl(this);
        }
        return _lookupDao;
      }
    }
  }


  /**
   * Returns the InviteViaEmailMessageDao, an InviteViaEmailMessageDaoImpl built once.
   */
  @Override
  public InviteViaEmailMessageDao getInviteViaEmailMessageDao() {
    if (_inviteViaEmailMessageDao != null) {
      return _inviteViaEmailMessageDao;
    } else {
      synchronized(this) {
        if(_inviteViaEmailMessageDao == null) {
          _inviteViaEmailMessageDao = new InviteViaEmailMessageDaoImpl(this);
        }
        return _inviteViaEmailMessageDao;
      }
    }
  }


  /**
   * Returns the SettingsDao; the object stored behind it is an
   * InviteViaSmsNigeriaRemitMessageDaoImpl.
   */
  @Override
  public SettingsDao getSettingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new InviteViaSmsNigeriaRemitMessageDaoImpl(this);
        }
        return _settingsDao;
      }
    }
  }


  /**
   * Returns the InviteViaSmsMessageDao, an InviteViaSmsMessageDaoImpl built once.
   */
  @Override
  public InviteViaSmsMessageDao getInviteViaSmsMessageDao() {
    if (_inviteViaSmsMessageDao != null) {
      return _inviteViaSmsMessageDao;
    } else {
      synchronized(this) {
        if(_inviteViaSmsMessageDao == null) {
          _inviteViaSmsMessageDao = new InviteViaSmsMessageDaoImpl(this);
        }
        return _inviteViaSmsMessageDao;
      }
    }
  }


  /**
   * Returns the ApiVersionsDao, an ApiVersionsDaoImpl built once.
   */
  @Override
  public ApiVersionsDao getApiVersionsDao() {
    if (_apiVersionsDao != null) {
      return _apiVersionsDao;
    } else {
      synchronized(this) {
        if(_apiVersionsDao == null) {
          _apiVersionsDao = new ApiVersionsDaoImpl(this);
        }
        return _apiVersionsDao;
      }
    }
  }


  /**
   * Returns the leaderboards-package LeaderboardDao as a LeaderboardDaoImpl.
   */
  @Override
  public LeaderboardDao getLeaderboardDao() {
    if (_leaderboardDao != null) {
      return _leaderboardDao;
    } else {
      synchronized(this) {
        if(_leaderboardDao == null) {
          _leaderboardDao = new LeaderboardDaoImpl(this);
        }
        return _leaderboardDao;
      }
    }
  }


  /**
   * Returns the leaderboards-package UserDao as a UserDaoImpl.
   */
  @Override
  public UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }


  /**
   * Returns the LeaderboardQueryDao as a LeaderboardDaoImpl2, an object separate from the one
   * getLeaderboardDao returns.
   */
  @Override
  public LeaderboardQueryDao getLeaderboardQueryDao() {
    if (_leaderboardQueryDao != null) {
      return _leaderboardQueryDao;
    } else {
      synchronized(this) {
        if(_leaderboardQueryDao == null) {
          _leaderboardQueryDao = new LeaderboardDaoImpl2(this);
        }
        return _leaderboardQueryDao;
      }
    }
  }


  /**
   * Returns the KeyedEntityDao; the cached object is a MiscDataDaoImpl.
   */
  @Override
  public KeyedEntityDao getKeyedEntityDao() {
    if (_keyedEntityDao != null) {
      return _keyedEntityDao;
    } else {
      synchronized(this) {
        if(_keyedEntityDao == null) {
          _keyedEntityDao = new MiscDataDaoImpl(this);
        }
        return _keyedEntityDao;
      }
    }
  }


  /**
   * Returns the ShopItemListDao; the cached object is an MwnNotificationsDaoImpl.
   */
  @Override
  public ShopItemListDao getShopItemListDao() {
    if (_shopItemListDao != null) {
      return _shopItemListDao;
    } else {
      synchronized(this) {
        if(_shopItemListDao == null) {
          _shopItemListDao = new MwnNotificationsDaoImpl(this);
        }
        return _shopItemListDao;
      }
    }
  }


  /**
   * Returns the networkhealth-package NetworkContactDao as a NetworkContactDaoImpl.
   */
  @Override
  public NetworkContactDao getNetworkContactDao() {
    if (_networkContactDao != null) {
      return _networkContactDao;
    } else {
      synchronized(this) {
        if(_networkContactDao == null) {
          _networkContactDao = new NetworkContactDaoImpl(this);
        }
        return _networkContactDao;
      }
    }
  }


  /**
   * Returns the NetworkContactEmailDao as a NetworkContactEmailDaoImpl.
   */
  @Override
  public NetworkContactEmailDao getNetworkContactEmailDao() {
    if (_networkContactEmailDao != null) {
      return _networkContactEmailDao;
    } else {
      synchronized(this) {
        if(_networkContactEmailDao == null) {
          _networkContactEmailDao = new NetworkContactEmailDaoImpl(this);
        }
        return _networkContactEmailDao;
      }
    }
  }


  /**
   * Returns the NetworkContactMethodDao as a NetworkContactMethodDaoImpl.
   */
  @Override
  public NetworkContactMethodDao getNetworkContactMethodDao() {
    if (_networkContactMethodDao != null) {
      return _networkContactMethodDao;
    } else {
      synchronized(this) {
        if(_networkContactMethodDao == null) {
          _networkContactMethodDao = new NetworkContactMethodDaoImpl(this);
        }
        return _networkContactMethodDao;
      }
    }
  }


  /**
   * Returns the NetworkContactPhoneDao as a NetworkContactPhoneDaoImpl.
   */
  @Override
  public NetworkContactPhoneDao getNetworkContactPhoneDao() {
    if (_networkContactPhoneDao != null) {
      return _networkContactPhoneDao;
    } else {
      synchronized(this) {
        if(_networkContactPhoneDao == null) {
          _networkContactPhoneDao = new NetworkContactPhoneDaoImpl(this);
        }
        return _networkContactPhoneDao;
      }
    }
  }


  /**
   * Returns the networkhealth-package ContactDetailsDao, written out in full because the short
   * name is the root-package type; the object is a NetworkContactDaoImpl2.
   */
  @Override
  public com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.ContactDetailsDao getNetworkHealthReportDao() {
    if (_networkHealthReportDao != null) {
      return _networkHealthReportDao;
    } else {
      synchronized(this) {
        if(_networkHealthReportDao == null) {
          // NetworkContactDaoImpl2 is a separate instance from the NetworkContactDaoImpl cached by
          // getNetworkContactDao, so the two accessors never share an object.
          _networkHealthReportDao = new NetworkContactDaoImpl2(this);
        }
        return _networkHealthReportDao;
      }
    }
  }


  /**
   * Returns the AssortedRecordDao; the cached object is a PersonalInfoAccountFlagsDaoImpl.
   */
  @Override
  public AssortedRecordDao getAssortedRecordDao() {
    if (_assortedRecordDao != null) {
      return _assortedRecordDao;
    } else {
      synchronized(this) {
        if(_assortedRecordDao == null) {
          _assortedRecordDao = new PersonalInfoAccountFlagsDaoImpl(this);
        }
        return _assortedRecordDao;
      }
    }
  }


  /**
   * Returns the MiscDataDao2; the cached object is a PersonalInfoDaoImpl.
   */
  @Override
  public MiscDataDao2 getMiscDataDao2() {
    if (_miscDataDao2 != null) {
      return _miscDataDao2;
    } else {
      synchronized(this) {
        if(_miscDataDao2 == null) {
          // PersonalInfoDaoImpl is stored here, while getSettingsProvider separately builds a
          // PersonalInfoDao.
          _miscDataDao2 = new PersonalInfoDaoImpl(this);
        }
        return _miscDataDao2;
      }
    }
  }


  /**
   * Returns the SettingsProvider; the cached object is a PersonalInfoDao constructed with this
   * database.
   */
  @Override
  public SettingsProvider getSettingsProvider() {
    if (_settingsProvider != null) {
      return _settingsProvider;
    } else {
      synchronized(this) {
        if(_settingsProvider == null) {
          // PersonalInfoDao is instantiated with new, so it is a concrete class here, not an
          // interface.
          _settingsProvider = new PersonalInfoDao(this);
        }
        return _settingsProvider;
      }
    }
  }


  /**
   * Returns the AssortedRecordDao2; the cached object is a PromotionsDaoImpl.
   */
  @Override
  public AssortedRecordDao2 getAssortedRecordDao2() {
    if (_assortedRecordDao2 != null) {
      return _assortedRecordDao2;
    } else {
      synchronized(this) {
        if(_assortedRecordDao2 == null) {
          _assortedRecordDao2 = new PromotionsDaoImpl(this);
        }
        return _assortedRecordDao2;
      }
    }
  }


  /**
   * Returns the AdsConfigDao; the cached object is an AdPlacementDaoImpl.
   */
  @Override
  public AdsConfigDao getAdsConfigDao() {
    if (_adsConfigDao != null) {
      return _adsConfigDao;
    } else {
      synchronized(this) {
        if(_adsConfigDao == null) {
          _adsConfigDao = new AdPlacementDaoImpl(this);
        }
        return _adsConfigDao;
      }
    }
  }


  /**
   * Returns the UserRecordDao; the cached object is a RecentEmoticonDao constructed with this
   * database.
   */
  @Override
  public UserRecordDao getUserRecordDao() {
    if (_userRecordDao != null) {
      return _userRecordDao;
    } else {
      synchronized(this) {
        if(_userRecordDao == null) {
          // RecentEmoticonDao is instantiated with new, so it is a concrete class whose
          // constructor accepts this database.
          _userRecordDao = new RecentEmoticonDao(this);
        }
        return _userRecordDao;
      }
    }
  }


  /**
   * Returns the AdProfileDao as an AdProfileDaoImpl, built once.
   */
  @Override
  public AdProfileDao getAdProfileDao() {
    if (_adProfileDao != null) {
      return _adProfileDao;
    } else {
      synchronized(this) {
        if(_adProfileDao == null) {
          _adProfileDao = new AdProfileDaoImpl(this);
        }
        return _adProfileDao;
      }
    }
  }


  /**
   * Returns the RecentStickerDao as a RecentStickerDaoImpl, built once.
   */
  @Override
  public RecentStickerDao getRecentStickerDao() {
    if (_recentStickerDao != null) {
      return _recentStickerDao;
    } else {
      synchronized(this) {
        if(_recentStickerDao == null) {
          _recentStickerDao = new RecentStickerDaoImpl(this);
        }
        return _recentStickerDao;
      }
    }
  }


  /**
   * Returns the SettingsRowDao; the cached object is a DoGoodInfoDaoImpl.
   */
  @Override
  public SettingsRowDao getSettingsRowDao() {
    if (_settingsRowDao != null) {
      return _settingsRowDao;
    } else {
      synchronized(this) {
        if(_settingsRowDao == null) {
          _settingsRowDao = new DoGoodInfoDaoImpl(this);
        }
        return _settingsRowDao;
      }
    }
  }
  /**
   * Returns the conversations-package ParticipantDao as a ParticipantDaoImpl.
   */
  @Override
  public ParticipantDao getParticipantDao() {
    if (_participantDao != null) {
      return _participantDao;
    } else {
      synchronized(this) {
        if(_participantDao == null) {
          _participantDao = new ParticipantDaoImpl(this);
        }
        return _participantDao;
      }
    }
  }


  /**
   * Returns the ConversationWithParticipantsDao as a ConversationWithParticipantsDaoImpl.
   */
  @Override
  public ConversationWithParticipantsDao getConversationWithParticipantsDao() {
    if (_conversationWithParticipantsDao != null) {
      return _conversationWithParticipantsDao;
    } else {
      synchronized(this) {
        if(_conversationWithParticipantsDao == null) {
          _conversationWithParticipantsDao = new ConversationWithParticipantsDaoImpl(this);
        }
        return _conversationWithParticipantsDao;
      }
    }
  }


  /**
   * Returns the countries-package CountryDao as a CountryDaoImpl.
   */
  @Override
  public CountryDao getCountryDao() {
    if (_countryDao != null) {
      return _countryDao;
    } else {
      synchronized(this) {
        if(_countryDao == null) {
          _countryDao = new CountryDaoImpl(this);
        }
        return _countryDao;
      }
    }
  }


  /**
   * Returns the PhonePrefixDao as a PhonePrefixDaoImpl.
   */
  @Override
  public PhonePrefixDao getPhonePrefixDao() {
    if (_phonePrefixDao != null) {
      return _phonePrefixDao;
    } else {
      synchronized(this) {
        if(_phonePrefixDao == null) {
          _phonePrefixDao = new PhonePrefixDaoImpl(this);
        }
        return _phonePrefixDao;
      }
    }
  }


  /**
   * Returns the CountryQueryDao as a CountryDaoImpl2, distinct from the CountryDaoImpl behind
   * getCountryDao.
   */
  @Override
  public CountryQueryDao getCountryQueryDao() {
    if (_countryQueryDao != null) {
      return _countryQueryDao;
    } else {
      synchronized(this) {
        if(_countryQueryDao == null) {
          _countryQueryDao = new CountryDaoImpl2(this);
        }
        return _countryQueryDao;
      }
    }
  }


  /**
   * Returns the EarningSourceDao as an EarningSourceDaoImpl.
   */
  @Override
  public EarningSourceDao getEarningSourceDao() {
    if (_earningSourceDao != null) {
      return _earningSourceDao;
    } else {
      synchronized(this) {
        if(_earningSourceDao == null) {
          _earningSourceDao = new EarningSourceDaoImpl(this);
        }
        return _earningSourceDao;
      }
    }
  }


  /**
   * Returns the EarningsTabDao as an EarningsTabDaoImpl.
   */
  @Override
  public EarningsTabDao getEarningsTabDao() {
    if (_earningsTabDao != null) {
      return _earningsTabDao;
    } else {
      synchronized(this) {
        if(_earningsTabDao == null) {
          _earningsTabDao = new EarningsTabDaoImpl(this);
        }
        return _earningsTabDao;
      }
    }
  }


  /**
   * Returns the EarningsTabWithSourcesDao under the name getEarningsSummaryDao; the object is an
   * EarningsTabWithSourcesDaoImpl.
   */
  @Override
  public EarningsTabWithSourcesDao getEarningsSummaryDao() {
    if (_earningsTabWithSourcesDao != null) {
      return _earningsTabWithSourcesDao;
    } else {
      synchronized(this) {
        if(_earningsTabWithSourcesDao == null) {
          _earningsTabWithSourcesDao = new EarningsTabWithSourcesDaoImpl(this);
        }
        return _earningsTabWithSourcesDao;
      }
    }
  }


  /**
   * Returns the AvatarBitmapDao2; the cached object is a GcAvatarMetadataDaoImpl.
   */
  @Override
  public AvatarBitmapDao2 getAvatarBitmapDao2() {
    if (_avatarBitmapDao2 != null) {
      return _avatarBitmapDao2;
    } else {
      synchronized(this) {
        if(_avatarBitmapDao2 == null) {
          _avatarBitmapDao2 = new GcAvatarMetadataDaoImpl(this);
        }
        return _avatarBitmapDao2;
      }
    }
  }


  /**
   * Returns the groupchats-package GroupChatDao as a GroupChatDaoImpl.
   */
  @Override
  public GroupChatDao getGroupChatDao() {
    if (_groupChatDao != null) {
      return _groupChatDao;
    } else {
      synchronized(this) {
        if(_groupChatDao == null) {
          _groupChatDao = new GroupChatDaoImpl(this);
        }
        return _groupChatDao;
      }
    }
  }


  /**
   * Returns the GroupChatParticipantDao as a GroupChatParticipantDaoImpl.
   */
  @Override
  public GroupChatParticipantDao getGroupChatParticipantDao() {
    if (_groupChatParticipantDao != null) {
      return _groupChatParticipantDao;
    } else {
      synchronized(this) {
        if(_groupChatParticipantDao == null) {
          _groupChatParticipantDao = new GroupChatParticipantDaoImpl(this);
        }
        return _groupChatParticipantDao;
      }
    }
  }


  /**
   * Returns the GroupChatDaoBase under the name getGroupChatSettingsDao; the object is a
   * GroupChatDaoBaseImpl.
   */
  @Override
  public GroupChatDaoBase getGroupChatSettingsDao() {
    if (_groupChatDaoBase != null) {
      return _groupChatDaoBase;
    } else {
      synchronized(this) {
        if(_groupChatDaoBase == null) {
          _groupChatDaoBase = new GroupChatDaoBaseImpl(this);
        }
        return _groupChatDaoBase;
      }
    }
  }


  /**
   * Empties every table listed below in one transaction while keeping the schema, then checkpoints
   * the write-ahead log and compacts the file. A failure in any DELETE rolls the whole batch back,
   * so either all listed tables are cleared or none are. The checkpoint and VACUUM in the finally
   * block run whether or not the deletes succeeded.
   */
  @Override
  public void clearAllTables() {
    // Room's guard against running this on the main thread: unless the database was built to allow
    // main-thread queries, it throws before anything is deleted.
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, which can run the create, migrate
    // and validate callbacks from createOpenHelper before the first DELETE.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Everything after this point sits in the try so that endTransaction, the checkpoint and the
    // VACUUM run even when a statement throws.
    try {
      // Started through RoomDatabase rather than on _db, so Room's transaction handling and its
      // invalidation tracker see the transaction; the deletes below then commit or roll back as
      // one unit.
      super.beginTransaction();
      // Foreign-key checks are postponed until commit, so the order of the DELETEs below cannot
      // cause a failure halfway, whether a child table such as earnings_table is emptied before
      // its parent or after it. SQLite switches this setting off again when the transaction ends.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // history_entries_table has no foreign keys in either direction, so its position in the list
      // does not matter.
      _db.execSQL("DELETE FROM `history_entries_table`");
      _db.execSQL("DELETE FROM `jabber_api_versions_table`");
      // With foreign keys on, deleting personal_info_table rows cascades to
      // personal_info_account_flags_table, whose rows reference personal_info_row_id.
      _db.execSQL("DELETE FROM `personal_info_table`");
      // Runs after the cascade from personal_info_table; any flag row still present is removed
      // directly, and an already empty table makes this a no-op.
      _db.execSQL("DELETE FROM `personal_info_account_flags_table`");
      _db.execSQL("DELETE FROM `user_settings_table`");
      // Deleting ad_placements_table cascades to ad_profiles_table through
      // ad_profiles_ad_placement_row_id.
      _db.execSQL("DELETE FROM `ad_placements_table`");
      // Removes whatever rows remain in ad_profiles_table after the cascade; on an empty table it
      // does nothing.
      _db.execSQL("DELETE FROM `ad_profiles_table`");
      // Deleting awards_categories_table cascades to awards_table, whose
      // awards_category_account_id references awards_categories_code_account_id.
      _db.execSQL("DELETE FROM `awards_categories_table`");
      _db.execSQL("DELETE FROM `awards_table`");
      // tournaments_table has no foreign key linking it to tournaments_participants_table, so this
      // delete does not touch participants; that table gets its own DELETE two statements further
      // on.
      _db.execSQL("DELETE FROM `tournaments_table`");
      _db.execSQL("DELETE FROM `chat_drafts_table`");
      _db.execSQL("DELETE FROM `tournaments_participants_table`");
      _db.execSQL("DELETE FROM `request_metadata_table`");
      // DELETE does not reset AUTOINCREMENT counters kept in sqlite_sequence, so rows inserted
      // after a clear keep counting up from the old highest id in this and the other AUTOINCREMENT
      // tables.
      _db.execSQL("DELETE FROM `recent_emoticons_table`");
      _db.execSQL("DELETE FROM `recent_stickers_table`");
      _db.execSQL("DELETE FROM `do_good_info_table`");
      _db.execSQL("DELETE FROM `auto_donations_history_table`");
      // roster_table and roster_groups_table are not linked by a foreign key; roster_group_name is
      // plain text, so each table needs its own delete.
      _db.execSQL("DELETE FROM `roster_table`");
      _db.execSQL("DELETE FROM `roster_groups_table`");
      _db.execSQL("DELETE FROM `contact_details`");
      _db.execSQL("DELETE FROM `charities_table`");
      _db.execSQL("DELETE FROM `promotions_table`");
      _db.execSQL("DELETE FROM `misc_data_table`");
      _db.execSQL("DELETE FROM `mwn_notifications_table`");
      _db.execSQL("DELETE FROM `blocked_contacts_table`");
      // Deleting lb_leaderboards_table cascades to the lb_users_table rows that reference it
      // through leaderboards_users_leaderboard_row_id.
      _db.execSQL("DELETE FROM `lb_leaderboards_table`");
      _db.execSQL("DELETE FROM `lb_users_table`");
      _db.execSQL("DELETE FROM `invitation_requests_table`");
      // Deleting network_contacts_table cascades into the contact-methods, phones and emails
      // tables, each keyed to network_contact_username; the three deletes that follow then clear
      // any remainder.
      _db.execSQL("DELETE FROM `network_contacts_table`");
      _db.execSQL("DELETE FROM `network_contacts_contact_methods_table`");
      _db.execSQL("DELETE FROM `network_contacts_phones_table`");
      _db.execSQL("DELETE FROM `network_contacts_emails_table`");
      // earnings_table rows are children of earnings_tab_table; removing children before the
      // parent is allowed and, with checks deferred, the reverse order would be as well.
      _db.execSQL("DELETE FROM `earnings_table`");
      _db.execSQL("DELETE FROM `earnings_tab_table`");
      _db.execSQL("DELETE FROM `address_book_contact_table`");
      // Cascades to user_profiles_phones_table through user_profile_phones_username_with_domain.
      _db.execSQL("DELETE FROM `user_profiles_table`");
      _db.execSQL("DELETE FROM `user_profiles_phones_table`");
      // Cascades to group_chats_participants_table through group_chat_participants_id_with_domain.
      _db.execSQL("DELETE FROM `group_chats_table`");
      _db.execSQL("DELETE FROM `group_chats_participants_table`");
      // Cascades to countries_phone_prefixes_table through
      // countries_phone_prefixes_country_row_id.
      _db.execSQL("DELETE FROM `countries_table`");
      _db.execSQL("DELETE FROM `countries_phone_prefixes_table`");
      // Cascades to conversations_participants_table rows whose conversation id matches;
      // participant rows with a NULL conversation id reference no parent, so only the next DELETE
      // removes them.
      _db.execSQL("DELETE FROM `conversations_table`");
      _db.execSQL("DELETE FROM `conversations_participants_table`");
      // chat_events_table and reply_events_table carry no foreign keys, so deleting chat events
      // leaves reply rows in place until the next statement.
      _db.execSQL("DELETE FROM `chat_events_table`");
      _db.execSQL("DELETE FROM `reply_events_table`");
      _db.execSQL("DELETE FROM `invite_via_email_message_table`");
      _db.execSQL("DELETE FROM `invite_via_email_nigeria_remit_message_table`");
      _db.execSQL("DELETE FROM `invite_via_sms_message_table`");
      _db.execSQL("DELETE FROM `invite_via_sms_nigeria_remit_message_table`");
      // Cascades to shop_details_all_cashbacks_table through
      // shops_details_all_cashbacks_shop_id_and_source.
      _db.execSQL("DELETE FROM `shops_table`");
      _db.execSQL("DELETE FROM `shop_details_all_cashbacks_table`");
      // The two avatar metadata tables hold only an id and an etag each and have no links to other
      // tables.
      _db.execSQL("DELETE FROM `contact_avatar_metadata`");
      _db.execSQL("DELETE FROM `gc_avatar_metadata`");
      // Cascades to ubi_daily_reward_records_table through ubi_daily_reward_records_parent_id; the
      // last DELETE clears any remaining record rows.
      _db.execSQL("DELETE FROM `ubi_daily_reward_table`");
      _db.execSQL("DELETE FROM `ubi_daily_reward_records_table`");
      // Only reached when every DELETE succeeded; without it, endTransaction rolls back and all
      // tables keep their rows.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back the batch; going through RoomDatabase lets the invalidation tracker
      // notice the emptied tables so their observers re-query.
      super.endTransaction();
      // Checkpoint the WAL and reclaim space once no transaction is open
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had its own transaction open around
      // this call, endTransaction only closed the inner level, so this check skips compaction
      // instead of letting the statement fail.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so pages freed by the deletes are given back to the file
        // system rather than kept as free space inside the file.
        _db.execSQL("VACUUM");
      }
    }
  }


  /**
   * Returns the AssortedItemDao; the cached object is a HistoryEntryDao constructed with this
   * database.
   */
  @Override
  public AssortedItemDao getAssortedItemDao() {
    if (_assortedItemDao != null) {
      return _assortedItemDao;
    } else {
      synchronized(this) {
        if(_assortedItemDao == null) {
          // HistoryEntryDao is instantiated with new, so it is a concrete class whose constructor
          // accepts this database.
          _assortedItemDao = new HistoryEntryDao(this);
        }
        return _assortedItemDao;
      }
    }
  }


  /**
   * Returns the root-package ConversationDao, named in full because the short imported
   * ConversationDao is the conversations-package interface; the object is an
   * InvitationRequestDaoImpl kept in _invitationRequestDao.
   */
  @Override
  public com.torlarex.storagelib.db.dao.assorteddatadb.ConversationDao getConversationDao() {
    if (_invitationRequestDao != null) {
      return _invitationRequestDao;
    } else {
      synchronized(this) {
        if(_invitationRequestDao == null) {
          _invitationRequestDao = new InvitationRequestDaoImpl(this);
        }
        return _invitationRequestDao;
      }
    }
  }


  /**
   * Builds Room's change tracker with every table name in the schema. Observable DAO queries can
   * only register for tables named here; Room rejects an observer for a table it was not told
   * about.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty: no table in this schema has a shadow table, such as an FTS content table, to map.
    HashMap<String, String> shadowTablesMap = new HashMap<>(0);
    // Empty: the schema defines no views, so no view name needs mapping to its underlying tables.
    HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    // Same tables, in the same order, as createAllTables and clearAllTables; a table added to the
    // schema but left out here would change without any observer being notified.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "history_entries_table", "jabber_api_versions_table",
        "personal_info_table", "personal_info_account_flags_table", "user_settings_table",
        "ad_placements_table", "ad_profiles_table", "awards_categories_table", "awards_table",
        "tournaments_table", "chat_drafts_table", "tournaments_participants_table", "request_metadata_table",
        "recent_emoticons_table", "recent_stickers_table", "do_good_info_table", "auto_donations_history_table",
        "roster_table", "roster_groups_table", "contact_details", "charities_table", "promotions_table",
        "misc_data_table", "mwn_notifications_table", "blocked_contacts_table", "lb_leaderboards_table",
        "lb_users_table", "invitation_requests_table", "network_contacts_table",
        "network_contacts_contact_methods_table", "network_contacts_phones_table",
        "network_contacts_emails_table", "earnings_table", "earnings_tab_table", "address_book_contact_table",
        "user_profiles_table", "user_profiles_phones_table", "group_chats_table",
        "group_chats_participants_table", "countries_table", "countries_phone_prefixes_table",
        "conversations_table", "conversations_participants_table", "chat_events_table", "reply_events_table",
        "invite_via_email_message_table", "invite_via_email_nigeria_remit_message_table",
        "invite_via_sms_message_table", "invite_via_sms_nigeria_remit_message_table", "shops_table",
        "shop_details_all_cashbacks_table", "contact_avatar_metadata", "gc_avatar_metadata",
        "ubi_daily_reward_table", "ubi_daily_reward_records_table");
  }


  /**
   * Returns the InviteViaEmailNigeriaRemitMessageDao as an
   * InviteViaEmailNigeriaRemitMessageDaoImpl, built once.
   */
  @Override
  public InviteViaEmailNigeriaRemitMessageDao getInviteViaEmailNigeriaRemitMessageDao() {
    if (_inviteViaEmailNigeriaRemitMessageDao != null) {
      return _inviteViaEmailNigeriaRemitMessageDao;
    } else {
      synchronized(this) {
        if(_inviteViaEmailNigeriaRemitMessageDao == null) {
          _inviteViaEmailNigeriaRemitMessageDao = new InviteViaEmailNigeriaRemitMessageDaoImpl(this);
        }
        return _inviteViaEmailNigeriaRemitMessageDao;
      }
    }
  }


    /**
     * Builds the SQLite open helper for this database: a RoomOpenHelper wraps the delegate defined
     * below, which creates, drops, opens and validates the schema, and the factory from the
     * configuration turns that into the helper Room uses for its connections.
     */
    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // The delegate is built for schema version 11; Room compares this with the version stored
        // in the file to choose between creating, migrating or rebuilding it.
        androidx.room.RoomOpenHelper openHelper = new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(11) {
            // Called for a brand-new database file. Every statement uses IF NOT EXISTS, so running
            // it on a file that already holds some of these tables does not fail; tables are
            // created in the same order as the DELETE, DROP and tracker lists.
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // One row per conversation: history_conversation_id is the TEXT primary key, so
                // storing a second entry for the same conversation conflicts with the first. Only
                // the id, history_date and history_new_event_count are NOT NULL; every events_*
                // column may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `history_entries_table` (`history_conversation_id` TEXT NOT NULL, `history_author_id` TEXT, `history_date` INTEGER NOT NULL, `history_new_event_count` INTEGER NOT NULL, `history_event_type` INTEGER, `events_receipt_id` TEXT, `events_body` TEXT, `events_file_type` INTEGER, `events_call_type` TEXT, `events_vm_duration` INTEGER, `events_contact_request_state` TEXT, `events_participants_change_type` TEXT, `events_affected_users` TEXT, `events_new_conversation_topic` TEXT, `events_sticker_gif_type` TEXT, PRIMARY KEY(`history_conversation_id`))");
                // The AUTOINCREMENT row id keeps ids increasing even after deletes. The six
                // version counters are NOT NULL with no DEFAULT, so every insert has to supply all
                // of them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `jabber_api_versions_table` (`api_versions_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `api_versions_history_roster_version` INTEGER NOT NULL, `api_versions_addressbook_version` INTEGER NOT NULL, `api_versions_contact_info_list_version` INTEGER NOT NULL, `api_versions_privacy_list_version` INTEGER NOT NULL, `api_versions_activity_version` INTEGER NOT NULL, `api_versions_room_list_version` INTEGER NOT NULL)");
                // personal_info_earnings_amount and personal_info_earnings_delta are REAL NOT
                // NULL, while the balance amount and the status and flag columns may be NULL; the
                // row id is the parent key that the account-flags table points to.
                db.execSQL("CREATE TABLE IF NOT EXISTS `personal_info_table` (`personal_info_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `personal_info_network_connections_no` INTEGER NOT NULL, `personal_info_network_connections_delta` INTEGER NOT NULL, `personal_info_available_invites_no` INTEGER NOT NULL, `personal_info_earnings_amount` REAL NOT NULL, `personal_info_earnings_delta` REAL NOT NULL, `personal_info_earnings_delta_featured_source_type` TEXT, `personal_info_earnings_delta_featured_source_details_id` TEXT, `personal_info_balance_amount` REAL, `personal_info_new_notifications_no` INTEGER, `personal_info_adme_status` TEXT, `personal_info_account_status` TEXT, `personal_info_account_type_is_test` INTEGER, `personal_info_account_under_gdpr` INTEGER)");
                // Each flag row must point to an existing personal_info_table row. ON DELETE
                // CASCADE removes a personal info row's flags along with it; ON UPDATE NO ACTION
                // means changing a parent id is refused while children still reference it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `personal_info_account_flags_table` (`personal_info_account_flags_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `personal_info_account_flags_personal_info_row_id` INTEGER NOT NULL, `personal_info_account_flags_flag_name` TEXT, `personal_info_account_flags_flag_value` TEXT, FOREIGN KEY(`personal_info_account_flags_personal_info_row_id`) REFERENCES `personal_info_table`(`personal_info_row_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on the child column used by the cascade; without it SQLite would scan the
                // whole flags table for every personal info row deleted.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_account_flags_personal_info_row_id` ON `personal_info_account_flags_table` (`personal_info_account_flags_personal_info_row_id`)");
                // UNIQUE over the whole table, not per parent row: a given flag name can exist
                // only once in total. Several rows with a NULL name are still allowed, since
                // SQLite treats NULLs as distinct in unique indexes.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `idx_account_flags_name` ON `personal_info_account_flags_table` (`personal_info_account_flags_flag_name`)");
                // No uniqueness on setting type or conversation id, so the table itself does not
                // stop several rows describing the same setting.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_settings_table` (`user_settings_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_settings_setting_type` TEXT, `user_settings_setting_value_boolean` INTEGER, `user_settings_setting_conversation_id` TEXT, `user_settings_setting_value_date` INTEGER)");
                // Parent table for ad_profiles_table; the placement name and refresh interval are
                // both required.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ad_placements_table` (`ad_placements_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ad_placements_ad_placement` TEXT NOT NULL, `ad_placements_ad_refresh_interval_seconds` INTEGER NOT NULL)");
                // Unique placement name: inserting a second row with the same
                // ad_placements_ad_placement violates this index.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `idx_ad_placement_item_type` ON `ad_placements_table` (`ad_placements_ad_placement`)");
                // Each profile belongs to one placement through ad_profiles_ad_placement_row_id,
                // and deleting the placement deletes its profiles. Network, format and external
                // unit id are required; the unit name is optional.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ad_profiles_table` (`ad_profiles_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ad_profiles_ad_placement_row_id` INTEGER NOT NULL, `ad_profiles_priority` INTEGER NOT NULL, `ad_profiles_ad_network` TEXT NOT NULL, `ad_profiles_ad_format` TEXT NOT NULL, `ad_profiles_ad_unit_external_id` TEXT NOT NULL, `ad_profiles_ad_unit_external_name` TEXT, FOREIGN KEY(`ad_profiles_ad_placement_row_id`) REFERENCES `ad_placements_table`(`ad_placements_row_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on the profile's placement row id, used by the cascade and by lookups of a
                // placement's profiles.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_ad_profile_placement_item_id` ON `ad_profiles_table` (`ad_profiles_ad_placement_row_id`)");
                // Keyed on awards_categories_code_account_id alone; the separate account id and
                // code columns may be NULL and are not unique, so the combined column is what
                // awards_table references.
                db.execSQL("CREATE TABLE IF NOT EXISTS `awards_categories_table` (`awards_categories_account_id` TEXT, `awards_categories_code` TEXT, `awards_categories_code_account_id` TEXT NOT NULL, `awards_categories_timestamp` INTEGER NOT NULL, `awards_categories_earned` INTEGER NOT NULL, `awards_categories_total` INTEGER NOT NULL, `awards_categories_seen` INTEGER NOT NULL, `awards_categories_order` INTEGER NOT NULL, `awards_categories_default_order` INTEGER NOT NULL, `awards_categories_last_award_image_url` TEXT, `awards_categories_last_award_image_etag` TEXT, PRIMARY KEY(`awards_categories_code_account_id`))");
                // Composite primary key in the order account id, category, code, so the same award
                // code can occur under different categories or accounts. The foreign key uses
                // awards_category_account_id, not the key columns, and cascades deletes from
                // awards_categories_table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `awards_table` (`awards_code` TEXT NOT NULL, `awards_account_id` TEXT NOT NULL, `awards_category` TEXT NOT NULL, `awards_category_account_id` TEXT NOT NULL, `awards_timestamp` INTEGER NOT NULL, `awards_score` REAL NOT NULL, `awards_target` REAL NOT NULL, `awards_earned` INTEGER NOT NULL, `awards_seen` INTEGER NOT NULL, `awards_order` INTEGER NOT NULL, `awards_image_front_url` TEXT, `awards_image_front_etag` TEXT, `awards_image_back_url` TEXT, `awards_image_back_etag` TEXT, PRIMARY KEY(`awards_account_id`, `awards_category`, `awards_code`), FOREIGN KEY(`awards_category_account_id`) REFERENCES `awards_categories_table`(`awards_categories_code_account_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on the awards_table foreign-key column, named after the parent column it
                // points at.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_awards_categories_code_account_id` ON `awards_table` (`awards_category_account_id`)");
                // Keyed on tournaments_tournament_id. is_super_tournament is NOT NULL while
                // super_tournament_spot_amount may be NULL; the game image url and etag are the
                // only other nullable columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tournaments_table` (`tournaments_tournament_id` TEXT NOT NULL, `tournaments_game_id` TEXT NOT NULL, `tournaments_game_name` TEXT NOT NULL, `tournaments_start_time` INTEGER NOT NULL, `tournaments_finish_time` INTEGER NOT NULL, `tournaments_joined_time` INTEGER NOT NULL, `tournaments_user_tournament_stage` TEXT NOT NULL, `tournaments_max_participants` INTEGER NOT NULL, `tournaments_participants` INTEGER NOT NULL, `tournaments_tank` INTEGER NOT NULL, `tournaments_earnings` REAL NOT NULL, `tournaments_seen` INTEGER NOT NULL, `tournaments_game_image_url` TEXT, `tournaments_game_image_etag` TEXT, `is_super_tournament` INTEGER NOT NULL, `super_tournament_spot_amount` INTEGER, PRIMARY KEY(`tournaments_tournament_id`))");
                // One draft per conversation: conversation_id is the primary key and draft may be
                // NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_drafts_table` (`conversation_id` TEXT NOT NULL, `draft` TEXT, PRIMARY KEY(`conversation_id`))");
                // Primary key is tournament id then account id, so an account appears at most once
                // per tournament but once in each tournament it joins. No foreign key points at
                // tournaments_table, so deleting a tournament leaves its participant rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tournaments_participants_table` (`tournaments_participants_account_id` TEXT NOT NULL, `tournaments_participants_tournament_id` TEXT NOT NULL, `tournaments_participants_username` TEXT, `tournaments_participants_first_name` TEXT, `tournaments_participants_last_name` TEXT, `tournaments_participants_best_score` INTEGER NOT NULL, `tournaments_participants_rank` INTEGER NOT NULL, `tournaments_participants_joined_time` INTEGER NOT NULL, `tournaments_participants_updated_time` INTEGER NOT NULL, `tournaments_participants_me` INTEGER NOT NULL, `tournaments_participants_avatar_url` TEXT, `tournaments_participants_avatar_etag` TEXT, `tournaments_participants_country` TEXT, `tournaments_participants_earnings` REAL NOT NULL, PRIMARY KEY(`tournaments_participants_tournament_id`, `tournaments_participants_account_id`))");
                // One row per request name; both the last-execution timestamp and the
                // executed-once flag may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `request_metadata_table` (`request_metadata_request_name` TEXT NOT NULL, `request_metadata_last_execution_ts` INTEGER, `request_metadata_executed_once` INTEGER, PRIMARY KEY(`request_metadata_request_name`))");
                // Key, path and timestamp are all required; nothing stops the same key from being
                // stored in two rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recent_emoticons_table` (`recent_emoticons_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recent_emoticons_key` TEXT NOT NULL, `recent_emoticons_path` TEXT NOT NULL, `recent_emoticons_ts` INTEGER NOT NULL)");
                // No unique constraint on category and sticker id, so the same sticker can be
                // stored more than once; only the url may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recent_stickers_table` (`recent_stickers_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recent_stickers_category_id` INTEGER NOT NULL, `recent_stickers_sticker_id` INTEGER NOT NULL, `recent_stickers_url` TEXT, `recent_stickers_ts` INTEGER NOT NULL)");
                // AUTOINCREMENT id; streak and expiration timestamp may be NULL, while the high
                // score and the two flags may not.
                db.execSQL("CREATE TABLE IF NOT EXISTS `do_good_info_table` (`do_good_info_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `do_good_info_charity_is_default` INTEGER NOT NULL, `do_good_info_expiration_ts` INTEGER, `do_good_info_streak` INTEGER, `do_good_info_high_score` INTEGER NOT NULL, `do_good_info_animation_is_played` INTEGER NOT NULL)");
                // Amount and timestamp are required; status and item id may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `auto_donations_history_table` (`auto_donations_history_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `auto_donations_amount` REAL NOT NULL, `auto_donations_timestamp` INTEGER NOT NULL, `auto_donations_status` TEXT, `auto_donations_item_id` TEXT)");
                // UNIQUE on auto_donations_timestamp only: two history items with the same
                // timestamp, say 1000 and 1000, conflict even if their item ids differ.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `idx_auto_donation_history_item_ts` ON `auto_donations_history_table` (`auto_donations_timestamp`)");
                // roster_jid is the primary key, so one roster row per jid; roster_group_name is
                // free text with no foreign key to roster_groups_table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `roster_table` (`roster_jid` TEXT NOT NULL, `roster_group_name` TEXT, `roster_subscription_state` INTEGER NOT NULL, `roster_is_pending` INTEGER NOT NULL, `roster_custom_status` TEXT, PRIMARY KEY(`roster_jid`))");
                // Only a row id and a nullable group name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `roster_groups_table` (`roster_groups_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roster_groups_group_name` TEXT)");
                // Unique group name; NULL may still appear in several rows, since SQLite treats
                // NULLs as distinct.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `idx_roster_groups_group_name` ON `roster_groups_table` (`roster_groups_group_name`)");
                // Contact fields are stored as rows: several rows may share one contact_id, each
                // with its own field id, name, value and the two required integer codes.
                db.execSQL("CREATE TABLE IF NOT EXISTS `contact_details` (`contact_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_id` TEXT, `contact_type` TEXT, `contact_field_id` TEXT, `contact_field_name` TEXT, `contact_field_value` TEXT, `contact_field_code` INTEGER NOT NULL, `contact_field_type` INTEGER NOT NULL)");
                // Non-unique index on contact_id for fetching all field rows of one contact.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_contact_details_jid` ON `contact_details` (`contact_id`)");
                // Row id plus a required charity id; name and the two file ids may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `charities_table` (`charities_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `charities_charity_id` TEXT NOT NULL, `charities_charity_name` TEXT, `charities_cover_file_id` TEXT, `charities_logo_file_id` TEXT)");
                // Unique charity id, so the same charity cannot be stored twice even though each
                // row gets its own row id.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `idx_charities_charity_id` ON `charities_table` (`charities_charity_id`)");
                // promotions_id is the primary key; every other column, including the
                // auth-required flag, may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `promotions_table` (`promotions_id` TEXT NOT NULL, `promotions_topic` TEXT, `promotions_name` TEXT, `promotions_create_ts` INTEGER, `promotions_title` TEXT, `promotions_subtitle` TEXT, `promotions_logo` TEXT, `promotions_layout_type` TEXT, `promotions_image` TEXT, `promotions_contents` TEXT, `promotions_action_name` TEXT, `promotions_action_target` TEXT, `promotion_action_auth_required` INTEGER, PRIMARY KEY(`promotions_id`))");
                // Plain key/value store: misc_data_key is the primary key, so a key holds at most
                // one value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `misc_data_table` (`misc_data_key` TEXT NOT NULL, `misc_data_value` TEXT, PRIMARY KEY(`misc_data_key`))");
                // mwn_ts is the INTEGER primary key, so two notifications with the same timestamp
                // cannot both be kept.
                db.execSQL("CREATE TABLE IF NOT EXISTS `mwn_notifications_table` (`mwn_ts` INTEGER NOT NULL, `mwn_type_name` TEXT NOT NULL, `mwn_xml_content` TEXT, PRIMARY KEY(`mwn_ts`))");
                // The blocked contact id may be NULL and is not unique, so the table alone does
                // not prevent duplicates.
                db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_contacts_table` (`blocked_contacts_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `blocked_contacts_blocked_contact_id` TEXT)");
                // Besides its own columns, this table carries a copy of every leaderboards_users_*
                // column that lb_users_table has, under the same names. Here all of them may be
                // NULL, whereas in lb_users_table the rank, earnings, streak, high score and
                // session columns are NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `lb_leaderboards_table` (`leaderboards_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `leaderboards_type` TEXT, `leaderboards_version` INTEGER NOT NULL, `leaderboards_product` TEXT, `leaderboards_product_image_url` TEXT, `leaderboards_product_image_etag` TEXT, `leaderboards_location_type` TEXT, `leaderboards_earnings_source` TEXT, `leaderboards_was_shown` INTEGER NOT NULL, `leaderboards_reset_ts` INTEGER NOT NULL, `leaderboards_users_row_id` INTEGER, `leaderboards_users_leaderboard_row_id` INTEGER, `leaderboards_users_account_id` TEXT, `leaderboards_users_username` TEXT, `leaderboards_users_region` TEXT, `leaderboards_users_country` TEXT, `leaderboards_users_rank` INTEGER, `leaderboards_users_rank_delta` INTEGER, `leaderboards_users_rank_best` INTEGER, `leaderboards_users_rank_average` INTEGER, `leaderboards_users_earnings` REAL, `leaderboards_users_first_name` TEXT, `leaderboards_users_last_name` TEXT, `leaderboards_users_gender` TEXT, `leaderboards_users_avatar_url` TEXT, `leaderboards_users_avatar_etag` TEXT, `leaderboards_users_badge` TEXT, `leaderboards_users_do_good_current_streak` INTEGER, `leaderboards_users_do_good_highscore` INTEGER, `leaderboards_users_last_session_ts` INTEGER)");
                // Each user row belongs to a leaderboard through
                // leaderboards_users_leaderboard_row_id and is deleted with it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `lb_users_table` (`leaderboards_users_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `leaderboards_users_leaderboard_row_id` INTEGER NOT NULL, `leaderboards_users_account_id` TEXT, `leaderboards_users_username` TEXT, `leaderboards_users_region` TEXT, `leaderboards_users_country` TEXT, `leaderboards_users_rank` INTEGER NOT NULL, `leaderboards_users_rank_delta` INTEGER NOT NULL, `leaderboards_users_rank_best` INTEGER NOT NULL, `leaderboards_users_rank_average` INTEGER NOT NULL, `leaderboards_users_earnings` REAL NOT NULL, `leaderboards_users_first_name` TEXT, `leaderboards_users_last_name` TEXT, `leaderboards_users_gender` TEXT, `leaderboards_users_avatar_url` TEXT, `leaderboards_users_avatar_etag` TEXT, `leaderboards_users_badge` TEXT, `leaderboards_users_do_good_current_streak` INTEGER NOT NULL, `leaderboards_users_do_good_highscore` INTEGER NOT NULL, `leaderboards_users_last_session_ts` INTEGER NOT NULL, FOREIGN KEY(`leaderboards_users_leaderboard_row_id`) REFERENCES `lb_leaderboards_table`(`leaderboards_row_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index for the cascade and for loading one leaderboard's users.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_leaderboard_users_leaderboard_row_id` ON `lb_users_table` (`leaderboards_users_leaderboard_row_id`)");
                // One invitation request per jid; the message may be NULL, the timestamp may not.
                db.execSQL("CREATE TABLE IF NOT EXISTS `invitation_requests_table` (`invitation_request_jid` TEXT NOT NULL, `invitation_request_message` TEXT, `invitation_request_timestamp` INTEGER NOT NULL, PRIMARY KEY(`invitation_request_jid`))");
                // network_contact_username is the primary key and the parent key for the method,
                // phone and email tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `network_contacts_table` (`network_contact_username` TEXT NOT NULL, `network_contact_full_name` TEXT, `network_contact_feather` TEXT, `network_contact_last_active_ts` INTEGER NOT NULL, `network_contact_was_changed_locally` INTEGER NOT NULL, PRIMARY KEY(`network_contact_username`))");
                // Composite index with feather first and last-active timestamp second; it helps
                // queries filtering on feather alone or with the timestamp, but not queries on the
                // timestamp alone.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_network_contact_feather_and_last_active_ts` ON `network_contacts_table` (`network_contact_feather`, `network_contact_last_active_ts`)");
                // Index on the locally-changed flag, for finding rows with a given flag value.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_network_contact_was_changed_locally` ON `network_contacts_table` (`network_contact_was_changed_locally`)");
                // Methods belong to a contact by username and go with it on delete; the username
                // is NOT NULL, so every method row must name a contact that exists.
                db.execSQL("CREATE TABLE IF NOT EXISTS `network_contacts_contact_methods_table` (`network_contact_methods_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `network_contact_methods_username` TEXT NOT NULL, `network_contact_methods_type` TEXT, `network_contact_methods_contacted_ts` INTEGER NOT NULL, `network_contact_methods_was_changed_locally` INTEGER NOT NULL, FOREIGN KEY(`network_contact_methods_username`) REFERENCES `network_contacts_table`(`network_contact_username`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index for the cascade from network_contacts_table and for loading one contact's
                // methods.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_network_contact_methods_username` ON `network_contacts_contact_methods_table` (`network_contact_methods_username`)");
                // Phone numbers per contact username, removed along with the contact.
                db.execSQL("CREATE TABLE IF NOT EXISTS `network_contacts_phones_table` (`network_contact_phones_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `network_contact_phones_username` TEXT NOT NULL, `network_contact_phones_number` TEXT, FOREIGN KEY(`network_contact_phones_username`) REFERENCES `network_contacts_table`(`network_contact_username`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on the phone rows' username.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_network_contact_phones_username` ON `network_contacts_phones_table` (`network_contact_phones_username`)");
                // Email addresses per contact username, removed along with the contact.
                db.execSQL("CREATE TABLE IF NOT EXISTS `network_contacts_emails_table` (`network_contact_emails_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `network_contact_emails_username` TEXT NOT NULL, `network_contact_emails_address` TEXT, FOREIGN KEY(`network_contact_emails_username`) REFERENCES `network_contacts_table`(`network_contact_username`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on the email rows' username.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_network_contact_emails_username` ON `network_contacts_emails_table` (`network_contact_emails_username`)");
                // References earnings_tab_table, which is only created two statements later;
                // SQLite allows this because foreign keys are resolved when rows change, not when
                // a table is created. The tab id may be NULL, and a NULL child key passes the
                // check without any parent row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `earnings_table` (`earning_source_id` TEXT NOT NULL, `earning_source_earnings_tab_id` TEXT, `earning_source_default_label` TEXT, `earning_source_value` TEXT, `earning_source_value_type` TEXT, `earning_source_group_id` INTEGER NOT NULL, `earning_source_order` INTEGER NOT NULL, PRIMARY KEY(`earning_source_id`), FOREIGN KEY(`earning_source_earnings_tab_id`) REFERENCES `earnings_tab_table`(`earnings_tab_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on the tab id for the cascade and for loading one tab's sources.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_earnings_source_earnings_tab_id` ON `earnings_table` (`earning_source_earnings_tab_id`)");
                // Parent of earnings_table; date and expire time are required, the badge is
                // optional.
                db.execSQL("CREATE TABLE IF NOT EXISTS `earnings_tab_table` (`earnings_tab_id` TEXT NOT NULL, `earnings_tab_date` INTEGER NOT NULL, `earnings_tab_expire_time` INTEGER NOT NULL, `earnings_tab_badge` TEXT, PRIMARY KEY(`earnings_tab_id`))");
                // A single TEXT primary-key column, so each row only records that an id is
                // present.
                db.execSQL("CREATE TABLE IF NOT EXISTS `address_book_contact_table` (`address_book_contact_id` TEXT NOT NULL, PRIMARY KEY(`address_book_contact_id`))");
                // Keyed on user_profiles_username_with_domain, which user_profiles_phones_table
                // references. user_profiles_birthday is NOT NULL, while the split birthday year,
                // month and day columns may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_profiles_table` (`user_profiles_username_with_domain` TEXT NOT NULL, `user_profiles_username` TEXT, `user_profiles_account_id` TEXT, `user_profiles_first_name` TEXT, `user_profiles_last_name` TEXT, `user_profiles_country` TEXT, `user_profiles_city` TEXT, `user_profiles_state` TEXT, `user_profiles_about_me` TEXT, `user_profiles_anniversary` INTEGER NOT NULL, `user_profiles_birthday` INTEGER NOT NULL, `user_profiles_birthday_2_year` INTEGER, `user_profiles_birthday_2_month` INTEGER, `user_profiles_birthday_2_day` INTEGER, `user_profiles_gender` TEXT, `user_profiles_timezone` TEXT, `user_profiles_website` TEXT, `user_profiles_badge` TEXT, `user_profiles_network_connections_no` INTEGER NOT NULL, `user_profiles_call_forward_delayed_activation` INTEGER NOT NULL, `user_profiles_call_forward_offline_activation` INTEGER NOT NULL, `user_profiles_show_birthday_notification` INTEGER NOT NULL, `user_profile_account_creation_ts` INTEGER NOT NULL, `user_profiles_email` TEXT, `user_profiles_email_2` TEXT, `user_profiles_email_3` TEXT, `user_profiles_email_4` TEXT, `user_profiles_language` TEXT, `user_profiles_language_2` TEXT, `user_profiles_language_3` TEXT, `user_profiles_do_good_daily_streak` INTEGER, `user_profiles_do_good_highscore` INTEGER, `user_profiles_do_good_country_best_rank` INTEGER, `user_profiles_do_good_country_best_rank_location` TEXT, `user_profiles_do_good_region_best_rank` INTEGER, `user_profiles_do_good_region_best_rank_location` TEXT, `user_profiles_do_good_current_rank` INTEGER, PRIMARY KEY(`user_profiles_username_with_domain`))");
                // Composite index on month, day and the show-notification flag, in that order; it
                // fits lookups by birthday month and day, optionally also filtered on the flag.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_user_profiles_birthday_month_day_notif` ON `user_profiles_table` (`user_profiles_birthday_2_month`, `user_profiles_birthday_2_day`, `user_profiles_show_birthday_notification`)");
                // Phones belong to a profile and are deleted with it; the validated flag is
                // required.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_profiles_phones_table` (`user_profile_phones_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_profile_phones_username_with_domain` TEXT NOT NULL, `user_profile_phones_type` TEXT, `user_profile_phones_number` TEXT, `user_profile_phones_validated` INTEGER NOT NULL, FOREIGN KEY(`user_profile_phones_username_with_domain`) REFERENCES `user_profiles_table`(`user_profiles_username_with_domain`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on the phone rows' profile key.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_user_profiles_phones_username_with_domain` ON `user_profiles_phones_table` (`user_profile_phones_username_with_domain`)");
                // Keyed on group_chat_id_with_domain; the name and last-modified time are
                // required.
                db.execSQL("CREATE TABLE IF NOT EXISTS `group_chats_table` (`group_chat_id_with_domain` TEXT NOT NULL, `group_chat_last_modified` INTEGER NOT NULL, `group_chat_name` TEXT NOT NULL, PRIMARY KEY(`group_chat_id_with_domain`))");
                // Participants link a chat id to a username and are deleted with the chat; nothing
                // makes a chat/user pair unique, so the same user can be stored twice for one
                // chat.
                db.execSQL("CREATE TABLE IF NOT EXISTS `group_chats_participants_table` (`group_chat_participants_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_chat_participants_id_with_domain` TEXT NOT NULL, `group_chat_participants_username_with_domain` TEXT NOT NULL, FOREIGN KEY(`group_chat_participants_id_with_domain`) REFERENCES `group_chats_table`(`group_chat_id_with_domain`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on the participants' chat id.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_group_chat_participants_group_id_with_domain` ON `group_chats_participants_table` (`group_chat_participants_id_with_domain`)");
                // countries_display_name uses NOCASE collation, so comparisons and sorting on it
                // ignore ASCII letter case, for example 'chad' equals 'Chad'; NOCASE does not fold
                // letters outside ASCII.
                db.execSQL("CREATE TABLE IF NOT EXISTS `countries_table` (`countries_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countries_iso_code` TEXT, `countries_display_language` TEXT, `countries_name` TEXT, `countries_display_name` TEXT COLLATE NOCASE, `countries_parent_prefix` TEXT, `countries_flag_filename` TEXT, `countries_data_source` TEXT)");
                // Index on display language, for loading the country list of one language.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_countries_display_language` ON `countries_table` (`countries_display_language`)");
                // Phone prefixes belong to a country row and are deleted with it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `countries_phone_prefixes_table` (`countries_phone_prefixes_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countries_phone_prefixes_country_row_id` INTEGER NOT NULL, `countries_phone_prefixes_prefix` TEXT, FOREIGN KEY(`countries_phone_prefixes_country_row_id`) REFERENCES `countries_table`(`countries_row_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on the prefixes' country row id.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_countries_phone_prefixes_country_row_id` ON `countries_phone_prefixes_table` (`countries_phone_prefixes_country_row_id`)");
                // Keyed on conversation id; the current-user-in-conversation flag is required.
                db.execSQL("CREATE TABLE IF NOT EXISTS `conversations_table` (`conversations_conversation_id` TEXT NOT NULL, `conversations_topic` TEXT, `conversations_owner_id` TEXT, `conversations_current_user_in_conversation` INTEGER NOT NULL, PRIMARY KEY(`conversations_conversation_id`))");
                // conversations_participants_conversation_id may be NULL: such a row references no
                // conversation, passes the foreign-key check and is not reached by the cascade.
                // The participant id is required.
                db.execSQL("CREATE TABLE IF NOT EXISTS `conversations_participants_table` (`conversations_participants_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversations_participants_conversation_id` TEXT, `conversations_participants_participant_id` TEXT NOT NULL, FOREIGN KEY(`conversations_participants_conversation_id`) REFERENCES `conversations_table`(`conversations_conversation_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on the participants' conversation id.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_conversations_participants_conversation_id` ON `conversations_participants_table` (`conversations_participants_conversation_id`)");
                // Keyed on events_receipt_id. Type, timestamps, conversation id, author, modified
                // flag, call duration and call answered are required, the rest optional; reply_id
                // is the one column here that reply_events_table does not have.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_events_table` (`events_receipt_id` TEXT NOT NULL, `events_temporary` INTEGER, `events_type` INTEGER NOT NULL, `events_timestamp` INTEGER NOT NULL, `events_conversation_id` TEXT NOT NULL, `events_author_username_with_domain` TEXT NOT NULL, `events_contact_request_state` TEXT, `events_body` TEXT, `events_modified` INTEGER NOT NULL, `events_modified_timestamp` INTEGER NOT NULL, `events_confirmation_status` TEXT, `events_nickname` TEXT, `events_location_latitude` TEXT, `events_location_longitude` TEXT, `events_share_file_type` TEXT, `events_share_file_name` TEXT, `events_share_file_size` INTEGER, `events_share_file_path` TEXT, `events_share_file_height` INTEGER, `events_share_file_width` INTEGER, `events_shared_contact_username_with_domain` TEXT, `events_participants_change_type` TEXT, `events_affected_users` TEXT, `events_new_conversation_topic` TEXT, `events_file_url` TEXT, `events_file_type` INTEGER, `events_file_thumbnail_url` TEXT, `events_file_mime_type` TEXT, `events_file_transfer_status` TEXT, `events_sticker_url` TEXT, `events_sticker_category_id` INTEGER, `events_sticker_id` INTEGER, `events_vm_duration` INTEGER, `events_sticker_gif_high_res_url` TEXT, `events_sticker_gif_high_res_width` INTEGER, `events_sticker_gif_high_res_height` INTEGER, `events_sticker_gif_low_res_url` TEXT, `events_sticker_gif_low_res_width` INTEGER, `events_sticker_gif_low_res_height` INTEGER, `events_sticker_gif_type` TEXT, `events_sticker_gif_id` TEXT, `events_call_type` TEXT, `events_call_duration` INTEGER NOT NULL, `events_call_answered` INTEGER NOT NULL, `events_calls_sid` TEXT, `tournament_id` TEXT, `tournament_image_url` TEXT, `tournament_description` TEXT, `tournament_end_time` INTEGER, `tournament_score` TEXT, `reply_id` TEXT, PRIMARY KEY(`events_receipt_id`))");
                // Covers events_receipt_id then events_timestamp; since the receipt id is already
                // the primary key, lookups by that id alone are also served by the key.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_chat_events_conversation_id_and_ts` ON `chat_events_table` (`events_receipt_id`, `events_timestamp`)");
                // Composite index on confirmation status then temporary flag, for finding events
                // in a given delivery state.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_chat_events_confirmation_status_and_temporary` ON `chat_events_table` (`events_confirmation_status`, `events_temporary`)");
                // Same event columns as chat_events_table plus parent_id, which is the primary
                // key, so there is at most one reply row per parent id. events_receipt_id is
                // required but not unique here, and there is no reply_id column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `reply_events_table` (`parent_id` TEXT NOT NULL, `events_receipt_id` TEXT NOT NULL, `events_temporary` INTEGER, `events_type` INTEGER NOT NULL, `events_timestamp` INTEGER NOT NULL, `events_conversation_id` TEXT NOT NULL, `events_author_username_with_domain` TEXT NOT NULL, `events_contact_request_state` TEXT, `events_body` TEXT, `events_modified` INTEGER NOT NULL, `events_modified_timestamp` INTEGER NOT NULL, `events_confirmation_status` TEXT, `events_nickname` TEXT, `events_location_latitude` TEXT, `events_location_longitude` TEXT, `events_share_file_type` TEXT, `events_share_file_name` TEXT, `events_share_file_size` INTEGER, `events_share_file_path` TEXT, `events_share_file_height` INTEGER, `events_share_file_width` INTEGER, `events_shared_contact_username_with_domain` TEXT, `events_participants_change_type` TEXT, `events_affected_users` TEXT, `events_new_conversation_topic` TEXT, `events_file_url` TEXT, `events_file_type` INTEGER, `events_file_thumbnail_url` TEXT, `events_file_mime_type` TEXT, `events_file_transfer_status` TEXT, `events_sticker_url` TEXT, `events_sticker_category_id` INTEGER, `events_sticker_id` INTEGER, `events_vm_duration` INTEGER, `events_sticker_gif_high_res_url` TEXT, `events_sticker_gif_high_res_width` INTEGER, `events_sticker_gif_high_res_height` INTEGER, `events_sticker_gif_low_res_url` TEXT, `events_sticker_gif_low_res_width` INTEGER, `events_sticker_gif_low_res_height` INTEGER, `events_sticker_gif_type` TEXT, `events_sticker_gif_id` TEXT, `events_call_type` TEXT, `events_call_duration` INTEGER NOT NULL, `events_call_answered` INTEGER NOT NULL, `events_calls_sid` TEXT, `tournament_id` TEXT, `tournament_image_url` TEXT, `tournament_description` TEXT, `tournament_end_time` INTEGER, `tournament_score` TEXT, PRIMARY KEY(`parent_id`))");
                // Index on receipt id then timestamp for reply rows.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_reply_events_conversation_id_and_ts` ON `reply_events_table` (`events_receipt_id`, `events_timestamp`)");
                // Index on confirmation status then temporary flag for reply rows.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_reply_events_confirmation_status_and_temporary` ON `reply_events_table` (`events_confirmation_status`, `events_temporary`)");
                // Per-language email invitation text; language is not unique, so several rows may
                // share one language.
                db.execSQL("CREATE TABLE IF NOT EXISTS `invite_via_email_message_table` (`invite_via_email_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `invite_via_email_language` TEXT, `invite_via_email_subject` TEXT, `invite_via_email_body` TEXT)");
                // Same shape as the email invitation table, under its own column prefix.
                db.execSQL("CREATE TABLE IF NOT EXISTS `invite_via_email_nigeria_remit_message_table` (`invite_via_email_nigeria_remit_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `invite_via_email_nigeria_remit_language` TEXT, `invite_via_email_nigeria_remit_subject` TEXT, `invite_via_email_nigeria_remit_body` TEXT)");
                // Per-language SMS invitation text; no unique constraint on language.
                db.execSQL("CREATE TABLE IF NOT EXISTS `invite_via_sms_message_table` (`invite_via_sms_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `invite_via_sms_language` TEXT, `invite_via_sms_message` TEXT)");
                // Same shape as the SMS invitation table, under its own column prefix.
                db.execSQL("CREATE TABLE IF NOT EXISTS `invite_via_sms_nigeria_remit_message_table` (`invite_via_sms_nigeria_remit_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `invite_via_sms_nigeria_remit_language` TEXT, `invite_via_sms_nigeria_remit_message` TEXT)");
                // Primary key shops_id_and_source, with shops_id and shops_source also stored
                // separately and both required.
                db.execSQL("CREATE TABLE IF NOT EXISTS `shops_table` (`shops_id_and_source` TEXT NOT NULL, `shops_id` TEXT NOT NULL, `shops_source` TEXT NOT NULL, `shops_country_code` TEXT, `shops_name` TEXT, `shops_has_details` INTEGER NOT NULL, `shops_premium` INTEGER, `shops_logo_url` TEXT, `shops_redirect_url` TEXT, `shops_total_sharing_cashback_max_amount` REAL, `shops_total_sharing_cashback_max_percentage` REAL, `shops_total_sharing_currency` TEXT, PRIMARY KEY(`shops_id_and_source`))");
                // Unique over shops_id and shops_source, so the pair must be unique as well as the
                // combined key; two rows with the same id and source but different combined keys
                // are rejected.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `idx_shop_id_and_source` ON `shops_table` (`shops_id`, `shops_source`)");
                // Cashback rows point at a shop's combined key and are deleted with the shop.
                db.execSQL("CREATE TABLE IF NOT EXISTS `shop_details_all_cashbacks_table` (`shops_details_all_cashbacks_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shops_details_all_cashbacks_shop_id_and_source` TEXT NOT NULL, `shops_details_all_cashbacks_category_names` TEXT, `shops_details_all_cashbacks_max_amount` REAL, `shops_details_all_cashbacks_max_percentage` REAL, `shops_details_all_cashbacks_currency` TEXT, FOREIGN KEY(`shops_details_all_cashbacks_shop_id_and_source`) REFERENCES `shops_table`(`shops_id_and_source`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on the cashback rows' shop key.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_shop_details_all_cashbacks_shop_id_and_source` ON `shop_details_all_cashbacks_table` (`shops_details_all_cashbacks_shop_id_and_source`)");
                // One etag per contact username, keyed on the username.
                db.execSQL("CREATE TABLE IF NOT EXISTS `contact_avatar_metadata` (`contact_avatar_metadata_username` TEXT NOT NULL, `contact_avatar_metadata_etag` TEXT, PRIMARY KEY(`contact_avatar_metadata_username`))");
                // One etag per group chat id, keyed on that id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `gc_avatar_metadata` (`gc_avatar_metadata_gc_id` TEXT NOT NULL, `gc_avatar_metadata_etag` TEXT, PRIMARY KEY(`gc_avatar_metadata_gc_id`))");
                // Status and target time are required; the ISO text form of the target time may be
                // NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ubi_daily_reward_table` (`ubi_daily_reward_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ubi_daily_reward_status` TEXT NOT NULL, `ubi_daily_reward_target_time` INTEGER NOT NULL, `ubi_daily_reward_target_time_iso` TEXT)");
                // Records belong to a daily reward row and are deleted with it; the record type is
                // required, the amounts optional.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ubi_daily_reward_records_table` (`ubi_daily_reward_records_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ubi_daily_reward_records_parent_id` INTEGER NOT NULL, `ubi_daily_reward_records_record_type` TEXT NOT NULL, `ubi_daily_reward_records_tx_type` TEXT, `ubi_daily_reward_records_amount` REAL, `ubi_daily_reward_records_do_good_amount` REAL, FOREIGN KEY(`ubi_daily_reward_records_parent_id`) REFERENCES `ubi_daily_reward_table`(`ubi_daily_reward_row_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on the records' parent id.
                db.execSQL("CREATE INDEX IF NOT EXISTS `idx_ubi_daily_reward_record_parent_id` ON `ubi_daily_reward_records_table` (`ubi_daily_reward_records_parent_id`)");
                // Room's own bookkeeping table, holding the schema identity hash that is checked
                // whenever the file is opened.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the same hash string that is given to RoomOpenHelper below as its first
                // hash argument; if the stored value matches neither hash passed to RoomOpenHelper
                // on a later open, Room refuses to use the file.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '28c201e3a637423da760a7cd4c1dba10')");
            }

            // Used by Room when it rebuilds the file instead of migrating it: every table is
            // dropped, callbacks are told, and Room then recreates the schema through
            // createAllTables, so all rows are lost.
            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // IF EXISTS makes each drop a no-op for a table that an older schema never had, so
                // this works from any earlier version of the file.
                db.execSQL("DROP TABLE IF EXISTS `history_entries_table`");
                db.execSQL("DROP TABLE IF EXISTS `jabber_api_versions_table`");
                // With foreign keys on, dropping a parent table first deletes its rows, which
                // cascades to children such as personal_info_account_flags_table; the child table
                // is then dropped by its own statement.
                db.execSQL("DROP TABLE IF EXISTS `personal_info_table`");
                db.execSQL("DROP TABLE IF EXISTS `personal_info_account_flags_table`");
                db.execSQL("DROP TABLE IF EXISTS `user_settings_table`");
                db.execSQL("DROP TABLE IF EXISTS `ad_placements_table`");
                db.execSQL("DROP TABLE IF EXISTS `ad_profiles_table`");
                db.execSQL("DROP TABLE IF EXISTS `awards_categories_table`");
                db.execSQL("DROP TABLE IF EXISTS `awards_table`");
                db.execSQL("DROP TABLE IF EXISTS `tournaments_table`");
                db.execSQL("DROP TABLE IF EXISTS `chat_drafts_table`");
                db.execSQL("DROP TABLE IF EXISTS `tournaments_participants_table`");
                db.execSQL("DROP TABLE IF EXISTS `request_metadata_table`");
                db.execSQL("DROP TABLE IF EXISTS `recent_emoticons_table`");
                db.execSQL("DROP TABLE IF EXISTS `recent_stickers_table`");
                db.execSQL("DROP TABLE IF EXISTS `do_good_info_table`");
                db.execSQL("DROP TABLE IF EXISTS `auto_donations_history_table`");
                db.execSQL("DROP TABLE IF EXISTS `roster_table`");
                db.execSQL("DROP TABLE IF EXISTS `roster_groups_table`");
                db.execSQL("DROP TABLE IF EXISTS `contact_details`");
                db.execSQL("DROP TABLE IF EXISTS `charities_table`");
                db.execSQL("DROP TABLE IF EXISTS `promotions_table`");
                db.execSQL("DROP TABLE IF EXISTS `misc_data_table`");
                db.execSQL("DROP TABLE IF EXISTS `mwn_notifications_table`");
                db.execSQL("DROP TABLE IF EXISTS `blocked_contacts_table`");
                db.execSQL("DROP TABLE IF EXISTS `lb_leaderboards_table`");
                db.execSQL("DROP TABLE IF EXISTS `lb_users_table`");
                db.execSQL("DROP TABLE IF EXISTS `invitation_requests_table`");
                db.execSQL("DROP TABLE IF EXISTS `network_contacts_table`");
                db.execSQL("DROP TABLE IF EXISTS `network_contacts_contact_methods_table`");
                db.execSQL("DROP TABLE IF EXISTS `network_contacts_phones_table`");
                db.execSQL("DROP TABLE IF EXISTS `network_contacts_emails_table`");
                db.execSQL("DROP TABLE IF EXISTS `earnings_table`");
                // earnings_table was dropped just before its parent here, so no child rows remain
                // when earnings_tab_table goes.
                db.execSQL("DROP TABLE IF EXISTS `earnings_tab_table`");
                db.execSQL("DROP TABLE IF EXISTS `address_book_contact_table`");
                db.execSQL("DROP TABLE IF EXISTS `user_profiles_table`");
                db.execSQL("DROP TABLE IF EXISTS `user_profiles_phones_table`");
                db.execSQL("DROP TABLE IF EXISTS `group_chats_table`");
                db.execSQL("DROP TABLE IF EXISTS `group_chats_participants_table`");
                db.execSQL("DROP TABLE IF EXISTS `countries_table`");
                db.execSQL("DROP TABLE IF EXISTS `countries_phone_prefixes_table`");
                db.execSQL("DROP TABLE IF EXISTS `conversations_table`");
                db.execSQL("DROP TABLE IF EXISTS `conversations_participants_table`");
                db.execSQL("DROP TABLE IF EXISTS `chat_events_table`");
                db.execSQL("DROP TABLE IF EXISTS `reply_events_table`");
                db.execSQL("DROP TABLE IF EXISTS `invite_via_email_message_table`");
                db.execSQL("DROP TABLE IF EXISTS `invite_via_email_nigeria_remit_message_table`");
                db.execSQL("DROP TABLE IF EXISTS `invite_via_sms_message_table`");
                db.execSQL("DROP TABLE IF EXISTS `invite_via_sms_nigeria_remit_message_table`");
                db.execSQL("DROP TABLE IF EXISTS `shops_table`");
                db.execSQL("DROP TABLE IF EXISTS `shop_details_all_cashbacks_table`");
                db.execSQL("DROP TABLE IF EXISTS `contact_avatar_metadata`");
                db.execSQL("DROP TABLE IF EXISTS `gc_avatar_metadata`");
                db.execSQL("DROP TABLE IF EXISTS `ubi_daily_reward_table`");
                db.execSQL("DROP TABLE IF EXISTS `ubi_daily_reward_records_table`");
                // mCallbacks is null when no callbacks were registered; the loop only runs
                // otherwise.
                if (AssortedDataDB_Impl.this.mCallbacks != null) {
                    // The size is read once and the list is walked by index, in registration
                    // order.
                    int size = AssortedDataDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Each callback is notified after all tables are gone, with the emptied
                        // database, before the schema is recreated.
                        AssortedDataDB_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            // Runs once after createAllTables on a new file; it only forwards the event to each
            // registered callback in order, with the tables already in place.
            @Override
            protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // With no callbacks registered there is nothing to notify.
                if (AssortedDataDB_Impl.this.mCallbacks != null) {
                    int size = AssortedDataDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AssortedDataDB_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            // Runs every time the database is opened, after any create or migration. The order
            // matters: the connection is stored, foreign keys are enabled, the invalidation
            // tracker is set up, and only then do callbacks run, so callback code already sees
            // enforcement and change tracking.
            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Stores the open connection in RoomDatabase's field so later work uses it.
                AssortedDataDB_Impl.this.mDatabase = db;
                // SQLite leaves foreign keys off on each new connection; without this the ON
                // DELETE CASCADE links in the schema would neither delete child rows nor reject
                // dangling references.
                db.execSQL("PRAGMA foreign_keys = ON");
                // Lets the invalidation tracker prepare its change logging on this connection,
                // which observers of the tables named in createInvalidationTracker depend on.
                AssortedDataDB_Impl.this.internalInitInvalidationTracker(db);
                // Callbacks are optional; when present, each one sees the database with foreign
                // keys already on.
                if (AssortedDataDB_Impl.this.mCallbacks != null) {
                    int size = AssortedDataDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AssortedDataDB_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Nothing needs to be done before migrations run.
            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {}

            // After migrations, Room's helper drops any FTS content-sync triggers left in the
            // file.
            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks table by table that the file's real schema matches what this code expects:
            // for each table it builds an expected TableInfo of columns, foreign keys and indices,
            // reads the actual one, and compares. The first mismatch returns a failed result
            // naming the table, its DSO class and both shapes, and later tables are not checked;
            // Room turns that result into an exception, so opening fails.
            @Override
            protected androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Expected columns of history_entries_table; the capacity 15 matches the 15
                // columns put below.
                HashMap<String, androidx.room.util.TableInfo.Column> historyColumns = new HashMap<>(15);
                // Column arguments are name, type, NOT NULL, primary-key position, default value
                // and a final value that is 1 throughout. Position 1 marks the only key column and
                // 0 means not part of the key; no default values are given, and the CREATE
                // statements declare none.
                historyColumns.put("history_conversation_id",
                        new androidx.room.util.TableInfo.Column("history_conversation_id", "TEXT", true, 1, null, 1));
                historyColumns.put("history_author_id", new androidx.room.util.TableInfo.Column("history_author_id", "TEXT", false, 0, null, 1));
                historyColumns.put("history_date", new androidx.room.util.TableInfo.Column("history_date", "INTEGER", true, 0, null, 1));
                historyColumns.put("history_new_event_count",
                        new androidx.room.util.TableInfo.Column("history_new_event_count", "INTEGER", true, 0, null, 1));
                historyColumns.put("history_event_type",
                        new androidx.room.util.TableInfo.Column("history_event_type", "INTEGER", false, 0, null, 1));
                historyColumns.put("events_receipt_id", new androidx.room.util.TableInfo.Column("events_receipt_id", "TEXT", false, 0, null, 1));
                historyColumns.put("events_body", new androidx.room.util.TableInfo.Column("events_body", "TEXT", false, 0, null, 1));
                historyColumns.put("events_file_type",
                        new androidx.room.util.TableInfo.Column("events_file_type", "INTEGER", false, 0, null, 1));
                historyColumns.put("events_call_type", new androidx.room.util.TableInfo.Column("events_call_type", "TEXT", false, 0, null, 1));
                historyColumns.put("events_vm_duration",
                        new androidx.room.util.TableInfo.Column("events_vm_duration", "INTEGER", false, 0, null, 1));
                historyColumns.put("events_contact_request_state",
                        new androidx.room.util.TableInfo.Column("events_contact_request_state", "TEXT", false, 0, null, 1));
                historyColumns.put("events_participants_change_type",
                        new androidx.room.util.TableInfo.Column("events_participants_change_type", "TEXT", false, 0, null, 1));
                historyColumns.put("events_affected_users",
                        new androidx.room.util.TableInfo.Column("events_affected_users", "TEXT", false, 0, null, 1));
                historyColumns.put("events_new_conversation_topic",
                        new androidx.room.util.TableInfo.Column("events_new_conversation_topic", "TEXT", false, 0, null, 1));
                historyColumns.put("events_sticker_gif_type",
                        new androidx.room.util.TableInfo.Column("events_sticker_gif_type", "TEXT", false, 0, null, 1));
                // Empty sets: this table has no foreign keys or indices, so a foreign key or
                // created index found in the file would make the comparison fail.
                HashSet<androidx.room.util.TableInfo.ForeignKey> historyForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> historyIndices = new HashSet<>(0);
                androidx.room.util.TableInfo historyExpected = new androidx.room.util.TableInfo("history_entries_table", historyColumns, historyForeignKeys, historyIndices);
                // Reads the real columns, foreign keys and indices of the table from the open
                // file.
                androidx.room.util.TableInfo historyFound = androidx.room.util.TableInfo.read(db, "history_entries_table");
                // On any difference validation stops here; the message lists the expected and
                // found shapes side by side so the differing column or index can be spotted.
                if (!historyExpected.equals(historyFound)) {
                    // The message is the table name with its DSO class in parentheses, followed by
                    // the expected and found shapes.
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "history_entries_table(com.torlarex.storagelib.db.entities.assorteddatadb.HistoryEntryDSO).\n Expected:\n"
                            + historyExpected + "\n Found:\n" + historyFound);
                }
                // Expected shape of jabber_api_versions_table: the row id as the sole key column
                // and six required INTEGER counters; capacity 7 equals the column count.
                HashMap<String, androidx.room.util.TableInfo.Column> jabberApiVersionsColumns = new HashMap<>(7);
                jabberApiVersionsColumns.put("api_versions_row_id",
                        new androidx.room.util.TableInfo.Column("api_versions_row_id", "INTEGER", true, 1, null, 1));
                jabberApiVersionsColumns.put("api_versions_history_roster_version",
                        new androidx.room.util.TableInfo.Column("api_versions_history_roster_version", "INTEGER", true, 0, null, 1));
                jabberApiVersionsColumns.put("api_versions_addressbook_version",
                        new androidx.room.util.TableInfo.Column("api_versions_addressbook_version", "INTEGER", true, 0, null, 1));
                jabberApiVersionsColumns.put("api_versions_contact_info_list_version",
                        new androidx.room.util.TableInfo.Column("api_versions_contact_info_list_version", "INTEGER", true, 0, null, 1));
                jabberApiVersionsColumns.put("api_versions_privacy_list_version",
                        new androidx.room.util.TableInfo.Column("api_versions_privacy_list_version", "INTEGER", true, 0, null, 1));
                jabberApiVersionsColumns.put("api_versions_activity_version",
                        new androidx.room.util.TableInfo.Column("api_versions_activity_version", "INTEGER", true, 0, null, 1));
                jabberApiVersionsColumns.put("api_versions_room_list_version",
                        new androidx.room.util.TableInfo.Column("api_versions_room_list_version", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> jabberApiVersionsForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> jabberApiVersionsIndices = new HashSet<>(0);
                androidx.room.util.TableInfo jabberApiVersionsExpected = new androidx.room.util.TableInfo("jabber_api_versions_table", jabberApiVersionsColumns, jabberApiVersionsForeignKeys, jabberApiVersionsIndices);
                androidx.room.util.TableInfo jabberApiVersionsFound = androidx.room.util.TableInfo.read(db, "jabber_api_versions_table");
                // A mismatch here stops validation before personal_info_table or any later table
                // is checked.
                if (!jabberApiVersionsExpected.equals(jabberApiVersionsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "jabber_api_versions_table(com.torlarex.storagelib.db.entities.assorteddatadb.JabberApiVersionsDSO).\n Expected:\n"
                            + jabberApiVersionsExpected + "\n Found:\n" + jabberApiVersionsFound);
                }
                // Expected shape of personal_info_table with its 14 columns; the REAL earnings
                // amount and delta are required, the balance amount is not.
                HashMap<String, androidx.room.util.TableInfo.Column> personalInfoColumns = new HashMap<>(14);
                personalInfoColumns.put("personal_info_row_id",
                        new androidx.room.util.TableInfo.Column("personal_info_row_id", "INTEGER", true, 1, null, 1));
                personalInfoColumns.put("personal_info_network_connections_no",
                        new androidx.room.util.TableInfo.Column("personal_info_network_connections_no", "INTEGER", true, 0, null, 1));
                personalInfoColumns.put("personal_info_network_connections_delta",
                        new androidx.room.util.TableInfo.Column("personal_info_network_connections_delta", "INTEGER", true, 0, null, 1));
                personalInfoColumns.put("personal_info_available_invites_no",
                        new androidx.room.util.TableInfo.Column("personal_info_available_invites_no", "INTEGER", true, 0, null, 1));
                personalInfoColumns.put("personal_info_earnings_amount",
                        new androidx.room.util.TableInfo.Column("personal_info_earnings_amount", "REAL", true, 0, null, 1));
                personalInfoColumns.put("personal_info_earnings_delta",
                        new androidx.room.util.TableInfo.Column("personal_info_earnings_delta", "REAL", true, 0, null, 1));
                personalInfoColumns.put("personal_info_earnings_delta_featured_source_type",
                        new androidx.room.util.TableInfo.Column("personal_info_earnings_delta_featured_source_type", "TEXT", false, 0, null, 1));
                personalInfoColumns.put("personal_info_earnings_delta_featured_source_details_id",
                        new androidx.room.util.TableInfo.Column("personal_info_earnings_delta_featured_source_details_id", "TEXT", false, 0, null, 1));
                personalInfoColumns.put("personal_info_balance_amount",
                        new androidx.room.util.TableInfo.Column("personal_info_balance_amount", "REAL", false, 0, null, 1));
                personalInfoColumns.put("personal_info_new_notifications_no",
                        new androidx.room.util.TableInfo.Column("personal_info_new_notifications_no", "INTEGER", false, 0, null, 1));
                personalInfoColumns.put("personal_info_adme_status",
                        new androidx.room.util.TableInfo.Column("personal_info_adme_status", "TEXT", false, 0, null, 1));
                personalInfoColumns.put("personal_info_account_status",
                        new androidx.room.util.TableInfo.Column("personal_info_account_status", "TEXT", false, 0, null, 1));
                personalInfoColumns.put("personal_info_account_type_is_test",
                        new androidx.room.util.TableInfo.Column("personal_info_account_type_is_test", "INTEGER", false, 0, null, 1));
                personalInfoColumns.put("personal_info_account_under_gdpr",
                        new androidx.room.util.TableInfo.Column("personal_info_account_under_gdpr", "INTEGER", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> personalInfoForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> personalInfoIndices = new HashSet<>(0);
                androidx.room.util.TableInfo personalInfoExpected = new androidx.room.util.TableInfo("personal_info_table", personalInfoColumns, personalInfoForeignKeys, personalInfoIndices);
                androidx.room.util.TableInfo personalInfoFound = androidx.room.util.TableInfo.read(db, "personal_info_table");
                if (!personalInfoExpected.equals(personalInfoFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "personal_info_table(com.torlarex.storagelib.db.entities.assorteddatadb.PersonalInfoDSO).\n Expected:\n"
                            + personalInfoExpected + "\n Found:\n" + personalInfoFound);
                }
                // Expected shape of personal_info_account_flags_table: row id key, required parent
                // row id, nullable flag name and value.
                HashMap<String, androidx.room.util.TableInfo.Column> accountFlagsColumns = new HashMap<>(4);
                accountFlagsColumns.put("personal_info_account_flags_row_id",
                        new androidx.room.util.TableInfo.Column("personal_info_account_flags_row_id", "INTEGER", true, 1, null, 1));
                accountFlagsColumns.put("personal_info_account_flags_personal_info_row_id",
                        new androidx.room.util.TableInfo.Column("personal_info_account_flags_personal_info_row_id", "INTEGER", true, 0, null, 1));
                accountFlagsColumns.put("personal_info_account_flags_flag_name",
                        new androidx.room.util.TableInfo.Column("personal_info_account_flags_flag_name", "TEXT", false, 0, null, 1));
                accountFlagsColumns.put("personal_info_account_flags_flag_value",
                        new androidx.room.util.TableInfo.Column("personal_info_account_flags_flag_value", "TEXT", false, 0, null, 1));
                // One foreign key is expected, matching the CREATE statement.
                HashSet<androidx.room.util.TableInfo.ForeignKey> accountFlagsForeignKeys = new HashSet<>(1);
                // ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, then
                // child columns and parent columns in matching order; here the parent row id
                // column points at personal_info_row_id.
                accountFlagsForeignKeys.add(new androidx.room.util.TableInfo.ForeignKey("personal_info_table", "CASCADE", "NO ACTION",
                        Arrays.asList(new String[]{"personal_info_account_flags_personal_info_row_id"}),
                        Arrays.asList(new String[]{"personal_info_row_id"})));
                // Two indices are expected: the non-unique one on the parent id and the unique one
                // on flag name.
                HashSet<androidx.room.util.TableInfo.Index> accountFlagsIndices = new HashSet<>(2);
                accountFlagsIndices.add(new androidx.room.util.TableInfo.Index("idx_account_flags_personal_info_row_id", false,
                        Arrays.asList(new String[]{"personal_info_account_flags_personal_info_row_id"})));
                // The true flag marks idx_account_flags_name as unique; an index of the same name
                // created without UNIQUE would fail the comparison.
                accountFlagsIndices.add(new androidx.room.util.TableInfo.Index("idx_account_flags_name", true,
                        Arrays.asList(new String[]{"personal_info_account_flags_flag_name"})));
                // The expected table is assembled from its four columns, the one foreign key and
                // the two indices.
                androidx.room.util.TableInfo accountFlagsExpected = new androidx.room.util.TableInfo("personal_info_account_flags_table", accountFlagsColumns, accountFlagsForeignKeys,
                        accountFlagsIndices);
                androidx.room.util.TableInfo accountFlagsFound = androidx.room.util.TableInfo.read(db, "personal_info_account_flags_table");
                if (!accountFlagsExpected.equals(accountFlagsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "personal_info_account_flags_table(com.torlarex.storagelib.db.entities.assorteddatadb.PersonalInfoAccountFlagDSO).\n Expected:\n"
                            + accountFlagsExpected + "\n Found:\n" + accountFlagsFound);
                }
                // Expected shape of user_settings_table: row id key and four nullable setting
                // columns, with no foreign keys or indices.
                HashMap<String, androidx.room.util.TableInfo.Column> userSettingsColumns = new HashMap<>(5);
                userSettingsColumns.put("user_settings_row_id",
                        new androidx.room.util.TableInfo.Column("user_settings_row_id", "INTEGER", true, 1, null, 1));
                userSettingsColumns.put("user_settings_setting_type",
                        new androidx.room.util.TableInfo.Column("user_settings_setting_type", "TEXT", false, 0, null, 1));
                userSettingsColumns.put("user_settings_setting_value_boolean",
                        new androidx.room.util.TableInfo.Column("user_settings_setting_value_boolean", "INTEGER", false, 0, null, 1));
                userSettingsColumns.put("user_settings_setting_conversation_id",
                        new androidx.room.util.TableInfo.Column("user_settings_setting_conversation_id", "TEXT", false, 0, null, 1));
                userSettingsColumns.put("user_settings_setting_value_date",
                        new androidx.room.util.TableInfo.Column("user_settings_setting_value_date", "INTEGER", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> userSettingsForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> userSettingsIndices = new HashSet<>(0);
                androidx.room.util.TableInfo userSettingsExpected = new androidx.room.util.TableInfo("user_settings_table", userSettingsColumns, userSettingsForeignKeys, userSettingsIndices);
                androidx.room.util.TableInfo userSettingsFound = androidx.room.util.TableInfo.read(db, "user_settings_table");
                if (!userSettingsExpected.equals(userSettingsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "user_settings_table(com.torlarex.storagelib.db.entities.assorteddatadb.UserSettingDSO).\n Expected:\n"
                            + userSettingsExpected + "\n Found:\n" + userSettingsFound);
                }
                // Expected shape of ad_placements_table, with one unique index on the placement
                // name.
                HashMap<String, androidx.room.util.TableInfo.Column> adPlacementsColumns = new HashMap<>(3);
                adPlacementsColumns.put("ad_placements_row_id",
                        new androidx.room.util.TableInfo.Column("ad_placements_row_id", "INTEGER", true, 1, null, 1));
                adPlacementsColumns.put("ad_placements_ad_placement",
                        new androidx.room.util.TableInfo.Column("ad_placements_ad_placement", "TEXT", true, 0, null, 1));
                adPlacementsColumns.put("ad_placements_ad_refresh_interval_seconds",
                        new androidx.room.util.TableInfo.Column("ad_placements_ad_refresh_interval_seconds", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> adPlacementsForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> adPlacementsIndices = new HashSet<>(1);
                adPlacementsIndices.add(new androidx.room.util.TableInfo.Index("idx_ad_placement_item_type", true,
                        Arrays.asList(new String[]{"ad_placements_ad_placement"})));
                androidx.room.util.TableInfo adPlacementsExpected = new androidx.room.util.TableInfo("ad_placements_table", adPlacementsColumns, adPlacementsForeignKeys, adPlacementsIndices);
                androidx.room.util.TableInfo adPlacementsFound = androidx.room.util.TableInfo.read(db, "ad_placements_table");
                if (!adPlacementsExpected.equals(adPlacementsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "ad_placements_table(com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdPlacementItemDSO).\n Expected:\n"
                            + adPlacementsExpected + "\n Found:\n" + adPlacementsFound);
                }
                // Expected shape of ad_profiles_table: placement row id, priority, network, format
                // and external unit id required, unit name optional.
                HashMap<String, androidx.room.util.TableInfo.Column> adProfilesColumns = new HashMap<>(7);
                adProfilesColumns.put("ad_profiles_row_id",
                        new androidx.room.util.TableInfo.Column("ad_profiles_row_id", "INTEGER", true, 1, null, 1));
                adProfilesColumns.put("ad_profiles_ad_placement_row_id",
                        new androidx.room.util.TableInfo.Column("ad_profiles_ad_placement_row_id", "INTEGER", true, 0, null, 1));
                adProfilesColumns.put("ad_profiles_priority",
                        new androidx.room.util.TableInfo.Column("ad_profiles_priority", "INTEGER", true, 0, null, 1));
                adProfilesColumns.put("ad_profiles_ad_network",
                        new androidx.room.util.TableInfo.Column("ad_profiles_ad_network", "TEXT", true, 0, null, 1));
                adProfilesColumns.put("ad_profiles_ad_format",
                        new androidx.room.util.TableInfo.Column("ad_profiles_ad_format", "TEXT", true, 0, null, 1));
                adProfilesColumns.put("ad_profiles_ad_unit_external_id",
                        new androidx.room.util.TableInfo.Column("ad_profiles_ad_unit_external_id", "TEXT", true, 0, null, 1));
                adProfilesColumns.put("ad_profiles_ad_unit_external_name",
                        new androidx.room.util.TableInfo.Column("ad_profiles_ad_unit_external_name", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> adProfilesForeignKeys = new HashSet<>(1);
                // Expected foreign key from ad_profiles_ad_placement_row_id to
                // ad_placements_row_id, cascading deletes.
                adProfilesForeignKeys.add(new androidx.room.util.TableInfo.ForeignKey("ad_placements_table", "CASCADE", "NO ACTION",
                        Arrays.asList(new String[]{"ad_profiles_ad_placement_row_id"}),
                        Arrays.asList(new String[]{"ad_placements_row_id"})));
                HashSet<androidx.room.util.TableInfo.Index> adProfilesIndices = new HashSet<>(1);
                adProfilesIndices.add(new androidx.room.util.TableInfo.Index("idx_ad_profile_placement_item_id", false,
                        Arrays.asList(new String[]{"ad_profiles_ad_placement_row_id"})));
                androidx.room.util.TableInfo adProfilesExpected = new androidx.room.util.TableInfo("ad_profiles_table", adProfilesColumns, adProfilesForeignKeys, adProfilesIndices);
                androidx.room.util.TableInfo adProfilesFound = androidx.room.util.TableInfo.read(db, "ad_profiles_table");
                if (!adProfilesExpected.equals(adProfilesFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "ad_profiles_table(com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdProfileDSO).\n Expected:\n"
                            + adProfilesExpected + "\n Found:\n" + adProfilesFound);
                }
                // Expected shape of awards_categories_table with 11 columns; only the combined
                // code/account column is part of the key.
                HashMap<String, androidx.room.util.TableInfo.Column> awardsCategoriesColumns = new HashMap<>(11);
                awardsCategoriesColumns.put("awards_categories_account_id",
                        new androidx.room.util.TableInfo.Column("awards_categories_account_id", "TEXT", false, 0, null, 1));
                awardsCategoriesColumns.put("awards_categories_code",
                        new androidx.room.util.TableInfo.Column("awards_categories_code", "TEXT", false, 0, null, 1));
                // Position 1 here: the combined code/account column is the whole primary key,
                // while the separate account id and code columns carry 0.
                awardsCategoriesColumns.put("awards_categories_code_account_id",
                        new androidx.room.util.TableInfo.Column("awards_categories_code_account_id", "TEXT", true, 1, null, 1));
                awardsCategoriesColumns.put("awards_categories_timestamp",
                        new androidx.room.util.TableInfo.Column("awards_categories_timestamp", "INTEGER", true, 0, null, 1));
                awardsCategoriesColumns.put("awards_categories_earned",
                        new androidx.room.util.TableInfo.Column("awards_categories_earned", "INTEGER", true, 0, null, 1));
                awardsCategoriesColumns.put("awards_categories_total",
                        new androidx.room.util.TableInfo.Column("awards_categories_total", "INTEGER", true, 0, null, 1));
                awardsCategoriesColumns.put("awards_categories_seen",
                        new androidx.room.util.TableInfo.Column("awards_categories_seen", "INTEGER", true, 0, null, 1));
                awardsCategoriesColumns.put("awards_categories_order",
                        new androidx.room.util.TableInfo.Column("awards_categories_order", "INTEGER", true, 0, null, 1));
                awardsCategoriesColumns.put("awards_categories_default_order",
                        new androidx.room.util.TableInfo.Column("awards_categories_default_order", "INTEGER", true, 0, null, 1));
                awardsCategoriesColumns.put("awards_categories_last_award_image_url",
                        new androidx.room.util.TableInfo.Column("awards_categories_last_award_image_url", "TEXT", false, 0, null, 1));
                awardsCategoriesColumns.put("awards_categories_last_award_image_etag",
                        new androidx.room.util.TableInfo.Column("awards_categories_last_award_image_etag", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> awardsCategoriesForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> awardsCategoriesIndices = new HashSet<>(0);
                androidx.room.util.TableInfo awardsCategoriesExpected = new androidx.room.util.TableInfo("awards_categories_table", awardsCategoriesColumns, awardsCategoriesForeignKeys, awardsCategoriesIndices);
                androidx.room.util.TableInfo awardsCategoriesFound = androidx.room.util.TableInfo.read(db, "awards_categories_table");
                if (!awardsCategoriesExpected.equals(awardsCategoriesFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "awards_categories_table(com.torlarex.storagelib.db.entities.assorteddatadb.awards.AwardsCategoriesDSO).\n Expected:\n"
                            + awardsCategoriesExpected + "\n Found:\n" + awardsCategoriesFound);
                }
                // Expected shape of awards_table. Key positions 1, 2 and 3 go to account id,
                // category and code, matching the column order in its PRIMARY KEY clause; the
                // position numbers, not the order of the puts, decide the key order.
                HashMap<String, androidx.room.util.TableInfo.Column> awardsColumns = new HashMap<>(14);
                // awards_code has key position 3, the last of the three key columns.
                awardsColumns.put("awards_code", new androidx.room.util.TableInfo.Column("awards_code", "TEXT", true, 3, null, 1));
                // awards_account_id has key position 1, first in the primary key.
                awardsColumns.put("awards_account_id", new androidx.room.util.TableInfo.Column("awards_account_id", "TEXT", true, 1, null, 1));
                awardsColumns.put("awards_category", new androidx.room.util.TableInfo.Column("awards_category", "TEXT", true, 2, null, 1));
                awardsColumns.put("awards_category_account_id",
                        new androidx.room.util.TableInfo.Column("awards_category_account_id", "TEXT", true, 0, null, 1));
                awardsColumns.put("awards_timestamp",
                        new androidx.room.util.TableInfo.Column("awards_timestamp", "INTEGER", true, 0, null, 1));
                awardsColumns.put("awards_score", new androidx.room.util.TableInfo.Column("awards_score", "REAL", true, 0, null, 1));
                awardsColumns.put("awards_target", new androidx.room.util.TableInfo.Column("awards_target", "REAL", true, 0, null, 1));
                awardsColumns.put("awards_earned", new androidx.room.util.TableInfo.Column("awards_earned", "INTEGER", true, 0, null, 1));
                awardsColumns.put("awards_seen", new androidx.room.util.TableInfo.Column("awards_seen", "INTEGER", true, 0, null, 1));
                awardsColumns.put("awards_order", new androidx.room.util.TableInfo.Column("awards_order", "INTEGER", true, 0, null, 1));
                awardsColumns.put("awards_image_front_url",
                        new androidx.room.util.TableInfo.Column("awards_image_front_url", "TEXT", false, 0, null, 1));
                awardsColumns.put("awards_image_front_etag",
                        new androidx.room.util.TableInfo.Column("awards_image_front_etag", "TEXT", false, 0, null, 1));
                awardsColumns.put("awards_image_back_url",
                        new androidx.room.util.TableInfo.Column("awards_image_back_url", "TEXT", false, 0, null, 1));
                awardsColumns.put("awards_image_back_etag",
                        new androidx.room.util.TableInfo.Column("awards_image_back_etag", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> awardsForeignKeys = new HashSet<>(1);
                // Expected foreign key from awards_category_account_id to
                // awards_categories_code_account_id, cascading deletes.
                awardsForeignKeys.add(new androidx.room.util.TableInfo.ForeignKey("awards_categories_table", "CASCADE", "NO ACTION",
                        Arrays.asList(new String[]{"awards_category_account_id"}),
                        Arrays.asList(new String[]{"awards_categories_code_account_id"})));
                HashSet<androidx.room.util.TableInfo.Index> awardsIndices = new HashSet<>(1);
                awardsIndices.add(new androidx.room.util.TableInfo.Index("idx_awards_categories_code_account_id", false,
                        Arrays.asList(new String[]{"awards_category_account_id"})));
                androidx.room.util.TableInfo awardsExpected = new androidx.room.util.TableInfo("awards_table", awardsColumns, awardsForeignKeys, awardsIndices);
                androidx.room.util.TableInfo awardsFound = androidx.room.util.TableInfo.read(db, "awards_table");
                if (!awardsExpected.equals(awardsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "awards_table(com.torlarex.storagelib.db.entities.assorteddatadb.awards.AwardsDSO).\n Expected:\n"
                            + awardsExpected + "\n Found:\n" + awardsFound);
                }
                // Expected shape of tournaments_table with 16 columns; is_super_tournament is
                // required and super_tournament_spot_amount is optional.
                HashMap<String, androidx.room.util.TableInfo.Column> tournamentsColumns = new HashMap<>(16);
                tournamentsColumns.put("tournaments_tournament_id",
                        new androidx.room.util.TableInfo.Column("tournaments_tournament_id", "TEXT", true, 1, null, 1));
                tournamentsColumns.put("tournaments_game_id",
                        new androidx.room.util.TableInfo.Column("tournaments_game_id", "TEXT", true, 0, null, 1));
                tournamentsColumns.put("tournaments_game_name",
                        new androidx.room.util.TableInfo.Column("tournaments_game_name", "TEXT", true, 0, null, 1));
                tournamentsColumns.put("tournaments_start_time",
                        new androidx.room.util.TableInfo.Column("tournaments_start_time", "INTEGER", true, 0, null, 1));
                tournamentsColumns.put("tournaments_finish_time",
                        new androidx.room.util.TableInfo.Column("tournaments_finish_time", "INTEGER", true, 0, null, 1));
                tournamentsColumns.put("tournaments_joined_time",
                        new androidx.room.util.TableInfo.Column("tournaments_joined_time", "INTEGER", true, 0, null, 1));
                tournamentsColumns.put("tournaments_user_tournament_stage",
                        new androidx.room.util.TableInfo.Column("tournaments_user_tournament_stage", "TEXT", true, 0, null, 1));
                tournamentsColumns.put("tournaments_max_participants",
                        new androidx.room.util.TableInfo.Column("tournaments_max_participants", "INTEGER", true, 0, null, 1));
                tournamentsColumns.put("tournaments_participants",
                        new androidx.room.util.TableInfo.Column("tournaments_participants", "INTEGER", true, 0, null, 1));
                tournamentsColumns.put("tournaments_tank", new androidx.room.util.TableInfo.Column("tournaments_tank", "INTEGER", true, 0, null, 1));
                tournamentsColumns.put("tournaments_earnings",
                        new androidx.room.util.TableInfo.Column("tournaments_earnings", "REAL", true, 0, null, 1));
                tournamentsColumns.put("tournaments_seen", new androidx.room.util.TableInfo.Column("tournaments_seen", "INTEGER", true, 0, null, 1));
                tournamentsColumns.put("tournaments_game_image_url",
                        new androidx.room.util.TableInfo.Column("tournaments_game_image_url", "TEXT", false, 0, null, 1));
                tournamentsColumns.put("tournaments_game_image_etag",
                        new androidx.room.util.TableInfo.Column("tournaments_game_image_etag", "TEXT", false, 0, null, 1));
                tournamentsColumns.put("is_super_tournament",
                        new androidx.room.util.TableInfo.Column("is_super_tournament", "INTEGER", true, 0, null, 1));
                tournamentsColumns.put("super_tournament_spot_amount",
                        new androidx.room.util.TableInfo.Column("super_tournament_spot_amount", "INTEGER", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> tournamentsForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> tournamentsIndices = new HashSet<>(0);
                androidx.room.util.TableInfo tournamentsExpected = new androidx.room.util.TableInfo("tournaments_table", tournamentsColumns, tournamentsForeignKeys, tournamentsIndices);
                androidx.room.util.TableInfo tournamentsFound = androidx.room.util.TableInfo.read(db, "tournaments_table");
                if (!tournamentsExpected.equals(tournamentsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "tournaments_table(com.torlarex.storagelib.db.entities.assorteddatadb.tournaments.TournamentDSO).\n Expected:\n"
                            + tournamentsExpected + "\n Found:\n" + tournamentsFound);
                }
                // Expected shape of chat_drafts_table: conversation id key and nullable draft.
                HashMap<String, androidx.room.util.TableInfo.Column> chatDraftsColumns = new HashMap<>(2);
                chatDraftsColumns.put("conversation_id", new androidx.room.util.TableInfo.Column("conversation_id", "TEXT", true, 1, null, 1));
                chatDraftsColumns.put("draft", new androidx.room.util.TableInfo.Column("draft", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> chatDraftsForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> chatDraftsIndices = new HashSet<>(0);
                androidx.room.util.TableInfo chatDraftsExpected = new androidx.room.util.TableInfo("chat_drafts_table", chatDraftsColumns, chatDraftsForeignKeys, chatDraftsIndices);
                androidx.room.util.TableInfo chatDraftsFound = androidx.room.util.TableInfo.read(db, "chat_drafts_table");
                if (!chatDraftsExpected.equals(chatDraftsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "chat_drafts_table(com.torlarex.storagelib.db.entities.assorteddatadb.ChatDraftDSO).\n Expected:\n"
                            + chatDraftsExpected + "\n Found:\n" + chatDraftsFound);
                }
                // Expected shape of tournaments_participants_table with 14 columns and a
                // two-column key.
                HashMap<String, androidx.room.util.TableInfo.Column> tournamentParticipantsColumns = new HashMap<>(14);
                // The account id carries key position 2, although it is put into the map first.
                tournamentParticipantsColumns.put("tournaments_participants_account_id",
                        new androidx.room.util.TableInfo.Column("tournaments_participants_account_id", "TEXT", true, 2, null, 1));
                // The tournament id carries key position 1, matching PRIMARY KEY(tournament_id,
                // account_id).
                tournamentParticipantsColumns.put("tournaments_participants_tournament_id",
                        new androidx.room.util.TableInfo.Column("tournaments_participants_tournament_id", "TEXT", true, 1, null, 1));
                tournamentParticipantsColumns.put("tournaments_participants_username",
                        new androidx.room.util.TableInfo.Column("tournaments_participants_username", "TEXT", false, 0, null, 1));
                tournamentParticipantsColumns.put("tournaments_participants_first_name",
                        new androidx.room.util.TableInfo.Column("tournaments_participants_first_name", "TEXT", false, 0, null, 1));
                tournamentParticipantsColumns.put("tournaments_participants_last_name",
                        new androidx.room.util.TableInfo.Column("tournaments_participants_last_name", "TEXT", false, 0, null, 1));
                tournamentParticipantsColumns.put("tournaments_participants_best_score",
                        new androidx.room.util.TableInfo.Column("tournaments_participants_best_score", "INTEGER", true, 0, null, 1));
                tournamentParticipantsColumns.put("tournaments_participants_rank",
                        new androidx.room.util.TableInfo.Column("tournaments_participants_rank", "INTEGER", true, 0, null, 1));
                tournamentParticipantsColumns.put("tournaments_participants_joined_time",
                        new androidx.room.util.TableInfo.Column("tournaments_participants_joined_time", "INTEGER", true, 0, null, 1));
                tournamentParticipantsColumns.put("tournaments_participants_updated_time",
                        new androidx.room.util.TableInfo.Column("tournaments_participants_updated_time", "INTEGER", true, 0, null, 1));
                tournamentParticipantsColumns.put("tournaments_participants_me",
                        new androidx.room.util.TableInfo.Column("tournaments_participants_me", "INTEGER", true, 0, null, 1));
                tournamentParticipantsColumns.put("tournaments_participants_avatar_url",
                        new androidx.room.util.TableInfo.Column("tournaments_participants_avatar_url", "TEXT", false, 0, null, 1));
                tournamentParticipantsColumns.put("tournaments_participants_avatar_etag",
                        new androidx.room.util.TableInfo.Column("tournaments_participants_avatar_etag", "TEXT", false, 0, null, 1));
                tournamentParticipantsColumns.put("tournaments_participants_country",
                        new androidx.room.util.TableInfo.Column("tournaments_participants_country", "TEXT", false, 0, null, 1));
                tournamentParticipantsColumns.put("tournaments_participants_earnings",
                        new androidx.room.util.TableInfo.Column("tournaments_participants_earnings", "REAL", true, 0, null, 1));
                // No foreign keys are expected: nothing ties participant rows to
                // tournaments_table.
                HashSet<androidx.room.util.TableInfo.ForeignKey> tournamentParticipantsForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> tournamentParticipantsIndices = new HashSet<>(0);
                androidx.room.util.TableInfo tournamentParticipantsExpected = new androidx.room.util.TableInfo("tournaments_participants_table", tournamentParticipantsColumns, tournamentParticipantsForeignKeys, tournamentParticipantsIndices);
                androidx.room.util.TableInfo tournamentParticipantsFound = androidx.room.util.TableInfo.read(db, "tournaments_participants_table");
                if (!tournamentParticipantsExpected.equals(tournamentParticipantsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "tournaments_participants_table(com.torlarex.storagelib.db.entities.assorteddatadb.tournaments.TournamentParticipantDSO).\n Expected:\n"
                            + tournamentParticipantsExpected + "\n Found:\n" + tournamentParticipantsFound);
                }
                // Expected shape of request_metadata_table: request name key, nullable timestamp
                // and executed-once flag.
                HashMap<String, androidx.room.util.TableInfo.Column> requestMetadataColumns = new HashMap<>(3);
                requestMetadataColumns.put("request_metadata_request_name",
                        new androidx.room.util.TableInfo.Column("request_metadata_request_name", "TEXT", true, 1, null, 1));
                requestMetadataColumns.put("request_metadata_last_execution_ts",
                        new androidx.room.util.TableInfo.Column("request_metadata_last_execution_ts", "INTEGER", false, 0, null, 1));
                requestMetadataColumns.put("request_metadata_executed_once",
                        new androidx.room.util.TableInfo.Column("request_metadata_executed_once", "INTEGER", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> requestMetadataForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> requestMetadataIndices = new HashSet<>(0);
                androidx.room.util.TableInfo requestMetadataExpected = new androidx.room.util.TableInfo("request_metadata_table", requestMetadataColumns, requestMetadataForeignKeys, requestMetadataIndices);
                androidx.room.util.TableInfo requestMetadataFound = androidx.room.util.TableInfo.read(db, "request_metadata_table");
                if (!requestMetadataExpected.equals(requestMetadataFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "request_metadata_table(com.torlarex.storagelib.db.entities.assorteddatadb.RequestMetadataDSO).\n Expected:\n"
                            + requestMetadataExpected + "\n Found:\n" + requestMetadataFound);
                }
                // Expected shape of recent_emoticons_table, where all four columns are required.
                HashMap<String, androidx.room.util.TableInfo.Column> recentEmoticonsColumns = new HashMap<>(4);
                recentEmoticonsColumns.put("recent_emoticons_row_id",
                        new androidx.room.util.TableInfo.Column("recent_emoticons_row_id", "INTEGER", true, 1, null, 1));
                recentEmoticonsColumns.put("recent_emoticons_key",
                        new androidx.room.util.TableInfo.Column("recent_emoticons_key", "TEXT", true, 0, null, 1));
                recentEmoticonsColumns.put("recent_emoticons_path",
                        new androidx.room.util.TableInfo.Column("recent_emoticons_path", "TEXT", true, 0, null, 1));
                recentEmoticonsColumns.put("recent_emoticons_ts",
                        new androidx.room.util.TableInfo.Column("recent_emoticons_ts", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> recentEmoticonsForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> recentEmoticonsIndices = new HashSet<>(0);
                androidx.room.util.TableInfo recentEmoticonsExpected = new androidx.room.util.TableInfo("recent_emoticons_table", recentEmoticonsColumns, recentEmoticonsForeignKeys, recentEmoticonsIndices);
                androidx.room.util.TableInfo recentEmoticonsFound = androidx.room.util.TableInfo.read(db, "recent_emoticons_table");
                if (!recentEmoticonsExpected.equals(recentEmoticonsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "recent_emoticons_table(com.torlarex.storagelib.db.entities.assorteddatadb.RecentEmoticonDSO).\n Expected:\n"
                            + recentEmoticonsExpected + "\n Found:\n" + recentEmoticonsFound);
                }
                // Expected shape of recent_stickers_table; only the url may be NULL.
                HashMap<String, androidx.room.util.TableInfo.Column> recentStickersColumns = new HashMap<>(5);
                recentStickersColumns.put("recent_stickers_row_id",
                        new androidx.room.util.TableInfo.Column("recent_stickers_row_id", "INTEGER", true, 1, null, 1));
                recentStickersColumns.put("recent_stickers_category_id",
                        new androidx.room.util.TableInfo.Column("recent_stickers_category_id", "INTEGER", true, 0, null, 1));
                recentStickersColumns.put("recent_stickers_sticker_id",
                        new androidx.room.util.TableInfo.Column("recent_stickers_sticker_id", "INTEGER", true, 0, null, 1));
                recentStickersColumns.put("recent_stickers_url",
                        new androidx.room.util.TableInfo.Column("recent_stickers_url", "TEXT", false, 0, null, 1));
                recentStickersColumns.put("recent_stickers_ts",
                        new androidx.room.util.TableInfo.Column("recent_stickers_ts", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> recentStickersForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> recentStickersIndices = new HashSet<>(0);
                androidx.room.util.TableInfo recentStickersExpected = new androidx.room.util.TableInfo("recent_stickers_table", recentStickersColumns, recentStickersForeignKeys, recentStickersIndices);
                androidx.room.util.TableInfo recentStickersFound = androidx.room.util.TableInfo.read(db, "recent_stickers_table");
                if (!recentStickersExpected.equals(recentStickersFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "recent_stickers_table(com.torlarex.storagelib.db.entities.assorteddatadb.RecentStickerDSO).\n Expected:\n"
                            + recentStickersExpected + "\n Found:\n" + recentStickersFound);
                }
                // Expected shape of do_good_info_table; the expiration timestamp and streak are
                // the nullable columns.
                HashMap<String, androidx.room.util.TableInfo.Column> doGoodInfoColumns = new HashMap<>(6);
                doGoodInfoColumns.put("do_good_info_row_id",
                        new androidx.room.util.TableInfo.Column("do_good_info_row_id", "INTEGER", true, 1, null, 1));
                doGoodInfoColumns.put("do_good_info_charity_is_default",
                        new androidx.room.util.TableInfo.Column("do_good_info_charity_is_default", "INTEGER", true, 0, null, 1));
                doGoodInfoColumns.put("do_good_info_expiration_ts",
                        new androidx.room.util.TableInfo.Column("do_good_info_expiration_ts", "INTEGER", false, 0, null, 1));
                doGoodInfoColumns.put("do_good_info_streak",
                        new androidx.room.util.TableInfo.Column("do_good_info_streak", "INTEGER", false, 0, null, 1));
                doGoodInfoColumns.put("do_good_info_high_score",
                        new androidx.room.util.TableInfo.Column("do_good_info_high_score", "INTEGER", true, 0, null, 1));
                doGoodInfoColumns.put("do_good_info_animation_is_played",
                        new androidx.room.util.TableInfo.Column("do_good_info_animation_is_played", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> doGoodInfoForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> doGoodInfoIndices = new HashSet<>(0);
                androidx.room.util.TableInfo doGoodInfoExpected = new androidx.room.util.TableInfo("do_good_info_table", doGoodInfoColumns, doGoodInfoForeignKeys, doGoodInfoIndices);
                androidx.room.util.TableInfo doGoodInfoFound = androidx.room.util.TableInfo.read(db, "do_good_info_table");
                if (!doGoodInfoExpected.equals(doGoodInfoFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "do_good_info_table(com.torlarex.storagelib.db.entities.assorteddatadb.DoGoodInfoDSO).\n Expected:\n"
                            + doGoodInfoExpected + "\n Found:\n" + doGoodInfoFound);
                }
                // Expected shape of auto_donations_history_table: amount and timestamp required,
                // status and item id optional.
                HashMap<String, androidx.room.util.TableInfo.Column> autoDonationsHistoryColumns = new HashMap<>(5);
                autoDonationsHistoryColumns.put("auto_donations_history_row_id",
                        new androidx.room.util.TableInfo.Column("auto_donations_history_row_id", "INTEGER", true, 1, null, 1));
                autoDonationsHistoryColumns.put("auto_donations_amount",
                        new androidx.room.util.TableInfo.Column("auto_donations_amount", "REAL", true, 0, null, 1));
                autoDonationsHistoryColumns.put("auto_donations_timestamp",
                        new androidx.room.util.TableInfo.Column("auto_donations_timestamp", "INTEGER", true, 0, null, 1));
                autoDonationsHistoryColumns.put("auto_donations_status",
                        new androidx.room.util.TableInfo.Column("auto_donations_status", "TEXT", false, 0, null, 1));
                autoDonationsHistoryColumns.put("auto_donations_item_id",
                        new androidx.room.util.TableInfo.Column("auto_donations_item_id", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> autoDonationsHistoryForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> autoDonationsHistoryIndices = new HashSet<>(1);
                // The unique index on the donation timestamp must exist with exactly that single
                // column.
                autoDonationsHistoryIndices.add(new androidx.room.util.TableInfo.Index("idx_auto_donation_history_item_ts", true,
                        Arrays.asList(new String[]{"auto_donations_timestamp"})));
                androidx.room.util.TableInfo autoDonationsHistoryExpected = new androidx.room.util.TableInfo("auto_donations_history_table", autoDonationsHistoryColumns, autoDonationsHistoryForeignKeys, autoDonationsHistoryIndices);
                androidx.room.util.TableInfo autoDonationsHistoryFound = androidx.room.util.TableInfo.read(db, "auto_donations_history_table");
                if (!autoDonationsHistoryExpected.equals(autoDonationsHistoryFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "auto_donations_history_table(com.torlarex.storagelib.db.entities.assorteddatadb.AutoDonationHistoryItemDSO).\n Expected:\n"
                            + autoDonationsHistoryExpected + "\n Found:\n" + autoDonationsHistoryFound);
                }
                // Expected shape of roster_table, keyed on roster_jid.
                HashMap<String, androidx.room.util.TableInfo.Column> rosterColumns = new HashMap<>(5);
                rosterColumns.put("roster_jid", new androidx.room.util.TableInfo.Column("roster_jid", "TEXT", true, 1, null, 1));
                rosterColumns.put("roster_group_name",
                        new androidx.room.util.TableInfo.Column("roster_group_name", "TEXT", false, 0, null, 1));
                rosterColumns.put("roster_subscription_state",
                        new androidx.room.util.TableInfo.Column("roster_subscription_state", "INTEGER", true, 0, null, 1));
                rosterColumns.put("roster_is_pending",
                        new androidx.room.util.TableInfo.Column("roster_is_pending", "INTEGER", true, 0, null, 1));
                rosterColumns.put("roster_custom_status",
                        new androidx.room.util.TableInfo.Column("roster_custom_status", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> rosterForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> rosterIndices = new HashSet<>(0);
                androidx.room.util.TableInfo rosterExpected = new androidx.room.util.TableInfo("roster_table", rosterColumns, rosterForeignKeys, rosterIndices);
                androidx.room.util.TableInfo rosterFound = androidx.room.util.TableInfo.read(db, "roster_table");
                if (!rosterExpected.equals(rosterFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "roster_table(com.torlarex.storagelib.db.entities.assorteddatadb.RosterItemDSO).\n Expected:\n"
                            + rosterExpected + "\n Found:\n" + rosterFound);
                }
                // Expected shape of roster_groups_table with its unique group-name index.
                HashMap<String, androidx.room.util.TableInfo.Column> rosterGroupsColumns = new HashMap<>(2);
                rosterGroupsColumns.put("roster_groups_row_id",
                        new androidx.room.util.TableInfo.Column("roster_groups_row_id", "INTEGER", true, 1, null, 1));
                rosterGroupsColumns.put("roster_groups_group_name",
                        new androidx.room.util.TableInfo.Column("roster_groups_group_name", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> rosterGroupsForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> rosterGroupsIndices = new HashSet<>(1);
                rosterGroupsIndices.add(new androidx.room.util.TableInfo.Index("idx_roster_groups_group_name", true,
                        Arrays.asList(new String[]{"roster_groups_group_name"})));
                androidx.room.util.TableInfo rosterGroupsExpected = new androidx.room.util.TableInfo("roster_groups_table", rosterGroupsColumns, rosterGroupsForeignKeys, rosterGroupsIndices);
                androidx.room.util.TableInfo rosterGroupsFound = androidx.room.util.TableInfo.read(db, "roster_groups_table");
                if (!rosterGroupsExpected.equals(rosterGroupsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "roster_groups_table(com.torlarex.storagelib.db.entities.assorteddatadb.RosterGroupDSO).\n Expected:\n"
                            + rosterGroupsExpected + "\n Found:\n" + rosterGroupsFound);
                }
                // Expected shape of contact_details, with the non-unique index on contact_id.
                HashMap<String, androidx.room.util.TableInfo.Column> contactDetailsColumns = new HashMap<>(8);
                contactDetailsColumns.put("contact_row_id", new androidx.room.util.TableInfo.Column("contact_row_id", "INTEGER", true, 1, null, 1));
                contactDetailsColumns.put("contact_id", new androidx.room.util.TableInfo.Column("contact_id", "TEXT", false, 0, null, 1));
                contactDetailsColumns.put("contact_type", new androidx.room.util.TableInfo.Column("contact_type", "TEXT", false, 0, null, 1));
                contactDetailsColumns.put("contact_field_id", new androidx.room.util.TableInfo.Column("contact_field_id", "TEXT", false, 0, null, 1));
                contactDetailsColumns.put("contact_field_name",
                        new androidx.room.util.TableInfo.Column("contact_field_name", "TEXT", false, 0, null, 1));
                contactDetailsColumns.put("contact_field_value",
                        new androidx.room.util.TableInfo.Column("contact_field_value", "TEXT", false, 0, null, 1));
                contactDetailsColumns.put("contact_field_code",
                        new androidx.room.util.TableInfo.Column("contact_field_code", "INTEGER", true, 0, null, 1));
                contactDetailsColumns.put("contact_field_type",
                        new androidx.room.util.TableInfo.Column("contact_field_type", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> contactDetailsForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> contactDetailsIndices = new HashSet<>(1);
                contactDetailsIndices.add(new androidx.room.util.TableInfo.Index("idx_contact_details_jid", false,
                        Arrays.asList(new String[]{"contact_id"})));
                androidx.room.util.TableInfo contactDetailsExpected = new androidx.room.util.TableInfo("contact_details", contactDetailsColumns, contactDetailsForeignKeys, contactDetailsIndices);
                androidx.room.util.TableInfo contactDetailsFound = androidx.room.util.TableInfo.read(db, "contact_details");
                if (!contactDetailsExpected.equals(contactDetailsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "contact_details(com.torlarex.storagelib.db.entities.assorteddatadb.contactdetails.ContactDetailsDSO).\n Expected:\n"
                            + contactDetailsExpected + "\n Found:\n" + contactDetailsFound);
                }
                // Expected shape of charities_table, with the unique charity-id index.
                HashMap<String, androidx.room.util.TableInfo.Column> charitiesColumns = new HashMap<>(5);
                charitiesColumns.put("charities_row_id",
                        new androidx.room.util.TableInfo.Column("charities_row_id", "INTEGER", true, 1, null, 1));
                charitiesColumns.put("charities_charity_id",
                        new androidx.room.util.TableInfo.Column("charities_charity_id", "TEXT", true, 0, null, 1));
                charitiesColumns.put("charities_charity_name",
                        new androidx.room.util.TableInfo.Column("charities_charity_name", "TEXT", false, 0, null, 1));
                charitiesColumns.put("charities_cover_file_id",
                        new androidx.room.util.TableInfo.Column("charities_cover_file_id", "TEXT", false, 0, null, 1));
                charitiesColumns.put("charities_logo_file_id",
                        new androidx.room.util.TableInfo.Column("charities_logo_file_id", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> charitiesForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> charitiesIndices = new HashSet<>(1);
                charitiesIndices.add(new androidx.room.util.TableInfo.Index("idx_charities_charity_id", true,
                        Arrays.asList(new String[]{"charities_charity_id"})));
                androidx.room.util.TableInfo charitiesExpected = new androidx.room.util.TableInfo("charities_table", charitiesColumns, charitiesForeignKeys, charitiesIndices);
                androidx.room.util.TableInfo charitiesFound = androidx.room.util.TableInfo.read(db, "charities_table");
                if (!charitiesExpected.equals(charitiesFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "charities_table(com.torlarex.storagelib.db.entities.assorteddatadb.CharityDSO).\n Expected:\n"
                            + charitiesExpected + "\n Found:\n" + charitiesFound);
                }
                // Expected shape of promotions_table: promotions_id is the only required column.
                HashMap<String, androidx.room.util.TableInfo.Column> promotionsColumns = new HashMap<>(13);
                promotionsColumns.put("promotions_id", new androidx.room.util.TableInfo.Column("promotions_id", "TEXT", true, 1, null, 1));
                promotionsColumns.put("promotions_topic", new androidx.room.util.TableInfo.Column("promotions_topic", "TEXT", false, 0, null, 1));
                promotionsColumns.put("promotions_name", new androidx.room.util.TableInfo.Column("promotions_name", "TEXT", false, 0, null, 1));
                promotionsColumns.put("promotions_create_ts",
                        new androidx.room.util.TableInfo.Column("promotions_create_ts", "INTEGER", false, 0, null, 1));
                promotionsColumns.put("promotions_title", new androidx.room.util.TableInfo.Column("promotions_title", "TEXT", false, 0, null, 1));
                promotionsColumns.put("promotions_subtitle",
                        new androidx.room.util.TableInfo.Column("promotions_subtitle", "TEXT", false, 0, null, 1));
                promotionsColumns.put("promotions_logo", new androidx.room.util.TableInfo.Column("promotions_logo", "TEXT", false, 0, null, 1));
                promotionsColumns.put("promotions_layout_type",
                        new androidx.room.util.TableInfo.Column("promotions_layout_type", "TEXT", false, 0, null, 1));
                promotionsColumns.put("promotions_image", new androidx.room.util.TableInfo.Column("promotions_image", "TEXT", false, 0, null, 1));
                promotionsColumns.put("promotions_contents",
                        new androidx.room.util.TableInfo.Column("promotions_contents", "TEXT", false, 0, null, 1));
                promotionsColumns.put("promotions_action_name",
                        new androidx.room.util.TableInfo.Column("promotions_action_name", "TEXT", false, 0, null, 1));
                promotionsColumns.put("promotions_action_target",
                        new androidx.room.util.TableInfo.Column("promotions_action_target", "TEXT", false, 0, null, 1));
                promotionsColumns.put("promotion_action_auth_required",
                        new androidx.room.util.TableInfo.Column("promotion_action_auth_required", "INTEGER", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> promotionsForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> promotionsIndices = new HashSet<>(0);
                androidx.room.util.TableInfo promotionsExpected = new androidx.room.util.TableInfo("promotions_table", promotionsColumns, promotionsForeignKeys, promotionsIndices);
                androidx.room.util.TableInfo promotionsFound = androidx.room.util.TableInfo.read(db, "promotions_table");
                if (!promotionsExpected.equals(promotionsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "promotions_table(com.torlarex.storagelib.db.entities.assorteddatadb.PromotionDSO).\n Expected:\n"
                            + promotionsExpected + "\n Found:\n" + promotionsFound);
                }
                // Expected shape of misc_data_table: required key, nullable value.
                HashMap<String, androidx.room.util.TableInfo.Column> miscDataColumns = new HashMap<>(2);
                miscDataColumns.put("misc_data_key", new androidx.room.util.TableInfo.Column("misc_data_key", "TEXT", true, 1, null, 1));
                miscDataColumns.put("misc_data_value", new androidx.room.util.TableInfo.Column("misc_data_value", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> miscDataForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> miscDataIndices = new HashSet<>(0);
                androidx.room.util.TableInfo miscDataExpected = new androidx.room.util.TableInfo("misc_data_table", miscDataColumns, miscDataForeignKeys, miscDataIndices);
                androidx.room.util.TableInfo miscDataFound = androidx.room.util.TableInfo.read(db, "misc_data_table");
                if (!miscDataExpected.equals(miscDataFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "misc_data_table(com.torlarex.storagelib.db.entities.assorteddatadb.MiscDataDSO).\n Expected:\n"
                            + miscDataExpected + "\n Found:\n" + miscDataFound);
                }
                // Expected shape of mwn_notifications_table, keyed on mwn_ts.
                HashMap<String, androidx.room.util.TableInfo.Column> mwnNotificationsColumns = new HashMap<>(3);
                mwnNotificationsColumns.put("mwn_ts", new androidx.room.util.TableInfo.Column("mwn_ts", "INTEGER", true, 1, null, 1));
                mwnNotificationsColumns.put("mwn_type_name", new androidx.room.util.TableInfo.Column("mwn_type_name", "TEXT", true, 0, null, 1));
                mwnNotificationsColumns.put("mwn_xml_content", new androidx.room.util.TableInfo.Column("mwn_xml_content", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> mwnNotificationsForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> mwnNotificationsIndices = new HashSet<>(0);
                androidx.room.util.TableInfo mwnNotificationsExpected = new androidx.room.util.TableInfo("mwn_notifications_table", mwnNotificationsColumns, mwnNotificationsForeignKeys, mwnNotificationsIndices);
                androidx.room.util.TableInfo mwnNotificationsFound = androidx.room.util.TableInfo.read(db, "mwn_notifications_table");
                if (!mwnNotificationsExpected.equals(mwnNotificationsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "mwn_notifications_table(com.torlarex.storagelib.db.entities.assorteddatadb.MWNNotificationDSO).\n Expected:\n"
                            + mwnNotificationsExpected + "\n Found:\n" + mwnNotificationsFound);
                }
                // Expected shape of blocked_contacts_table: row id key and a nullable contact id.
                HashMap<String, androidx.room.util.TableInfo.Column> blockedContactsColumns = new HashMap<>(2);
                blockedContactsColumns.put("blocked_contacts_row_id",
                        new androidx.room.util.TableInfo.Column("blocked_contacts_row_id", "INTEGER", true, 1, null, 1));
                blockedContactsColumns.put("blocked_contacts_blocked_contact_id",
                        new androidx.room.util.TableInfo.Column("blocked_contacts_blocked_contact_id", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> blockedContactsForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> blockedContactsIndices = new HashSet<>(0);
                androidx.room.util.TableInfo blockedContactsExpected = new androidx.room.util.TableInfo("blocked_contacts_table", blockedContactsColumns, blockedContactsForeignKeys, blockedContactsIndices);
                androidx.room.util.TableInfo blockedContactsFound = androidx.room.util.TableInfo.read(db, "blocked_contacts_table");
                if (!blockedContactsExpected.equals(blockedContactsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "blocked_contacts_table(com.torlarex.storagelib.db.entities.assorteddatadb.BlockedContactDSO).\n Expected:\n"
                            + blockedContactsExpected + "\n Found:\n" + blockedContactsFound);
                }
                // Expected shape of lb_leaderboards_table with 30 columns; every
                // leaderboards_users_* column is expected nullable here, unlike the same names in
                // lb_users_table below.
                HashMap<String, androidx.room.util.TableInfo.Column> lbLeaderboardsColumns = new HashMap<>(30);
                lbLeaderboardsColumns.put("leaderboards_row_id",
                        new androidx.room.util.TableInfo.Column("leaderboards_row_id", "INTEGER", true, 1, null, 1));
                lbLeaderboardsColumns.put("leaderboards_type",
                        new androidx.room.util.TableInfo.Column("leaderboards_type", "TEXT", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_version",
                        new androidx.room.util.TableInfo.Column("leaderboards_version", "INTEGER", true, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_product",
                        new androidx.room.util.TableInfo.Column("leaderboards_product", "TEXT", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_product_image_url",
                        new androidx.room.util.TableInfo.Column("leaderboards_product_image_url", "TEXT", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_product_image_etag",
                        new androidx.room.util.TableInfo.Column("leaderboards_product_image_etag", "TEXT", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_location_type",
                        new androidx.room.util.TableInfo.Column("leaderboards_location_type", "TEXT", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_earnings_source",
                        new androidx.room.util.TableInfo.Column("leaderboards_earnings_source", "TEXT", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_was_shown",
                        new androidx.room.util.TableInfo.Column("leaderboards_was_shown", "INTEGER", true, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_reset_ts",
                        new androidx.room.util.TableInfo.Column("leaderboards_reset_ts", "INTEGER", true, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_users_row_id",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_row_id", "INTEGER", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_users_leaderboard_row_id",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_leaderboard_row_id", "INTEGER", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_users_account_id",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_account_id", "TEXT", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_users_username",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_username", "TEXT", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_users_region",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_region", "TEXT", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_users_country",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_country", "TEXT", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_users_rank",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_rank", "INTEGER", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_users_rank_delta",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_rank_delta", "INTEGER", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_users_rank_best",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_rank_best", "INTEGER", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_users_rank_average",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_rank_average", "INTEGER", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_users_earnings",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_earnings", "REAL", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_users_first_name",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_first_name", "TEXT", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_users_last_name",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_last_name", "TEXT", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_users_gender",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_gender", "TEXT", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_users_avatar_url",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_avatar_url", "TEXT", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_users_avatar_etag",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_avatar_etag", "TEXT", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_users_badge",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_badge", "TEXT", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_users_do_good_current_streak",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_do_good_current_streak", "INTEGER", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_users_do_good_highscore",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_do_good_highscore", "INTEGER", false, 0, null, 1));
                lbLeaderboardsColumns.put("leaderboards_users_last_session_ts",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_last_session_ts", "INTEGER", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> lbLeaderboardsForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> lbLeaderboardsIndices = new HashSet<>(0);
                androidx.room.util.TableInfo lbLeaderboardsExpected = new androidx.room.util.TableInfo("lb_leaderboards_table", lbLeaderboardsColumns, lbLeaderboardsForeignKeys, lbLeaderboardsIndices);
                androidx.room.util.TableInfo lbLeaderboardsFound = androidx.room.util.TableInfo.read(db, "lb_leaderboards_table");
                if (!lbLeaderboardsExpected.equals(lbLeaderboardsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "lb_leaderboards_table(com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardDSO).\n Expected:\n"
                            + lbLeaderboardsExpected + "\n Found:\n" + lbLeaderboardsFound);
                }
                // Expected shape of lb_users_table, where rank, rank delta, best, average,
                // earnings, streak, high score and last session are expected NOT NULL.
                HashMap<String, androidx.room.util.TableInfo.Column> lbUsersColumns = new HashMap<>(20);
                lbUsersColumns.put("leaderboards_users_row_id",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_row_id", "INTEGER", true, 1, null, 1));
                lbUsersColumns.put("leaderboards_users_leaderboard_row_id",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_leaderboard_row_id", "INTEGER", true, 0, null, 1));
                lbUsersColumns.put("leaderboards_users_account_id",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_account_id", "TEXT", false, 0, null, 1));
                lbUsersColumns.put("leaderboards_users_username",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_username", "TEXT", false, 0, null, 1));
                lbUsersColumns.put("leaderboards_users_region",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_region", "TEXT", false, 0, null, 1));
                lbUsersColumns.put("leaderboards_users_country",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_country", "TEXT", false, 0, null, 1));
                lbUsersColumns.put("leaderboards_users_rank",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_rank", "INTEGER", true, 0, null, 1));
                lbUsersColumns.put("leaderboards_users_rank_delta",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_rank_delta", "INTEGER", true, 0, null, 1));
                lbUsersColumns.put("leaderboards_users_rank_best",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_rank_best", "INTEGER", true, 0, null, 1));
                lbUsersColumns.put("leaderboards_users_rank_average",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_rank_average", "INTEGER", true, 0, null, 1));
                lbUsersColumns.put("leaderboards_users_earnings",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_earnings", "REAL", true, 0, null, 1));
                lbUsersColumns.put("leaderboards_users_first_name",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_first_name", "TEXT", false, 0, null, 1));
                lbUsersColumns.put("leaderboards_users_last_name",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_last_name", "TEXT", false, 0, null, 1));
                lbUsersColumns.put("leaderboards_users_gender",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_gender", "TEXT", false, 0, null, 1));
                lbUsersColumns.put("leaderboards_users_avatar_url",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_avatar_url", "TEXT", false, 0, null, 1));
                lbUsersColumns.put("leaderboards_users_avatar_etag",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_avatar_etag", "TEXT", false, 0, null, 1));
                lbUsersColumns.put("leaderboards_users_badge",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_badge", "TEXT", false, 0, null, 1));
                lbUsersColumns.put("leaderboards_users_do_good_current_streak",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_do_good_current_streak", "INTEGER", true, 0, null, 1));
                lbUsersColumns.put("leaderboards_users_do_good_highscore",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_do_good_highscore", "INTEGER", true, 0, null, 1));
                lbUsersColumns.put("leaderboards_users_last_session_ts",
                        new androidx.room.util.TableInfo.Column("leaderboards_users_last_session_ts", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> lbUsersForeignKeys = new HashSet<>(1);
                // Expected cascade foreign key from each user row to its leaderboard's row id.
                lbUsersForeignKeys.add(new androidx.room.util.TableInfo.ForeignKey("lb_leaderboards_table", "CASCADE", "NO ACTION",
                        Arrays.asList(new String[]{"leaderboards_users_leaderboard_row_id"}),
                        Arrays.asList(new String[]{"leaderboards_row_id"})));
                HashSet<androidx.room.util.TableInfo.Index> lbUsersIndices = new HashSet<>(1);
                lbUsersIndices.add(new androidx.room.util.TableInfo.Index("idx_leaderboard_users_leaderboard_row_id", false,
                        Arrays.asList(new String[]{"leaderboards_users_leaderboard_row_id"})));
                androidx.room.util.TableInfo lbUsersExpected = new androidx.room.util.TableInfo("lb_users_table", lbUsersColumns, lbUsersForeignKeys, lbUsersIndices);
                androidx.room.util.TableInfo lbUsersFound = androidx.room.util.TableInfo.read(db, "lb_users_table");
                if (!lbUsersExpected.equals(lbUsersFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "lb_users_table(com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardUserDSO).\n Expected:\n"
                            + lbUsersExpected + "\n Found:\n" + lbUsersFound);
                }
                // Expected shape of invitation_requests_table, keyed on the jid.
                HashMap<String, androidx.room.util.TableInfo.Column> invitationRequestsColumns = new HashMap<>(3);
                invitationRequestsColumns.put("invitation_request_jid",
                        new androidx.room.util.TableInfo.Column("invitation_request_jid", "TEXT", true, 1, null, 1));
                invitationRequestsColumns.put("invitation_request_message",
                        new androidx.room.util.TableInfo.Column("invitation_request_message", "TEXT", false, 0, null, 1));
                invitationRequestsColumns.put("invitation_request_timestamp",
                        new androidx.room.util.TableInfo.Column("invitation_request_timestamp", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> invitationRequestsForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> invitationRequestsIndices = new HashSet<>(0);
                androidx.room.util.TableInfo invitationRequestsExpected = new androidx.room.util.TableInfo("invitation_requests_table", invitationRequestsColumns, invitationRequestsForeignKeys, invitationRequestsIndices);
                androidx.room.util.TableInfo invitationRequestsFound = androidx.room.util.TableInfo.read(db, "invitation_requests_table");
                if (!invitationRequestsExpected.equals(invitationRequestsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "invitation_requests_table(com.torlarex.storagelib.db.entities.assorteddatadb.InvitationRequestDSO).\n Expected:\n"
                            + invitationRequestsExpected + "\n Found:\n" + invitationRequestsFound);
                }
                // Expected shape of network_contacts_table with its two indices.
                HashMap<String, androidx.room.util.TableInfo.Column> networkContactsColumns = new HashMap<>(5);
                networkContactsColumns.put("network_contact_username",
                        new androidx.room.util.TableInfo.Column("network_contact_username", "TEXT", true, 1, null, 1));
                networkContactsColumns.put("network_contact_full_name",
                        new androidx.room.util.TableInfo.Column("network_contact_full_name", "TEXT", false, 0, null, 1));
                networkContactsColumns.put("network_contact_feather",
                        new androidx.room.util.TableInfo.Column("network_contact_feather", "TEXT", false, 0, null, 1));
                networkContactsColumns.put("network_contact_last_active_ts",
                        new androidx.room.util.TableInfo.Column("network_contact_last_active_ts", "INTEGER", true, 0, null, 1));
                networkContactsColumns.put("network_contact_was_changed_locally",
                        new androidx.room.util.TableInfo.Column("network_contact_was_changed_locally", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> networkContactsForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> networkContactsIndices = new HashSet<>(2);
                // The composite index must list feather before the last-active timestamp; the same
                // columns in the other order would not match.
                networkContactsIndices.add(new androidx.room.util.TableInfo.Index("idx_network_contact_feather_and_last_active_ts", false,
                        Arrays.asList(new String[]{"network_contact_feather", "network_contact_last_active_ts"})));
                networkContactsIndices.add(new androidx.room.util.TableInfo.Index("idx_network_contact_was_changed_locally", false,
                        Arrays.asList(new String[]{"network_contact_was_changed_locally"})));
                androidx.room.util.TableInfo networkContactsExpected = new androidx.room.util.TableInfo("network_contacts_table", networkContactsColumns, networkContactsForeignKeys, networkContactsIndices);
                androidx.room.util.TableInfo networkContactsFound = androidx.room.util.TableInfo.read(db, "network_contacts_table");
                if (!networkContactsExpected.equals(networkContactsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "network_contacts_table(com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkContactDSO).\n Expected:\n"
                            + networkContactsExpected + "\n Found:\n" + networkContactsFound);
                }
                // Expected shape of network_contacts_contact_methods_table.
                HashMap<String, androidx.room.util.TableInfo.Column> networkContactMethodsColumns = new HashMap<>(5);
                networkContactMethodsColumns.put("network_contact_methods_row_id",
                        new androidx.room.util.TableInfo.Column("network_contact_methods_row_id", "INTEGER", true, 1, null, 1));
                networkContactMethodsColumns.put("network_contact_methods_username",
                        new androidx.room.util.TableInfo.Column("network_contact_methods_username", "TEXT", true, 0, null, 1));
                networkContactMethodsColumns.put("network_contact_methods_type",
                        new androidx.room.util.TableInfo.Column("network_contact_methods_type", "TEXT", false, 0, null, 1));
                networkContactMethodsColumns.put("network_contact_methods_contacted_ts",
                        new androidx.room.util.TableInfo.Column("network_contact_methods_contacted_ts", "INTEGER", true, 0, null, 1));
                networkContactMethodsColumns.put("network_contact_methods_was_changed_locally",
                        new androidx.room.util.TableInfo.Column("network_contact_methods_was_changed_locally", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> networkContactMethodsForeignKeys = new HashSet<>(1);
                // Expected cascade foreign key from the method row's username to
                // network_contact_username.
                networkContactMethodsForeignKeys.add(new androidx.room.util.TableInfo.ForeignKey("network_contacts_table", "CASCADE", "NO ACTION",
                        Arrays.asList(new String[]{"network_contact_methods_username"}),
                        Arrays.asList(new String[]{"network_contact_username"})));
                HashSet<androidx.room.util.TableInfo.Index> networkContactMethodsIndices = new HashSet<>(1);
                networkContactMethodsIndices.add(new androidx.room.util.TableInfo.Index("idx_network_contact_methods_username", false,
                        Arrays.asList(new String[]{"network_contact_methods_username"})));
                androidx.room.util.TableInfo networkContactMethodsExpected = new androidx.room.util.TableInfo("network_contacts_contact_methods_table", networkContactMethodsColumns, networkContactMethodsForeignKeys, networkContactMethodsIndices);
                androidx.room.util.TableInfo networkContactMethodsFound = androidx.room.util.TableInfo.read(db, "network_contacts_contact_methods_table");
                if (!networkContactMethodsExpected.equals(networkContactMethodsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "network_contacts_contact_methods_table(com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkContactMethodDSO).\n Expected:\n"
                            + networkContactMethodsExpected + "\n Found:\n" + networkContactMethodsFound);
                }
                // Expected shape of network_contacts_phones_table, with a cascade foreign key on
                // username.
                HashMap<String, androidx.room.util.TableInfo.Column> networkContactPhonesColumns = new HashMap<>(3);
                networkContactPhonesColumns.put("network_contact_phones_row_id",
                        new androidx.room.util.TableInfo.Column("network_contact_phones_row_id", "INTEGER", true, 1, null, 1));
                networkContactPhonesColumns.put("network_contact_phones_username",
                        new androidx.room.util.TableInfo.Column("network_contact_phones_username", "TEXT", true, 0, null, 1));
                networkContactPhonesColumns.put("network_contact_phones_number",
                        new androidx.room.util.TableInfo.Column("network_contact_phones_number", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> networkContactPhonesForeignKeys = new HashSet<>(1);
                networkContactPhonesForeignKeys.add(new androidx.room.util.TableInfo.ForeignKey("network_contacts_table", "CASCADE", "NO ACTION",
                        Arrays.asList(new String[]{"network_contact_phones_username"}),
                        Arrays.asList(new String[]{"network_contact_username"})));
                HashSet<androidx.room.util.TableInfo.Index> networkContactPhonesIndices = new HashSet<>(1);
                networkContactPhonesIndices.add(new androidx.room.util.TableInfo.Index("idx_network_contact_phones_username", false,
                        Arrays.asList(new String[]{"network_contact_phones_username"})));
                androidx.room.util.TableInfo networkContactPhonesExpected = new androidx.room.util.TableInfo("network_contacts_phones_table", networkContactPhonesColumns, networkContactPhonesForeignKeys, networkContactPhonesIndices);
                androidx.room.util.TableInfo networkContactPhonesFound = androidx.room.util.TableInfo.read(db, "network_contacts_phones_table");
                if (!networkContactPhonesExpected.equals(networkContactPhonesFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "network_contacts_phones_table(com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkContactPhoneDSO).\n Expected:\n"
                            + networkContactPhonesExpected + "\n Found:\n" + networkContactPhonesFound);
                }
                // Expected shape of network_contacts_emails_table, with a cascade foreign key on
                // username.
                HashMap<String, androidx.room.util.TableInfo.Column> networkContactEmailsColumns = new HashMap<>(3);
                networkContactEmailsColumns.put("network_contact_emails_row_id",
                        new androidx.room.util.TableInfo.Column("network_contact_emails_row_id", "INTEGER", true, 1, null, 1));
                networkContactEmailsColumns.put("network_contact_emails_username",
                        new androidx.room.util.TableInfo.Column("network_contact_emails_username", "TEXT", true, 0, null, 1));
                networkContactEmailsColumns.put("network_contact_emails_address",
                        new androidx.room.util.TableInfo.Column("network_contact_emails_address", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> networkContactEmailsForeignKeys = new HashSet<>(1);
                networkContactEmailsForeignKeys.add(new androidx.room.util.TableInfo.ForeignKey("network_contacts_table", "CASCADE", "NO ACTION",
                        Arrays.asList(new String[]{"network_contact_emails_username"}),
                        Arrays.asList(new String[]{"network_contact_username"})));
                HashSet<androidx.room.util.TableInfo.Index> networkContactEmailsIndices = new HashSet<>(1);
                networkContactEmailsIndices.add(new androidx.room.util.TableInfo.Index("idx_network_contact_emails_username", false,
                        Arrays.asList(new String[]{"network_contact_emails_username"})));
                androidx.room.util.TableInfo networkContactEmailsExpected = new androidx.room.util.TableInfo("network_contacts_emails_table", networkContactEmailsColumns, networkContactEmailsForeignKeys, networkContactEmailsIndices);
                androidx.room.util.TableInfo networkContactEmailsFound = androidx.room.util.TableInfo.read(db, "network_contacts_emails_table");
                if (!networkContactEmailsExpected.equals(networkContactEmailsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "network_contacts_emails_table(com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkContactEmailDSO).\n Expected:\n"
                            + networkContactEmailsExpected + "\n Found:\n" + networkContactEmailsFound);
                }
                // Expected shape of earnings_table; the tab id column is expected nullable, as in
                // the CREATE statement.
                HashMap<String, androidx.room.util.TableInfo.Column> earningsColumns = new HashMap<>(7);
                earningsColumns.put("earning_source_id",
                        new androidx.room.util.TableInfo.Column("earning_source_id", "TEXT", true, 1, null, 1));
                earningsColumns.put("earning_source_earnings_tab_id",
                        new androidx.room.util.TableInfo.Column("earning_source_earnings_tab_id", "TEXT", false, 0, null, 1));
                earningsColumns.put("earning_source_default_label",
                        new androidx.room.util.TableInfo.Column("earning_source_default_label", "TEXT", false, 0, null, 1));
                earningsColumns.put("earning_source_value",
                        new androidx.room.util.TableInfo.Column("earning_source_value", "TEXT", false, 0, null, 1));
                earningsColumns.put("earning_source_value_type",
                        new androidx.room.util.TableInfo.Column("earning_source_value_type", "TEXT", false, 0, null, 1));
                earningsColumns.put("earning_source_group_id",
                        new androidx.room.util.TableInfo.Column("earning_source_group_id", "INTEGER", true, 0, null, 1));
                earningsColumns.put("earning_source_order",
                        new androidx.room.util.TableInfo.Column("earning_source_order", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> earningsForeignKeys = new HashSet<>(1);
                // Expected cascade foreign key from earning_source_earnings_tab_id to
                // earnings_tab_id.
                earningsForeignKeys.add(new androidx.room.util.TableInfo.ForeignKey("earnings_tab_table", "CASCADE", "NO ACTION",
                        Arrays.asList(new String[]{"earning_source_earnings_tab_id"}),
                        Arrays.asList(new String[]{"earnings_tab_id"})));
                HashSet<androidx.room.util.TableInfo.Index> earningsIndices = new HashSet<>(1);
                earningsIndices.add(new androidx.room.util.TableInfo.Index("idx_earnings_source_earnings_tab_id", false,
                        Arrays.asList(new String[]{"earning_source_earnings_tab_id"})));
                androidx.room.util.TableInfo earningsExpected = new androidx.room.util.TableInfo("earnings_table", earningsColumns, earningsForeignKeys, earningsIndices);
                androidx.room.util.TableInfo earningsFound = androidx.room.util.TableInfo.read(db, "earnings_table");
                if (!earningsExpected.equals(earningsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "earnings_table(com.torlarex.storagelib.db.entities.assorteddatadb.earningstab.EarningSourceDSO).\n Expected:\n"
                            + earningsExpected + "\n Found:\n" + earningsFound);
                }
                // Expected shape of earnings_tab_table: id key, required date and expire time,
                // optional badge.
                HashMap<String, androidx.room.util.TableInfo.Column> earningsTabColumns = new HashMap<>(4);
                earningsTabColumns.put("earnings_tab_id", new androidx.room.util.TableInfo.Column("earnings_tab_id", "TEXT", true, 1, null, 1));
                earningsTabColumns.put("earnings_tab_date",
                        new androidx.room.util.TableInfo.Column("earnings_tab_date", "INTEGER", true, 0, null, 1));
                earningsTabColumns.put("earnings_tab_expire_time",
                        new androidx.room.util.TableInfo.Column("earnings_tab_expire_time", "INTEGER", true, 0, null, 1));
                earningsTabColumns.put("earnings_tab_badge",
                        new androidx.room.util.TableInfo.Column("earnings_tab_badge", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> earningsTabForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> earningsTabIndices = new HashSet<>(0);
                androidx.room.util.TableInfo earningsTabExpected = new androidx.room.util.TableInfo("earnings_tab_table", earningsTabColumns, earningsTabForeignKeys, earningsTabIndices);
                androidx.room.util.TableInfo earningsTabFound = androidx.room.util.TableInfo.read(db, "earnings_tab_table");
                if (!earningsTabExpected.equals(earningsTabFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "earnings_tab_table(com.torlarex.storagelib.db.entities.assorteddatadb.earningstab.EarningsTabDSO).\n Expected:\n"
                            + earningsTabExpected + "\n Found:\n" + earningsTabFound);
                }
                // Expected shape of address_book_contact_table: one required key column, hence
                // capacity 1.
                HashMap<String, androidx.room.util.TableInfo.Column> addressBookContactColumns = new HashMap<>(1);
                addressBookContactColumns.put("address_book_contact_id",
                        new androidx.room.util.TableInfo.Column("address_book_contact_id", "TEXT", true, 1, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> addressBookContactForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> addressBookContactIndices = new HashSet<>(0);
                androidx.room.util.TableInfo addressBookContactExpected = new androidx.room.util.TableInfo("address_book_contact_table", addressBookContactColumns, addressBookContactForeignKeys, addressBookContactIndices);
                androidx.room.util.TableInfo addressBookContactFound = androidx.room.util.TableInfo.read(db, "address_book_contact_table");
                if (!addressBookContactExpected.equals(addressBookContactFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "address_book_contact_table(com.torlarex.storagelib.db.entities.assorteddatadb.AddressBookContactDSO).\n Expected:\n"
                            + addressBookContactExpected + "\n Found:\n" + addressBookContactFound);
                }
                // Expected shape of user_profiles_table with 37 columns, all nullable except the
                // key, the anniversary and birthday integers, the connection count, the two
                // call-forward flags, the birthday-notification flag and the account creation
                // timestamp.
                HashMap<String, androidx.room.util.TableInfo.Column> userProfilesColumns = new HashMap<>(37);
                userProfilesColumns.put("user_profiles_username_with_domain",
                        new androidx.room.util.TableInfo.Column("user_profiles_username_with_domain", "TEXT", true, 1, null, 1));
                userProfilesColumns.put("user_profiles_username",
                        new androidx.room.util.TableInfo.Column("user_profiles_username", "TEXT", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_account_id",
                        new androidx.room.util.TableInfo.Column("user_profiles_account_id", "TEXT", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_first_name",
                        new androidx.room.util.TableInfo.Column("user_profiles_first_name", "TEXT", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_last_name",
                        new androidx.room.util.TableInfo.Column("user_profiles_last_name", "TEXT", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_country",
                        new androidx.room.util.TableInfo.Column("user_profiles_country", "TEXT", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_city",
                        new androidx.room.util.TableInfo.Column("user_profiles_city", "TEXT", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_state",
                        new androidx.room.util.TableInfo.Column("user_profiles_state", "TEXT", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_about_me",
                        new androidx.room.util.TableInfo.Column("user_profiles_about_me", "TEXT", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_anniversary",
                        new androidx.room.util.TableInfo.Column("user_profiles_anniversary", "INTEGER", true, 0, null, 1));
                userProfilesColumns.put("user_profiles_birthday",
                        new androidx.room.util.TableInfo.Column("user_profiles_birthday", "INTEGER", true, 0, null, 1));
                userProfilesColumns.put("user_profiles_birthday_2_year",
                        new androidx.room.util.TableInfo.Column("user_profiles_birthday_2_year", "INTEGER", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_birthday_2_month",
                        new androidx.room.util.TableInfo.Column("user_profiles_birthday_2_month", "INTEGER", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_birthday_2_day",
                        new androidx.room.util.TableInfo.Column("user_profiles_birthday_2_day", "INTEGER", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_gender",
                        new androidx.room.util.TableInfo.Column("user_profiles_gender", "TEXT", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_timezone",
                        new androidx.room.util.TableInfo.Column("user_profiles_timezone", "TEXT", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_website",
                        new androidx.room.util.TableInfo.Column("user_profiles_website", "TEXT", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_badge",
                        new androidx.room.util.TableInfo.Column("user_profiles_badge", "TEXT", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_network_connections_no",
                        new androidx.room.util.TableInfo.Column("user_profiles_network_connections_no", "INTEGER", true, 0, null, 1));
                userProfilesColumns.put("user_profiles_call_forward_delayed_activation",
                        new androidx.room.util.TableInfo.Column("user_profiles_call_forward_delayed_activation", "INTEGER", true, 0, null, 1));
                userProfilesColumns.put("user_profiles_call_forward_offline_activation",
                        new androidx.room.util.TableInfo.Column("user_profiles_call_forward_offline_activation", "INTEGER", true, 0, null, 1));
                userProfilesColumns.put("user_profiles_show_birthday_notification",
                        new androidx.room.util.TableInfo.Column("user_profiles_show_birthday_notification", "INTEGER", true, 0, null, 1));
                userProfilesColumns.put("user_profile_account_creation_ts",
                        new androidx.room.util.TableInfo.Column("user_profile_account_creation_ts", "INTEGER", true, 0, null, 1));
                userProfilesColumns.put("user_profiles_email",
                        new androidx.room.util.TableInfo.Column("user_profiles_email", "TEXT", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_email_2",
                        new androidx.room.util.TableInfo.Column("user_profiles_email_2", "TEXT", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_email_3",
                        new androidx.room.util.TableInfo.Column("user_profiles_email_3", "TEXT", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_email_4",
                        new androidx.room.util.TableInfo.Column("user_profiles_email_4", "TEXT", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_language",
                        new androidx.room.util.TableInfo.Column("user_profiles_language", "TEXT", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_language_2",
                        new androidx.room.util.TableInfo.Column("user_profiles_language_2", "TEXT", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_language_3",
                        new androidx.room.util.TableInfo.Column("user_profiles_language_3", "TEXT", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_do_good_daily_streak",
                        new androidx.room.util.TableInfo.Column("user_profiles_do_good_daily_streak", "INTEGER", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_do_good_highscore",
                        new androidx.room.util.TableInfo.Column("user_profiles_do_good_highscore", "INTEGER", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_do_good_country_best_rank",
                        new androidx.room.util.TableInfo.Column("user_profiles_do_good_country_best_rank", "INTEGER", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_do_good_country_best_rank_location",
                        new androidx.room.util.TableInfo.Column("user_profiles_do_good_country_best_rank_location", "TEXT", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_do_good_region_best_rank",
                        new androidx.room.util.TableInfo.Column("user_profiles_do_good_region_best_rank", "INTEGER", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_do_good_region_best_rank_location",
                        new androidx.room.util.TableInfo.Column("user_profiles_do_good_region_best_rank_location", "TEXT", false, 0, null, 1));
                userProfilesColumns.put("user_profiles_do_good_current_rank",
                        new androidx.room.util.TableInfo.Column("user_profiles_do_good_current_rank", "INTEGER", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> userProfilesForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> userProfilesIndices = new HashSet<>(1);
                // The index columns must appear in the order month, day, notification flag.
                userProfilesIndices.add(new androidx.room.util.TableInfo.Index("idx_user_profiles_birthday_month_day_notif", false,
                        Arrays.asList(new String[]{"user_profiles_birthday_2_month", "user_profiles_birthday_2_day",
                        "user_profiles_show_birthday_notification"})));
                androidx.room.util.TableInfo userProfilesExpected = new androidx.room.util.TableInfo("user_profiles_table", userProfilesColumns, userProfilesForeignKeys, userProfilesIndices);
                androidx.room.util.TableInfo userProfilesFound = androidx.room.util.TableInfo.read(db, "user_profiles_table");
                if (!userProfilesExpected.equals(userProfilesFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "user_profiles_table(com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserProfileDSO).\n Expected:\n"
                            + userProfilesExpected + "\n Found:\n" + userProfilesFound);
                }
                // Expected shape of user_profiles_phones_table, with its cascade foreign key and
                // index on the profile key.
                HashMap<String, androidx.room.util.TableInfo.Column> userProfilesPhonesColumns = new HashMap<>(5);
                userProfilesPhonesColumns.put("user_profile_phones_row_id",
                        new androidx.room.util.TableInfo.Column("user_profile_phones_row_id", "INTEGER", true, 1, null, 1));
                userProfilesPhonesColumns.put("user_profile_phones_username_with_domain",
                        new androidx.room.util.TableInfo.Column("user_profile_phones_username_with_domain", "TEXT", true, 0, null, 1));
                userProfilesPhonesColumns.put("user_profile_phones_type",
                        new androidx.room.util.TableInfo.Column("user_profile_phones_type", "TEXT", false, 0, null, 1));
                userProfilesPhonesColumns.put("user_profile_phones_number",
                        new androidx.room.util.TableInfo.Column("user_profile_phones_number", "TEXT", false, 0, null, 1));
                userProfilesPhonesColumns.put("user_profile_phones_validated",
                        new androidx.room.util.TableInfo.Column("user_profile_phones_validated", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> userProfilesPhonesForeignKeys = new HashSet<>(1);
                userProfilesPhonesForeignKeys.add(new androidx.room.util.TableInfo.ForeignKey("user_profiles_table", "CASCADE", "NO ACTION",
                        Arrays.asList(new String[]{"user_profile_phones_username_with_domain"}),
                        Arrays.asList(new String[]{"user_profiles_username_with_domain"})));
                HashSet<androidx.room.util.TableInfo.Index> userProfilesPhonesIndices = new HashSet<>(1);
                userProfilesPhonesIndices.add(new androidx.room.util.TableInfo.Index("idx_user_profiles_phones_username_with_domain", false,
                        Arrays.asList(new String[]{"user_profile_phones_username_with_domain"})));
                androidx.room.util.TableInfo userProfilesPhonesExpected = new androidx.room.util.TableInfo("user_profiles_phones_table", userProfilesPhonesColumns, userProfilesPhonesForeignKeys, userProfilesPhonesIndices);
                androidx.room.util.TableInfo userProfilesPhonesFound = androidx.room.util.TableInfo.read(db, "user_profiles_phones_table");
                if (!userProfilesPhonesExpected.equals(userProfilesPhonesFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "user_profiles_phones_table(com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserProfilePhoneDSO).\n Expected:\n"
                            + userProfilesPhonesExpected + "\n Found:\n" + userProfilesPhonesFound);
                }
                // Expected shape of group_chats_table.
                HashMap<String, androidx.room.util.TableInfo.Column> groupChatsColumns = new HashMap<>(3);
                groupChatsColumns.put("group_chat_id_with_domain",
                        new androidx.room.util.TableInfo.Column("group_chat_id_with_domain", "TEXT", true, 1, null, 1));
                groupChatsColumns.put("group_chat_last_modified",
                        new androidx.room.util.TableInfo.Column("group_chat_last_modified", "INTEGER", true, 0, null, 1));
                groupChatsColumns.put("group_chat_name", new androidx.room.util.TableInfo.Column("group_chat_name", "TEXT", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> groupChatsForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> groupChatsIndices = new HashSet<>(0);
                androidx.room.util.TableInfo groupChatsExpected = new androidx.room.util.TableInfo("group_chats_table", groupChatsColumns, groupChatsForeignKeys, groupChatsIndices);
                androidx.room.util.TableInfo groupChatsFound = androidx.room.util.TableInfo.read(db, "group_chats_table");
                if (!groupChatsExpected.equals(groupChatsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "group_chats_table(com.torlarex.storagelib.db.entities.assorteddatadb.groupchats.GroupChatDSO).\n Expected:\n"
                            + groupChatsExpected + "\n Found:\n" + groupChatsFound);
                }
                // Expected shape of group_chats_participants_table, with its cascade foreign key
                // and index on the chat id.
                HashMap<String, androidx.room.util.TableInfo.Column> groupChatsParticipantsColumns = new HashMap<>(3);
                groupChatsParticipantsColumns.put("group_chat_participants_row_id",
                        new androidx.room.util.TableInfo.Column("group_chat_participants_row_id", "INTEGER", true, 1, null, 1));
                groupChatsParticipantsColumns.put("group_chat_participants_id_with_domain",
                        new androidx.room.util.TableInfo.Column("group_chat_participants_id_with_domain", "TEXT", true, 0, null, 1));
                groupChatsParticipantsColumns.put("group_chat_participants_username_with_domain",
                        new androidx.room.util.TableInfo.Column("group_chat_participants_username_with_domain", "TEXT", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> groupChatsParticipantsForeignKeys = new HashSet<>(1);
                groupChatsParticipantsForeignKeys.add(new androidx.room.util.TableInfo.ForeignKey("group_chats_table", "CASCADE", "NO ACTION",
                        Arrays.asList(new String[]{"group_chat_participants_id_with_domain"}),
                        Arrays.asList(new String[]{"group_chat_id_with_domain"})));
                HashSet<androidx.room.util.TableInfo.Index> groupChatsParticipantsIndices = new HashSet<>(1);
                groupChatsParticipantsIndices.add(new androidx.room.util.TableInfo.Index("idx_group_chat_participants_group_id_with_domain", false,
                        Arrays.asList(new String[]{"group_chat_participants_id_with_domain"})));
                androidx.room.util.TableInfo groupChatsParticipantsExpected = new androidx.room.util.TableInfo("group_chats_participants_table", groupChatsParticipantsColumns, groupChatsParticipantsForeignKeys, groupChatsParticipantsIndices);
                androidx.room.util.TableInfo groupChatsParticipantsFound = androidx.room.util.TableInfo.read(db, "group_chats_participants_table");
                if (!groupChatsParticipantsExpected.equals(groupChatsParticipantsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "group_chats_participants_table(com.torlarex.storagelib.db.entities.assorteddatadb.groupchats.GroupChatParticipantDSO).\n Expected:\n"
                            + groupChatsParticipantsExpected + "\n Found:\n" + groupChatsParticipantsFound);
                }
                // Expected shape of countries_table, with the index on display language.
                HashMap<String, androidx.room.util.TableInfo.Column> countriesColumns = new HashMap<>(8);
                countriesColumns.put("countries_row_id",
                        new androidx.room.util.TableInfo.Column("countries_row_id", "INTEGER", true, 1, null, 1));
                countriesColumns.put("countries_iso_code",
                        new androidx.room.util.TableInfo.Column("countries_iso_code", "TEXT", false, 0, null, 1));
                countriesColumns.put("countries_display_language",
                        new androidx.room.util.TableInfo.Column("countries_display_language", "TEXT", false, 0, null, 1));
                countriesColumns.put("countries_name", new androidx.room.util.TableInfo.Column("countries_name", "TEXT", false, 0, null, 1));
                countriesColumns.put("countries_display_name",
                        new androidx.room.util.TableInfo.Column("countries_display_name", "TEXT", false, 0, null, 1));
                countriesColumns.put("countries_parent_prefix",
                        new androidx.room.util.TableInfo.Column("countries_parent_prefix", "TEXT", false, 0, null, 1));
                countriesColumns.put("countries_flag_filename",
                        new androidx.room.util.TableInfo.Column("countries_flag_filename", "TEXT", false, 0, null, 1));
                countriesColumns.put("countries_data_source",
                        new androidx.room.util.TableInfo.Column("countries_data_source", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> countriesForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> countriesIndices = new HashSet<>(1);
                countriesIndices.add(new androidx.room.util.TableInfo.Index("idx_countries_display_language", false,
                        Arrays.asList(new String[]{"countries_display_language"})));
                androidx.room.util.TableInfo countriesExpected = new androidx.room.util.TableInfo("countries_table", countriesColumns, countriesForeignKeys, countriesIndices);
                androidx.room.util.TableInfo countriesFound = androidx.room.util.TableInfo.read(db, "countries_table");
                if (!countriesExpected.equals(countriesFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "countries_table(com.torlarex.storagelib.db.entities.assorteddatadb.countries.CountryDSO).\n Expected:\n"
                            + countriesExpected + "\n Found:\n" + countriesFound);
                }
                // Expected shape of countries_phone_prefixes_table, with its cascade foreign key
                // to countries_row_id.
                HashMap<String, androidx.room.util.TableInfo.Column> countriesPhonePrefixesColumns = new HashMap<>(3);
                countriesPhonePrefixesColumns.put("countries_phone_prefixes_row_id",
                        new androidx.room.util.TableInfo.Column("countries_phone_prefixes_row_id", "INTEGER", true, 1, null, 1));
                countriesPhonePrefixesColumns.put("countries_phone_prefixes_country_row_id",
                        new androidx.room.util.TableInfo.Column("countries_phone_prefixes_country_row_id", "INTEGER", true, 0, null, 1));
                countriesPhonePrefixesColumns.put("countries_phone_prefixes_prefix",
                        new androidx.room.util.TableInfo.Column("countries_phone_prefixes_prefix", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> countriesPhonePrefixesForeignKeys = new HashSet<>(1);
                countriesPhonePrefixesForeignKeys.add(new androidx.room.util.TableInfo.ForeignKey("countries_table", "CASCADE", "NO ACTION",
                        Arrays.asList(new String[]{"countries_phone_prefixes_country_row_id"}),
                        Arrays.asList(new String[]{"countries_row_id"})));
                HashSet<androidx.room.util.TableInfo.Index> countriesPhonePrefixesIndices = new HashSet<>(1);
                countriesPhonePrefixesIndices.add(new androidx.room.util.TableInfo.Index("idx_countries_phone_prefixes_country_row_id", false,
                        Arrays.asList(new String[]{"countries_phone_prefixes_country_row_id"})));
                androidx.room.util.TableInfo countriesPhonePrefixesExpected = new androidx.room.util.TableInfo("countries_phone_prefixes_table", countriesPhonePrefixesColumns, countriesPhonePrefixesForeignKeys, countriesPhonePrefixesIndices);
                androidx.room.util.TableInfo countriesPhonePrefixesFound = androidx.room.util.TableInfo.read(db, "countries_phone_prefixes_table");
                if (!countriesPhonePrefixesExpected.equals(countriesPhonePrefixesFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "countries_phone_prefixes_table(com.torlarex.storagelib.db.entities.assorteddatadb.countries.CountryPhonePrefixDSO).\n Expected:\n"
                            + countriesPhonePrefixesExpected + "\n Found:\n" + countriesPhonePrefixesFound);
                }
                // Expected shape of conversations_table.
                HashMap<String, androidx.room.util.TableInfo.Column> conversationsColumns = new HashMap<>(4);
                conversationsColumns.put("conversations_conversation_id",
                        new androidx.room.util.TableInfo.Column("conversations_conversation_id", "TEXT", true, 1, null, 1));
                conversationsColumns.put("conversations_topic",
                        new androidx.room.util.TableInfo.Column("conversations_topic", "TEXT", false, 0, null, 1));
                conversationsColumns.put("conversations_owner_id",
                        new androidx.room.util.TableInfo.Column("conversations_owner_id", "TEXT", false, 0, null, 1));
                conversationsColumns.put("conversations_current_user_in_conversation",
                        new androidx.room.util.TableInfo.Column("conversations_current_user_in_conversation", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> conversationsForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> conversationsIndices = new HashSet<>(0);
                androidx.room.util.TableInfo conversationsExpected = new androidx.room.util.TableInfo("conversations_table", conversationsColumns, conversationsForeignKeys, conversationsIndices);
                androidx.room.util.TableInfo conversationsFound = androidx.room.util.TableInfo.read(db, "conversations_table");
                if (!conversationsExpected.equals(conversationsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "conversations_table(com.torlarex.storagelib.db.entities.assorteddatadb.conversations.ConversationDSO).\n Expected:\n"
                            + conversationsExpected + "\n Found:\n" + conversationsFound);
                }
                // Expected shape of conversations_participants_table; the conversation id is
                // expected nullable and the participant id required.
                HashMap<String, androidx.room.util.TableInfo.Column> conversationsParticipantsColumns = new HashMap<>(3);
                conversationsParticipantsColumns.put("conversations_participants_row_id",
                        new androidx.room.util.TableInfo.Column("conversations_participants_row_id", "INTEGER", true, 1, null, 1));
                conversationsParticipantsColumns.put("conversations_participants_conversation_id",
                        new androidx.room.util.TableInfo.Column("conversations_participants_conversation_id", "TEXT", false, 0, null, 1));
                conversationsParticipantsColumns.put("conversations_participants_participant_id",
                        new androidx.room.util.TableInfo.Column("conversations_participants_participant_id", "TEXT", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> conversationsParticipantsForeignKeys = new HashSet<>(1);
                conversationsParticipantsForeignKeys.add(new androidx.room.util.TableInfo.ForeignKey("conversations_table", "CASCADE", "NO ACTION",
                        Arrays.asList(new String[]{"conversations_participants_conversation_id"}),
                        Arrays.asList(new String[]{"conversations_conversation_id"})));
                HashSet<androidx.room.util.TableInfo.Index> conversationsParticipantsIndices = new HashSet<>(1);
                conversationsParticipantsIndices.add(new androidx.room.util.TableInfo.Index("idx_conversations_participants_conversation_id", false,
                        Arrays.asList(new String[]{"conversations_participants_conversation_id"})));
                androidx.room.util.TableInfo conversationsParticipantsExpected = new androidx.room.util.TableInfo("conversations_participants_table", conversationsParticipantsColumns, conversationsParticipantsForeignKeys, conversationsParticipantsIndices);
                androidx.room.util.TableInfo conversationsParticipantsFound = androidx.room.util.TableInfo.read(db, "conversations_participants_table");
                if (!conversationsParticipantsExpected.equals(conversationsParticipantsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "conversations_participants_table(com.torlarex.storagelib.db.entities.assorteddatadb.conversations.ConversationParticipantDSO).\n Expected:\n"
                            + conversationsParticipantsExpected + "\n Found:\n" + conversationsParticipantsFound);
                }
                // Expected shape of chat_events_table with 51 columns; reply_id is the last of
                // them and exists only in this table.
                HashMap<String, androidx.room.util.TableInfo.Column> chatEventsColumns = new HashMap<>(51);
                chatEventsColumns.put("events_receipt_id",
                        new androidx.room.util.TableInfo.Column("events_receipt_id", "TEXT", true, 1, null, 1));
                chatEventsColumns.put("events_temporary",
                        new androidx.room.util.TableInfo.Column("events_temporary", "INTEGER", false, 0, null, 1));
                chatEventsColumns.put("events_type", new androidx.room.util.TableInfo.Column("events_type", "INTEGER", true, 0, null, 1));
                chatEventsColumns.put("events_timestamp",
                        new androidx.room.util.TableInfo.Column("events_timestamp", "INTEGER", true, 0, null, 1));
                chatEventsColumns.put("events_conversation_id",
                        new androidx.room.util.TableInfo.Column("events_conversation_id", "TEXT", true, 0, null, 1));
                chatEventsColumns.put("events_author_username_with_domain",
                        new androidx.room.util.TableInfo.Column("events_author_username_with_domain", "TEXT", true, 0, null, 1));
                chatEventsColumns.put("events_contact_request_state",
                        new androidx.room.util.TableInfo.Column("events_contact_request_state", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_body", new androidx.room.util.TableInfo.Column("events_body", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_modified", new androidx.room.util.TableInfo.Column("events_modified", "INTEGER", true, 0, null, 1));
                chatEventsColumns.put("events_modified_timestamp",
                        new androidx.room.util.TableInfo.Column("events_modified_timestamp", "INTEGER", true, 0, null, 1));
                chatEventsColumns.put("events_confirmation_status",
                        new androidx.room.util.TableInfo.Column("events_confirmation_status", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_nickname", new androidx.room.util.TableInfo.Column("events_nickname", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_location_latitude",
                        new androidx.room.util.TableInfo.Column("events_location_latitude", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_location_longitude",
                        new androidx.room.util.TableInfo.Column("events_location_longitude", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_share_file_type",
                        new androidx.room.util.TableInfo.Column("events_share_file_type", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_share_file_name",
                        new androidx.room.util.TableInfo.Column("events_share_file_name", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_share_file_size",
                        new androidx.room.util.TableInfo.Column("events_share_file_size", "INTEGER", false, 0, null, 1));
                chatEventsColumns.put("events_share_file_path",
                        new androidx.room.util.TableInfo.Column("events_share_file_path", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_share_file_height",
                        new androidx.room.util.TableInfo.Column("events_share_file_height", "INTEGER", false, 0, null, 1));
                chatEventsColumns.put("events_share_file_width",
                        new androidx.room.util.TableInfo.Column("events_share_file_width", "INTEGER", false, 0, null, 1));
                chatEventsColumns.put("events_shared_contact_username_with_domain",
                        new androidx.room.util.TableInfo.Column("events_shared_contact_username_with_domain", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_participants_change_type",
                        new androidx.room.util.TableInfo.Column("events_participants_change_type", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_affected_users",
                        new androidx.room.util.TableInfo.Column("events_affected_users", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_new_conversation_topic",
                        new androidx.room.util.TableInfo.Column("events_new_conversation_topic", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_file_url", new androidx.room.util.TableInfo.Column("events_file_url", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_file_type",
                        new androidx.room.util.TableInfo.Column("events_file_type", "INTEGER", false, 0, null, 1));
                chatEventsColumns.put("events_file_thumbnail_url",
                        new androidx.room.util.TableInfo.Column("events_file_thumbnail_url", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_file_mime_type",
                        new androidx.room.util.TableInfo.Column("events_file_mime_type", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_file_transfer_status",
                        new androidx.room.util.TableInfo.Column("events_file_transfer_status", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_sticker_url",
                        new androidx.room.util.TableInfo.Column("events_sticker_url", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_sticker_category_id",
                        new androidx.room.util.TableInfo.Column("events_sticker_category_id", "INTEGER", false, 0, null, 1));
                chatEventsColumns.put("events_sticker_id",
                        new androidx.room.util.TableInfo.Column("events_sticker_id", "INTEGER", false, 0, null, 1));
                chatEventsColumns.put("events_vm_duration",
                        new androidx.room.util.TableInfo.Column("events_vm_duration", "INTEGER", false, 0, null, 1));
                chatEventsColumns.put("events_sticker_gif_high_res_url",
                        new androidx.room.util.TableInfo.Column("events_sticker_gif_high_res_url", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_sticker_gif_high_res_width",
                        new androidx.room.util.TableInfo.Column("events_sticker_gif_high_res_width", "INTEGER", false, 0, null, 1));
                chatEventsColumns.put("events_sticker_gif_high_res_height",
                        new androidx.room.util.TableInfo.Column("events_sticker_gif_high_res_height", "INTEGER", false, 0, null, 1));
                chatEventsColumns.put("events_sticker_gif_low_res_url",
                        new androidx.room.util.TableInfo.Column("events_sticker_gif_low_res_url", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_sticker_gif_low_res_width",
                        new androidx.room.util.TableInfo.Column("events_sticker_gif_low_res_width", "INTEGER", false, 0, null, 1));
                chatEventsColumns.put("events_sticker_gif_low_res_height",
                        new androidx.room.util.TableInfo.Column("events_sticker_gif_low_res_height", "INTEGER", false, 0, null, 1));
                chatEventsColumns.put("events_sticker_gif_type",
                        new androidx.room.util.TableInfo.Column("events_sticker_gif_type", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_sticker_gif_id",
                        new androidx.room.util.TableInfo.Column("events_sticker_gif_id", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_call_type", new androidx.room.util.TableInfo.Column("events_call_type", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("events_call_duration",
                        new androidx.room.util.TableInfo.Column("events_call_duration", "INTEGER", true, 0, null, 1));
                chatEventsColumns.put("events_call_answered",
                        new androidx.room.util.TableInfo.Column("events_call_answered", "INTEGER", true, 0, null, 1));
                chatEventsColumns.put("events_calls_sid", new androidx.room.util.TableInfo.Column("events_calls_sid", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("tournament_id", new androidx.room.util.TableInfo.Column("tournament_id", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("tournament_image_url",
                        new androidx.room.util.TableInfo.Column("tournament_image_url", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("tournament_description",
                        new androidx.room.util.TableInfo.Column("tournament_description", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("tournament_end_time",
                        new androidx.room.util.TableInfo.Column("tournament_end_time", "INTEGER", false, 0, null, 1));
                chatEventsColumns.put("tournament_score", new androidx.room.util.TableInfo.Column("tournament_score", "TEXT", false, 0, null, 1));
                chatEventsColumns.put("reply_id", new androidx.room.util.TableInfo.Column("reply_id", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> chatEventsForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> chatEventsIndices = new HashSet<>(2);
                // Expected index over receipt id then timestamp.
                chatEventsIndices.add(new androidx.room.util.TableInfo.Index("idx_chat_events_conversation_id_and_ts", false,
                        Arrays.asList(new String[]{"events_receipt_id", "events_timestamp"})));
                chatEventsIndices.add(new androidx.room.util.TableInfo.Index("idx_chat_events_confirmation_status_and_temporary", false,
                        Arrays.asList(new String[]{"events_confirmation_status", "events_temporary"})));
                androidx.room.util.TableInfo chatEventsExpected = new androidx.room.util.TableInfo("chat_events_table", chatEventsColumns, chatEventsForeignKeys, chatEventsIndices);
                androidx.room.util.TableInfo chatEventsFound = androidx.room.util.TableInfo.read(db, "chat_events_table");
                if (!chatEventsExpected.equals(chatEventsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "chat_events_table(com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEventDSO).\n Expected:\n"
                            + chatEventsExpected + "\n Found:\n" + chatEventsFound);
                }
                // Expected shape of reply_events_table with 51 columns: the 50 shared event
                // columns plus parent_id.
                HashMap<String, androidx.room.util.TableInfo.Column> replyEventsColumns = new HashMap<>(51);
                // parent_id carries key position 1, while events_receipt_id below carries 0, so
                // the receipt id is required but not a key column here.
                replyEventsColumns.put("parent_id", new androidx.room.util.TableInfo.Column("parent_id", "TEXT", true, 1, null, 1));
                replyEventsColumns.put("events_receipt_id",
                        new androidx.room.util.TableInfo.Column("events_receipt_id", "TEXT", true, 0, null, 1));
                replyEventsColumns.put("events_temporary",
                        new androidx.room.util.TableInfo.Column("events_temporary", "INTEGER", false, 0, null, 1));
                replyEventsColumns.put("events_type", new androidx.room.util.TableInfo.Column("events_type", "INTEGER", true, 0, null, 1));
                replyEventsColumns.put("events_timestamp",
                        new androidx.room.util.TableInfo.Column("events_timestamp", "INTEGER", true, 0, null, 1));
                replyEventsColumns.put("events_conversation_id",
                        new androidx.room.util.TableInfo.Column("events_conversation_id", "TEXT", true, 0, null, 1));
                replyEventsColumns.put("events_author_username_with_domain",
                        new androidx.room.util.TableInfo.Column("events_author_username_with_domain", "TEXT", true, 0, null, 1));
                replyEventsColumns.put("events_contact_request_state",
                        new androidx.room.util.TableInfo.Column("events_contact_request_state", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_body", new androidx.room.util.TableInfo.Column("events_body", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_modified", new androidx.room.util.TableInfo.Column("events_modified", "INTEGER", true, 0, null, 1));
                replyEventsColumns.put("events_modified_timestamp",
                        new androidx.room.util.TableInfo.Column("events_modified_timestamp", "INTEGER", true, 0, null, 1));
                replyEventsColumns.put("events_confirmation_status",
                        new androidx.room.util.TableInfo.Column("events_confirmation_status", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_nickname", new androidx.room.util.TableInfo.Column("events_nickname", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_location_latitude",
                        new androidx.room.util.TableInfo.Column("events_location_latitude", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_location_longitude",
                        new androidx.room.util.TableInfo.Column("events_location_longitude", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_share_file_type",
                        new androidx.room.util.TableInfo.Column("events_share_file_type", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_share_file_name",
                        new androidx.room.util.TableInfo.Column("events_share_file_name", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_share_file_size",
                        new androidx.room.util.TableInfo.Column("events_share_file_size", "INTEGER", false, 0, null, 1));
                replyEventsColumns.put("events_share_file_path",
                        new androidx.room.util.TableInfo.Column("events_share_file_path", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_share_file_height",
                        new androidx.room.util.TableInfo.Column("events_share_file_height", "INTEGER", false, 0, null, 1));
                replyEventsColumns.put("events_share_file_width",
                        new androidx.room.util.TableInfo.Column("events_share_file_width", "INTEGER", false, 0, null, 1));
                replyEventsColumns.put("events_shared_contact_username_with_domain",
                        new androidx.room.util.TableInfo.Column("events_shared_contact_username_with_domain", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_participants_change_type",
                        new androidx.room.util.TableInfo.Column("events_participants_change_type", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_affected_users",
                        new androidx.room.util.TableInfo.Column("events_affected_users", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_new_conversation_topic",
                        new androidx.room.util.TableInfo.Column("events_new_conversation_topic", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_file_url", new androidx.room.util.TableInfo.Column("events_file_url", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_file_type",
                        new androidx.room.util.TableInfo.Column("events_file_type", "INTEGER", false, 0, null, 1));
                replyEventsColumns.put("events_file_thumbnail_url",
                        new androidx.room.util.TableInfo.Column("events_file_thumbnail_url", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_file_mime_type",
                        new androidx.room.util.TableInfo.Column("events_file_mime_type", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_file_transfer_status",
                        new androidx.room.util.TableInfo.Column("events_file_transfer_status", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_sticker_url",
                        new androidx.room.util.TableInfo.Column("events_sticker_url", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_sticker_category_id",
                        new androidx.room.util.TableInfo.Column("events_sticker_category_id", "INTEGER", false, 0, null, 1));
                replyEventsColumns.put("events_sticker_id",
                        new androidx.room.util.TableInfo.Column("events_sticker_id", "INTEGER", false, 0, null, 1));
                replyEventsColumns.put("events_vm_duration",
                        new androidx.room.util.TableInfo.Column("events_vm_duration", "INTEGER", false, 0, null, 1));
                replyEventsColumns.put("events_sticker_gif_high_res_url",
                        new androidx.room.util.TableInfo.Column("events_sticker_gif_high_res_url", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_sticker_gif_high_res_width",
                        new androidx.room.util.TableInfo.Column("events_sticker_gif_high_res_width", "INTEGER", false, 0, null, 1));
                replyEventsColumns.put("events_sticker_gif_high_res_height",
                        new androidx.room.util.TableInfo.Column("events_sticker_gif_high_res_height", "INTEGER", false, 0, null, 1));
                replyEventsColumns.put("events_sticker_gif_low_res_url",
                        new androidx.room.util.TableInfo.Column("events_sticker_gif_low_res_url", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_sticker_gif_low_res_width",
                        new androidx.room.util.TableInfo.Column("events_sticker_gif_low_res_width", "INTEGER", false, 0, null, 1));
                replyEventsColumns.put("events_sticker_gif_low_res_height",
                        new androidx.room.util.TableInfo.Column("events_sticker_gif_low_res_height", "INTEGER", false, 0, null, 1));
                replyEventsColumns.put("events_sticker_gif_type",
                        new androidx.room.util.TableInfo.Column("events_sticker_gif_type", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_sticker_gif_id",
                        new androidx.room.util.TableInfo.Column("events_sticker_gif_id", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_call_type", new androidx.room.util.TableInfo.Column("events_call_type", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("events_call_duration",
                        new androidx.room.util.TableInfo.Column("events_call_duration", "INTEGER", true, 0, null, 1));
                replyEventsColumns.put("events_call_answered",
                        new androidx.room.util.TableInfo.Column("events_call_answered", "INTEGER", true, 0, null, 1));
                replyEventsColumns.put("events_calls_sid", new androidx.room.util.TableInfo.Column("events_calls_sid", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("tournament_id", new androidx.room.util.TableInfo.Column("tournament_id", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("tournament_image_url",
                        new androidx.room.util.TableInfo.Column("tournament_image_url", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("tournament_description",
                        new androidx.room.util.TableInfo.Column("tournament_description", "TEXT", false, 0, null, 1));
                replyEventsColumns.put("tournament_end_time",
                        new androidx.room.util.TableInfo.Column("tournament_end_time", "INTEGER", false, 0, null, 1));
                replyEventsColumns.put("tournament_score", new androidx.room.util.TableInfo.Column("tournament_score", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> replyEventsForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> replyEventsIndices = new HashSet<>(2);
                replyEventsIndices.add(new androidx.room.util.TableInfo.Index("idx_reply_events_conversation_id_and_ts", false,
                        Arrays.asList(new String[]{"events_receipt_id", "events_timestamp"})));
                replyEventsIndices.add(new androidx.room.util.TableInfo.Index("idx_reply_events_confirmation_status_and_temporary", false,
                        Arrays.asList(new String[]{"events_confirmation_status", "events_temporary"})));
                androidx.room.util.TableInfo replyEventsExpected = new androidx.room.util.TableInfo("reply_events_table", replyEventsColumns, replyEventsForeignKeys, replyEventsIndices);
                androidx.room.util.TableInfo replyEventsFound = androidx.room.util.TableInfo.read(db, "reply_events_table");
                if (!replyEventsExpected.equals(replyEventsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "reply_events_table(com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ReplyEventDSO).\n Expected:\n"
                            + replyEventsExpected + "\n Found:\n" + replyEventsFound);
                }
                // Expected shape of invite_via_email_message_table.
                HashMap<String, androidx.room.util.TableInfo.Column> inviteViaEmailColumns = new HashMap<>(4);
                inviteViaEmailColumns.put("invite_via_email_row_id",
                        new androidx.room.util.TableInfo.Column("invite_via_email_row_id", "INTEGER", true, 1, null, 1));
                inviteViaEmailColumns.put("invite_via_email_language",
                        new androidx.room.util.TableInfo.Column("invite_via_email_language", "TEXT", false, 0, null, 1));
                inviteViaEmailColumns.put("invite_via_email_subject",
                        new androidx.room.util.TableInfo.Column("invite_via_email_subject", "TEXT", false, 0, null, 1));
                inviteViaEmailColumns.put("invite_via_email_body",
                        new androidx.room.util.TableInfo.Column("invite_via_email_body", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> inviteViaEmailForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> inviteViaEmailIndices = new HashSet<>(0);
                androidx.room.util.TableInfo inviteViaEmailExpected = new androidx.room.util.TableInfo("invite_via_email_message_table", inviteViaEmailColumns, inviteViaEmailForeignKeys, inviteViaEmailIndices);
                androidx.room.util.TableInfo inviteViaEmailFound = androidx.room.util.TableInfo.read(db, "invite_via_email_message_table");
                if (!inviteViaEmailExpected.equals(inviteViaEmailFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "invite_via_email_message_table(com.torlarex.storagelib.db.entities.assorteddatadb.InviteViaEmailMessageDSO).\n Expected:\n"
                            + inviteViaEmailExpected + "\n Found:\n" + inviteViaEmailFound);
                }
                // Expected shape of invite_via_email_nigeria_remit_message_table.
                HashMap<String, androidx.room.util.TableInfo.Column> inviteViaEmailNigeriaColumns = new HashMap<>(4);
                inviteViaEmailNigeriaColumns.put("invite_via_email_nigeria_remit_row_id",
                        new androidx.room.util.TableInfo.Column("invite_via_email_nigeria_remit_row_id", "INTEGER", true, 1, null, 1));
                inviteViaEmailNigeriaColumns.put("invite_via_email_nigeria_remit_language",
                        new androidx.room.util.TableInfo.Column("invite_via_email_nigeria_remit_language", "TEXT", false, 0, null, 1));
                inviteViaEmailNigeriaColumns.put("invite_via_email_nigeria_remit_subject",
                        new androidx.room.util.TableInfo.Column("invite_via_email_nigeria_remit_subject", "TEXT", false, 0, null, 1));
                inviteViaEmailNigeriaColumns.put("invite_via_email_nigeria_remit_body",
                        new androidx.room.util.TableInfo.Column("invite_via_email_nigeria_remit_body", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> inviteViaEmailNigeriaForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> inviteViaEmailNigeriaIndices = new HashSet<>(0);
                androidx.room.util.TableInfo inviteViaEmailNigeriaExpected = new androidx.room.util.TableInfo("invite_via_email_nigeria_remit_message_table", inviteViaEmailNigeriaColumns, inviteViaEmailNigeriaForeignKeys, inviteViaEmailNigeriaIndices);
                androidx.room.util.TableInfo inviteViaEmailNigeriaFound = androidx.room.util.TableInfo.read(db, "invite_via_email_nigeria_remit_message_table");
                if (!inviteViaEmailNigeriaExpected.equals(inviteViaEmailNigeriaFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "invite_via_email_nigeria_remit_message_table(com.torlarex.storagelib.db.entities.assorteddatadb.InviteViaEmailForNigeriaRemitMessageDSO).\n Expected:\n"
                            + inviteViaEmailNigeriaExpected + "\n Found:\n" + inviteViaEmailNigeriaFound);
                }
                // Expected shape of invite_via_sms_message_table.
                HashMap<String, androidx.room.util.TableInfo.Column> inviteViaSmsColumns = new HashMap<>(3);
                inviteViaSmsColumns.put("invite_via_sms_row_id",
                        new androidx.room.util.TableInfo.Column("invite_via_sms_row_id", "INTEGER", true, 1, null, 1));
                inviteViaSmsColumns.put("invite_via_sms_language",
                        new androidx.room.util.TableInfo.Column("invite_via_sms_language", "TEXT", false, 0, null, 1));
                inviteViaSmsColumns.put("invite_via_sms_message",
                        new androidx.room.util.TableInfo.Column("invite_via_sms_message", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> inviteViaSmsForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> inviteViaSmsIndices = new HashSet<>(0);
                androidx.room.util.TableInfo inviteViaSmsExpected = new androidx.room.util.TableInfo("invite_via_sms_message_table", inviteViaSmsColumns, inviteViaSmsForeignKeys, inviteViaSmsIndices);
                androidx.room.util.TableInfo inviteViaSmsFound = androidx.room.util.TableInfo.read(db, "invite_via_sms_message_table");
                if (!inviteViaSmsExpected.equals(inviteViaSmsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "invite_via_sms_message_table(com.torlarex.storagelib.db.entities.assorteddatadb.InviteViaSmsMessageDSO).\n Expected:\n"
                            + inviteViaSmsExpected + "\n Found:\n" + inviteViaSmsFound);
                }
                // Expected shape of invite_via_sms_nigeria_remit_message_table.
                HashMap<String, androidx.room.util.TableInfo.Column> inviteViaSmsNigeriaColumns = new HashMap<>(3);
                inviteViaSmsNigeriaColumns.put("invite_via_sms_nigeria_remit_row_id",
                        new androidx.room.util.TableInfo.Column("invite_via_sms_nigeria_remit_row_id", "INTEGER", true, 1, null, 1));
                inviteViaSmsNigeriaColumns.put("invite_via_sms_nigeria_remit_language",
                        new androidx.room.util.TableInfo.Column("invite_via_sms_nigeria_remit_language", "TEXT", false, 0, null, 1));
                inviteViaSmsNigeriaColumns.put("invite_via_sms_nigeria_remit_message",
                        new androidx.room.util.TableInfo.Column("invite_via_sms_nigeria_remit_message", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> inviteViaSmsNigeriaForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> inviteViaSmsNigeriaIndices = new HashSet<>(0);
                androidx.room.util.TableInfo inviteViaSmsNigeriaExpected = new androidx.room.util.TableInfo("invite_via_sms_nigeria_remit_message_table", inviteViaSmsNigeriaColumns, inviteViaSmsNigeriaForeignKeys, inviteViaSmsNigeriaIndices);
                androidx.room.util.TableInfo inviteViaSmsNigeriaFound = androidx.room.util.TableInfo.read(db, "invite_via_sms_nigeria_remit_message_table");
                if (!inviteViaSmsNigeriaExpected.equals(inviteViaSmsNigeriaFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "invite_via_sms_nigeria_remit_message_table(com.torlarex.storagelib.db.entities.assorteddatadb.InviteViaSmsForNigeriaRemitMessageDSO).\n Expected:\n"
                            + inviteViaSmsNigeriaExpected + "\n Found:\n" + inviteViaSmsNigeriaFound);
                }
                // Expected shape of shops_table, with the unique index on id and source.
                HashMap<String, androidx.room.util.TableInfo.Column> shopsColumns = new HashMap<>(12);
                shopsColumns.put("shops_id_and_source",
                        new androidx.room.util.TableInfo.Column("shops_id_and_source", "TEXT", true, 1, null, 1));
                shopsColumns.put("shops_id", new androidx.room.util.TableInfo.Column("shops_id", "TEXT", true, 0, null, 1));
                shopsColumns.put("shops_source", new androidx.room.util.TableInfo.Column("shops_source", "TEXT", true, 0, null, 1));
                shopsColumns.put("shops_country_code",
                        new androidx.room.util.TableInfo.Column("shops_country_code", "TEXT", false, 0, null, 1));
                shopsColumns.put("shops_name", new androidx.room.util.TableInfo.Column("shops_name", "TEXT", false, 0, null, 1));
                shopsColumns.put("shops_has_details",
                        new androidx.room.util.TableInfo.Column("shops_has_details", "INTEGER", true, 0, null, 1));
                shopsColumns.put("shops_premium", new androidx.room.util.TableInfo.Column("shops_premium", "INTEGER", false, 0, null, 1));
                shopsColumns.put("shops_logo_url", new androidx.room.util.TableInfo.Column("shops_logo_url", "TEXT", false, 0, null, 1));
                shopsColumns.put("shops_redirect_url",
                        new androidx.room.util.TableInfo.Column("shops_redirect_url", "TEXT", false, 0, null, 1));
                shopsColumns.put("shops_total_sharing_cashback_max_amount",
                        new androidx.room.util.TableInfo.Column("shops_total_sharing_cashback_max_amount", "REAL", false, 0, null, 1));
                shopsColumns.put("shops_total_sharing_cashback_max_percentage",
                        new androidx.room.util.TableInfo.Column("shops_total_sharing_cashback_max_percentage", "REAL", false, 0, null, 1));
                shopsColumns.put("shops_total_sharing_currency",
                        new androidx.room.util.TableInfo.Column("shops_total_sharing_currency", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> shopsForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> shopsIndices = new HashSet<>(1);
                // Unique index expected over shops_id then shops_source.
                shopsIndices.add(new androidx.room.util.TableInfo.Index("idx_shop_id_and_source", true,
                        Arrays.asList(new String[]{"shops_id", "shops_source"})));
                androidx.room.util.TableInfo shopsExpected = new androidx.room.util.TableInfo("shops_table", shopsColumns, shopsForeignKeys, shopsIndices);
                androidx.room.util.TableInfo shopsFound = androidx.room.util.TableInfo.read(db, "shops_table");
                if (!shopsExpected.equals(shopsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "shops_table(com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopDSO).\n Expected:\n"
                            + shopsExpected + "\n Found:\n" + shopsFound);
                }
                // Expected shape of shop_details_all_cashbacks_table, with its cascade foreign key
                // to the shop's combined key.
                HashMap<String, androidx.room.util.TableInfo.Column> shopDetailsAllCashbacksColumns = new HashMap<>(6);
                shopDetailsAllCashbacksColumns.put("shops_details_all_cashbacks_row_id",
                        new androidx.room.util.TableInfo.Column("shops_details_all_cashbacks_row_id", "INTEGER", true, 1, null, 1));
                shopDetailsAllCashbacksColumns.put("shops_details_all_cashbacks_shop_id_and_source",
                        new androidx.room.util.TableInfo.Column("shops_details_all_cashbacks_shop_id_and_source", "TEXT", true, 0, null, 1));
                shopDetailsAllCashbacksColumns.put("shops_details_all_cashbacks_category_names",
                        new androidx.room.util.TableInfo.Column("shops_details_all_cashbacks_category_names", "TEXT", false, 0, null, 1));
                shopDetailsAllCashbacksColumns.put("shops_details_all_cashbacks_max_amount",
                        new androidx.room.util.TableInfo.Column("shops_details_all_cashbacks_max_amount", "REAL", false, 0, null, 1));
                shopDetailsAllCashbacksColumns.put("shops_details_all_cashbacks_max_percentage",
                        new androidx.room.util.TableInfo.Column("shops_details_all_cashbacks_max_percentage", "REAL", false, 0, null, 1));
                shopDetailsAllCashbacksColumns.put("shops_details_all_cashbacks_currency",
                        new androidx.room.util.TableInfo.Column("shops_details_all_cashbacks_currency", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> shopDetailsAllCashbacksForeignKeys = new HashSet<>(1);
                shopDetailsAllCashbacksForeignKeys.add(new androidx.room.util.TableInfo.ForeignKey("shops_table", "CASCADE", "NO ACTION",
                        Arrays.asList(new String[]{"shops_details_all_cashbacks_shop_id_and_source"}),
                        Arrays.asList(new String[]{"shops_id_and_source"})));
                HashSet<androidx.room.util.TableInfo.Index> shopDetailsAllCashbacksIndices = new HashSet<>(1);
                shopDetailsAllCashbacksIndices.add(new androidx.room.util.TableInfo.Index("idx_shop_details_all_cashbacks_shop_id_and_source", false,
                        Arrays.asList(new String[]{"shops_details_all_cashbacks_shop_id_and_source"})));
                androidx.room.util.TableInfo shopDetailsAllCashbacksExpected = new androidx.room.util.TableInfo("shop_details_all_cashbacks_table", shopDetailsAllCashbacksColumns, shopDetailsAllCashbacksForeignKeys, shopDetailsAllCashbacksIndices);
                androidx.room.util.TableInfo shopDetailsAllCashbacksFound = androidx.room.util.TableInfo.read(db, "shop_details_all_cashbacks_table");
                if (!shopDetailsAllCashbacksExpected.equals(shopDetailsAllCashbacksFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "shop_details_all_cashbacks_table(com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopDetailsAllCashBacksDSO).\n Expected:\n"
                            + shopDetailsAllCashbacksExpected + "\n Found:\n" + shopDetailsAllCashbacksFound);
                }
                // Expected shape of contact_avatar_metadata; the DSO class in its error message is
                // in the avatarbitmapsdb entities package, unlike most of the others.
                HashMap<String, androidx.room.util.TableInfo.Column> contactAvatarMetadataColumns = new HashMap<>(2);
                contactAvatarMetadataColumns.put("contact_avatar_metadata_username",
                        new androidx.room.util.TableInfo.Column("contact_avatar_metadata_username", "TEXT", true, 1, null, 1));
                contactAvatarMetadataColumns.put("contact_avatar_metadata_etag",
                        new androidx.room.util.TableInfo.Column("contact_avatar_metadata_etag", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> contactAvatarMetadataForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> contactAvatarMetadataIndices = new HashSet<>(0);
                androidx.room.util.TableInfo contactAvatarMetadataExpected = new androidx.room.util.TableInfo("contact_avatar_metadata", contactAvatarMetadataColumns, contactAvatarMetadataForeignKeys, contactAvatarMetadataIndices);
                androidx.room.util.TableInfo contactAvatarMetadataFound = androidx.room.util.TableInfo.read(db, "contact_avatar_metadata");
                if (!contactAvatarMetadataExpected.equals(contactAvatarMetadataFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "contact_avatar_metadata(com.torlarex.storagelib.db.entities.avatarbitmapsdb.ContactAvatarMetadataDSO).\n Expected:\n"
                            + contactAvatarMetadataExpected + "\n Found:\n" + contactAvatarMetadataFound);
                }
                // Expected shape of gc_avatar_metadata, also reported with an avatarbitmapsdb DSO
                // class name.
                HashMap<String, androidx.room.util.TableInfo.Column> gcAvatarMetadataColumns = new HashMap<>(2);
                gcAvatarMetadataColumns.put("gc_avatar_metadata_gc_id",
                        new androidx.room.util.TableInfo.Column("gc_avatar_metadata_gc_id", "TEXT", true, 1, null, 1));
                gcAvatarMetadataColumns.put("gc_avatar_metadata_etag",
                        new androidx.room.util.TableInfo.Column("gc_avatar_metadata_etag", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> gcAvatarMetadataForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> gcAvatarMetadataIndices = new HashSet<>(0);
                androidx.room.util.TableInfo gcAvatarMetadataExpected = new androidx.room.util.TableInfo("gc_avatar_metadata", gcAvatarMetadataColumns, gcAvatarMetadataForeignKeys, gcAvatarMetadataIndices);
                androidx.room.util.TableInfo gcAvatarMetadataFound = androidx.room.util.TableInfo.read(db, "gc_avatar_metadata");
                if (!gcAvatarMetadataExpected.equals(gcAvatarMetadataFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "gc_avatar_metadata(com.torlarex.storagelib.db.entities.avatarbitmapsdb.GCAvatarMetadataDSO).\n Expected:\n"
                            + gcAvatarMetadataExpected + "\n Found:\n" + gcAvatarMetadataFound);
                }
                // Expected shape of ubi_daily_reward_table.
                HashMap<String, androidx.room.util.TableInfo.Column> ubiDailyRewardColumns = new HashMap<>(4);
                ubiDailyRewardColumns.put("ubi_daily_reward_row_id",
                        new androidx.room.util.TableInfo.Column("ubi_daily_reward_row_id", "INTEGER", true, 1, null, 1));
                ubiDailyRewardColumns.put("ubi_daily_reward_status",
                        new androidx.room.util.TableInfo.Column("ubi_daily_reward_status", "TEXT", true, 0, null, 1));
                ubiDailyRewardColumns.put("ubi_daily_reward_target_time",
                        new androidx.room.util.TableInfo.Column("ubi_daily_reward_target_time", "INTEGER", true, 0, null, 1));
                ubiDailyRewardColumns.put("ubi_daily_reward_target_time_iso",
                        new androidx.room.util.TableInfo.Column("ubi_daily_reward_target_time_iso", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> ubiDailyRewardForeignKeys = new HashSet<>(0);
                HashSet<androidx.room.util.TableInfo.Index> ubiDailyRewardIndices = new HashSet<>(0);
                androidx.room.util.TableInfo ubiDailyRewardExpected = new androidx.room.util.TableInfo("ubi_daily_reward_table", ubiDailyRewardColumns, ubiDailyRewardForeignKeys, ubiDailyRewardIndices);
                androidx.room.util.TableInfo ubiDailyRewardFound = androidx.room.util.TableInfo.read(db, "ubi_daily_reward_table");
                if (!ubiDailyRewardExpected.equals(ubiDailyRewardFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "ubi_daily_reward_table(com.torlarex.storagelib.db.entities.assorteddatadb.ubi.UbiDailyRewardDSO).\n Expected:\n"
                            + ubiDailyRewardExpected + "\n Found:\n" + ubiDailyRewardFound);
                }
                // Expected shape of ubi_daily_reward_records_table, with its cascade foreign key
                // to the parent reward row.
                HashMap<String, androidx.room.util.TableInfo.Column> ubiDailyRewardRecordsColumns = new HashMap<>(6);
                ubiDailyRewardRecordsColumns.put("ubi_daily_reward_records_row_id",
                        new androidx.room.util.TableInfo.Column("ubi_daily_reward_records_row_id", "INTEGER", true, 1, null, 1));
                ubiDailyRewardRecordsColumns.put("ubi_daily_reward_records_parent_id",
                        new androidx.room.util.TableInfo.Column("ubi_daily_reward_records_parent_id", "INTEGER", true, 0, null, 1));
                ubiDailyRewardRecordsColumns.put("ubi_daily_reward_records_record_type",
                        new androidx.room.util.TableInfo.Column("ubi_daily_reward_records_record_type", "TEXT", true, 0, null, 1));
                ubiDailyRewardRecordsColumns.put("ubi_daily_reward_records_tx_type",
                        new androidx.room.util.TableInfo.Column("ubi_daily_reward_records_tx_type", "TEXT", false, 0, null, 1));
                ubiDailyRewardRecordsColumns.put("ubi_daily_reward_records_amount",
                        new androidx.room.util.TableInfo.Column("ubi_daily_reward_records_amount", "REAL", false, 0, null, 1));
                ubiDailyRewardRecordsColumns.put("ubi_daily_reward_records_do_good_amount",
                        new androidx.room.util.TableInfo.Column("ubi_daily_reward_records_do_good_amount", "REAL", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> ubiDailyRewardRecordsForeignKeys = new HashSet<>(1);
                ubiDailyRewardRecordsForeignKeys.add(new androidx.room.util.TableInfo.ForeignKey("ubi_daily_reward_table", "CASCADE", "NO ACTION",
                        Arrays.asList(new String[]{"ubi_daily_reward_records_parent_id"}),
                        Arrays.asList(new String[]{"ubi_daily_reward_row_id"})));
                HashSet<androidx.room.util.TableInfo.Index> ubiDailyRewardRecordsIndices = new HashSet<>(1);
                ubiDailyRewardRecordsIndices.add(new androidx.room.util.TableInfo.Index("idx_ubi_daily_reward_record_parent_id", false,
                        Arrays.asList(new String[]{"ubi_daily_reward_records_parent_id"})));
                androidx.room.util.TableInfo ubiDailyRewardRecordsExpected = new androidx.room.util.TableInfo("ubi_daily_reward_records_table", ubiDailyRewardRecordsColumns, ubiDailyRewardRecordsForeignKeys, ubiDailyRewardRecordsIndices);
                androidx.room.util.TableInfo ubiDailyRewardRecordsFound = androidx.room.util.TableInfo.read(db, "ubi_daily_reward_records_table");
                if (!ubiDailyRewardRecordsExpected.equals(ubiDailyRewardRecordsFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false,
                            "ubi_daily_reward_records_table(com.torlarex.storagelib.db.entities.assorteddatadb.ubi.UbiDailyRewardRecordDSO).\n Expected:\n"
                            + ubiDailyRewardRecordsExpected + "\n Found:\n" + ubiDailyRewardRecordsFound);
                }
                // Reached only when every table matched, and Room then accepts the file.
                return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
            }
        }, "28c201e3a637423da760a7cd4c1dba10", "1ba6c7edf0bc3570f2388d8db39547f4");
        // Wraps the RoomOpenHelper as the callback of a plain SupportSQLiteOpenHelper
        // configuration carrying the context and file name from the Room configuration.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration builder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        // The factory chosen in the Room configuration builds the actual helper, so a custom
        // factory receives this callback unchanged.
        return configuration.sqliteOpenHelperFactory.create(builder);
    }
}
