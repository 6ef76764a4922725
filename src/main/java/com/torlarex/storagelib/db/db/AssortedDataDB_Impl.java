package com.torlarex.storagelib.db.db;

import com.torlarex.storagelib.db.dao.assorteddatadb.AddressBookContactDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AddressBookContactDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.AdProfileDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AdsConfigDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ApiVersionsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AssortedItemDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AssortedRecordDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AssortedRecordDao2;
import com.torlarex.storagelib.db.dao.assorteddatadb.AutoDonationsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AutoDonationsDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.AvatarBitmapDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AvatarBitmapDao2;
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
import com.torlarex.storagelib.db.dao.assorteddatadb.ConversationDataDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ConversationSearchDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaEmailMessageDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaEmailNigeriaRemitMessageDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaSmsMessageDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.KeyedEntityDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.LookupDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.MiscDataDao2;
import com.torlarex.storagelib.db.dao.assorteddatadb.RecentStickerDao;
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
import com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ParticipantDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.countries.CountryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.countries.CountryQueryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.countries.PhonePrefixDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningSourceDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningsTabDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningsTabWithSourcesDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatDaoBase;
import com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatParticipantDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards.LeaderboardDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards.LeaderboardQueryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards.UserDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactDetailsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactEmailDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactMethodDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactPhoneDao;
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
import com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.UserProfilesDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.UserProfilesDaoImpl;

/*
 * Each DAO accessor creates its implementation lazily, guarded by double-checked locking.
 */
public final class AssortedDataDB_Impl extends AssortedDataDB {
  /**
   * Every cached DAO field is volatile so that a thread taking the unlocked fast path sees a fully
   * constructed object. Without it, the Java memory model allows another thread to observe the
   * non-null reference before the constructor's writes are visible. The fields start null and are
   * never cleared here, so each one is assigned at most once per database instance.
   */
  private volatile UserRecordDao _userRecordDao;

  private volatile DailyRewardDao _dailyRewardDao;

  private volatile RecentStickerDao _recentStickerDao;

  private volatile DailyRewardRecordDao _dailyRewardRecordDao;

  private volatile SettingsRowDao _settingsRowDao;

  private volatile AutoDonationsDao _autoDonationsDao;

  private volatile CharitiesDao _charitiesDao;

  private volatile AssortedRecordDao2 _assortedRecordDao2;

  private volatile KeyedEntityDao _keyedEntityDao;

  private volatile ShopItemListDao _shopItemListDao;

  private volatile BlockedContactsDao _blockedContactsDao;

  private volatile LeaderboardDao _leaderboardDao;

  private volatile LeaderboardQueryDao _leaderboardQueryDao;

  private volatile UserDao _userDao;

  private volatile ConversationDataDao _conversationDataDao;

  private volatile NetworkContactDao _networkContactDao;

  private volatile NetworkContactDetailsDao _networkContactDetailsDao;

  private volatile NetworkContactMethodDao _networkContactMethodDao;

  private volatile NetworkContactPhoneDao _networkContactPhoneDao;

  private volatile NetworkContactEmailDao _networkContactEmailDao;

  private volatile EarningSourceDao _earningSourceDao;

  private volatile EarningsTabDao _earningsTabDao;

  private volatile EarningsTabWithSourcesDao _earningsTabWithSourcesDao;

  private volatile AddressBookContactDao _addressBookContactDao;

  private volatile UserProfilesDao _userProfilesDao;

  private volatile UserProfileQueryDao _userProfileQueryDao;

  private volatile PhoneDao _phoneDao;

  private volatile UserProfileSummaryDao _userProfileSummaryDao;

  private volatile GroupChatDao _groupChatDao;

  private volatile GroupChatParticipantDao _groupChatParticipantDao;

  private volatile GroupChatDaoBase _groupChatDaoBase;

  private volatile ShopPagingDao _shopPagingDao;

  private volatile CountryDao _countryDao;

  private volatile CountryQueryDao _countryQueryDao;

  private volatile PhonePrefixDao _phonePrefixDao;

  private volatile ConversationDao _conversationDao;

  private volatile ConversationWithParticipantsDao _conversationWithParticipantsDao;

  private volatile ParticipantDao _participantDao;

  private volatile ChatEventDao _chatEventDao;

  private volatile ChatEventDao3 _chatEventDao3;

  private volatile InviteViaEmailMessageDao _inviteViaEmailMessageDao;

  private volatile AssortedItemDao _assortedItemDao;

  private volatile InviteViaEmailNigeriaRemitMessageDao _inviteViaEmailNigeriaRemitMessageDao;

  private volatile ApiVersionsDao _apiVersionsDao;

  private volatile InviteViaSmsMessageDao _inviteViaSmsMessageDao;

  private volatile SettingsProvider _settingsProvider;

  private volatile TournamentDao _tournamentDao;

  private volatile MiscDataDao2 _miscDataDao2;

  private volatile ShopListingDao _shopListingDao;

  private volatile AssortedRecordDao _assortedRecordDao;

  private volatile TournamentParticipantDao _tournamentParticipantDao;

  private volatile LookupDao _lookupDao;

  private volatile SettingsDao _settingsDao;

  private volatile RosterEntryDao _rosterEntryDao;

  private volatile AwardsCategoryDao _awardsCategoryDao;

  private volatile BatchInsertDao _batchInsertDao;

  private volatile AwardsDao _awardsDao;

  private volatile ContactDetailsDao _contactDetailsDao;

  private volatile AwardsCategoryDao2 _awardsCategoryDao2;

  private volatile AdsConfigDao _adsConfigDao;

  private volatile ShopDao _shopDao;

  private volatile AdProfileDao _adProfileDao;

  private volatile AvatarBitmapDao _avatarBitmapDao;

  private volatile WaterfallsConfigDao _waterfallsConfigDao;

  private volatile AvatarBitmapDao2 _avatarBitmapDao2;

  private volatile RequestMetadataDao _requestMetadataDao;

  private volatile UserProfileDao _userProfileDao;

  /**
   * Returns the same WaterfallsConfigDao for the life of this database: the first caller creates
   * it and later callers reuse it. Every accessor below follows this shape, and a new one should
   * copy it exactly, including the volatile field and the second null check inside the lock.
   */
  @Override
  public WaterfallsConfigDao getWaterfallsConfigDao() {
    // Fast path: once the DAO exists, this volatile read returns it without taking the lock on
    // every call.
    if (_waterfallsConfigDao != null) {
      return _waterfallsConfigDao;
    } else {
      // Every accessor locks on this database object, so the first creation of any two DAOs is
      // serialized. Any other code synchronizing on the same instance also waits behind them. The
      // monitor is reentrant, so a DAO constructor that calls another accessor on the same thread
      // does not block itself.
      synchronized(this) {
        // Re-checked under the lock because two threads can both see null at the outer check.
        // Without it, the second thread to get the lock would build a second instance and
        // overwrite the first, and callers would end up holding different objects.
        if(_waterfallsConfigDao == null) {
          // The implementation receives this database, so the cached DAO is bound to this instance
          // and is never shared with another database object.
          _waterfallsConfigDao = new WaterfallsConfigDao_Impl(this);
        }
        // The field is read again here rather than returning a local, so the caller gets whichever
        // instance was stored first, including one created by a thread that held the lock earlier.
        return _waterfallsConfigDao;
      }
    }
  }

  /**
   * Callers only ever see the field's declared interface type; the object stored may be any class
   * that implements it, and swapping the class constructed inside the lock does not change the
   * getter's signature.
   */
  @Override
  public ChatEventDao3 getChatEventDao3() {
    if (_chatEventDao3 != null) {
      return _chatEventDao3;
    } else {
      synchronized(this) {
        if(_chatEventDao3 == null) {
          _chatEventDao3 = new ReplyEventsDaoImpl(this);
        }
        return _chatEventDao3;
      }
    }
  }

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

  @Override
  public BatchInsertDao getBatchInsertDao() {
    if (_batchInsertDao != null) {
      return _batchInsertDao;
    } else {
      synchronized(this) {
        if(_batchInsertDao == null) {
          _batchInsertDao = new RosterGroupsDaoImpl(this);
        }
        return _batchInsertDao;
      }
    }
  }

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
   * The getter name differs from the field it caches: this accessor reads and fills
   * _dailyRewardDao, which is the field to look at when tracing where its instance lives.
   */
  @Override
  public DailyRewardDao getUbiDao() {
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

  @Override
  public ChatEventDao getChatEventDao() {
    if (_chatEventDao != null) {
      return _chatEventDao;
    } else {
      synchronized(this) {
        if(_chatEventDao == null) {
          _chatEventDao = new ChatEventDao2(this);
        }
        return _chatEventDao;
      }
    }
  }

  @Override
  public UserProfilesDao getUserProfilesDao() {
    if (_userProfilesDao != null) {
      return _userProfilesDao;
    } else {
      synchronized(this) {
        if(_userProfilesDao == null) {
          _userProfilesDao = new UserProfilesDaoImpl(this);
        }
        return _userProfilesDao;
      }
    }
  }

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

  @Override
  public ConversationDao getConversationDao() {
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

  @Override
  public LookupDao getLookupDao() {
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
}
