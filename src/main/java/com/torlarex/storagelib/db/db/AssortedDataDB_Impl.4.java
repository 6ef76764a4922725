package com.torlarex.storagelib.db.db;

import com.torlarex.storagelib.db.dao.assorteddatadb.AdPlacementDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.AdProfileDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AdProfileDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.AdsConfigDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ApiVersionsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ApiVersionsDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.AssortedRecordDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AssortedRecordDao2;
import com.torlarex.storagelib.db.dao.assorteddatadb.AwardsCategoryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AwardsCategoryDao2;
import com.torlarex.storagelib.db.dao.assorteddatadb.AwardsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AvatarBitmapDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AvatarBitmapDao2;
import com.torlarex.storagelib.db.dao.assorteddatadb.CacheDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ChatEventDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ChatEventDao3;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaEmailMessageDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaEmailMessageDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaEmailNigeriaRemitMessageDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaSmsMessageDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaSmsMessageDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaSmsNigeriaRemitMessageDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.KeyedEntityDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.MiscDataDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.MiscDataDao2;
import com.torlarex.storagelib.db.dao.assorteddatadb.MwnNotificationsDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.PersonalInfoAccountFlagsDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.PersonalInfoDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.PersonalInfoDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.PromotionsDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.RecentEmoticonDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.RecentStickerDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.RecentStickerDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.RequestMetadataDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.SettingsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.SettingsProvider;
import com.torlarex.storagelib.db.dao.assorteddatadb.ShopDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ShopItemListDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ShopListingDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.TournamentDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.TournamentParticipantDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.UserRecordDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.WaterfallsConfigDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ConversationDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ConversationWithParticipantsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ParticipantDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.countries.PhonePrefixDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards.LeaderboardDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards.LeaderboardDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards.LeaderboardDaoImpl2;
import com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards.LeaderboardQueryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards.UserDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards.UserDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.ContactDetailsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactDaoImpl2;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactEmailDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactEmailDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactMethodDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactMethodDaoImpl;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactPhoneDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactPhoneDaoImpl;

/**
 * One lazily created DAO per field, each bound to this database instance. Every getter follows the
 * same double-checked pattern under the same lock (this). Two threads asking for different DAOs
 * for the first time therefore wait on each other. Once a field is set, no code here replaces or
 * clears it.
 */
public final class AssortedDataDB_Impl extends AssortedDataDB {
  /**
   * Every DAO field is volatile so the unlocked null check in a getter sees either null or a fully
   * constructed object. Without it, a thread could read the reference before the constructor's
   * writes become visible.
   */
  private volatile UserRecordDao _userRecordDao;

  private volatile ShopListingDao _shopListingDao;

  private volatile WaterfallsConfigDao _waterfallsConfigDao;

  private volatile MiscDataDao2 _miscDataDao2;

  private volatile AvatarBitmapDao2 _avatarBitmapDao2;

  private volatile ShopItemListDao _shopItemListDao;

  private volatile ApiVersionsDao _apiVersionsDao;

  private volatile AssortedRecordDao _assortedRecordDao;

  private volatile InviteViaEmailMessageDao _inviteViaEmailMessageDao;

  private volatile InviteViaSmsMessageDao _inviteViaSmsMessageDao;

  private volatile KeyedEntityDao _keyedEntityDao;

  private volatile RecentStickerDao _recentStickerDao;

  private volatile InviteViaEmailNigeriaRemitMessageDao _inviteViaEmailNigeriaRemitMessageDao;

  private volatile SettingsProvider _settingsProvider;

  private volatile TournamentParticipantDao _tournamentParticipantDao;

  private volatile AssortedRecordDao2 _assortedRecordDao2;

  private volatile AvatarBitmapDao _avatarBitmapDao;

  private volatile SettingsDao _settingsDao;

  private volatile AwardsCategoryDao _awardsCategoryDao;

  private volatile TournamentDao _tournamentDao;

  private volatile AdProfileDao _adProfileDao;

  private volatile AdsConfigDao _adsConfigDao;

  private volatile AwardsDao _awardsDao;

  private volatile ShopDao _shopDao;

  private volatile AwardsCategoryDao2 _awardsCategoryDao2;

  private volatile CacheDao _cacheDao;

  private volatile RequestMetadataDao _requestMetadataDao;

  private volatile PhonePrefixDao _phonePrefixDao;

  private volatile NetworkContactEmailDao _networkContactEmailDao;

  private volatile NetworkContactPhoneDao _networkContactPhoneDao;

  private volatile NetworkContactDao _networkContactDao;

  private volatile NetworkContactMethodDao _networkContactMethodDao;

  private volatile ContactDetailsDao _contactDetailsDao;

  private volatile LeaderboardDao _leaderboardDao;

  private volatile UserDao _userDao;

  private volatile LeaderboardQueryDao _leaderboardQueryDao;

  private volatile ConversationDao _conversationDao;

  private volatile ConversationWithParticipantsDao _conversationWithParticipantsDao;

  private volatile ParticipantDao _participantDao;

  private volatile ChatEventDao _chatEventDao;

  private volatile ChatEventDao3 _chatEventDao3;

  /**
   * Returns the one InviteViaEmailMessageDao for this database, creating it on first use. The
   * result is never null, and every later call returns the same object.
   */
  @Override
  public InviteViaEmailMessageDao getInviteViaEmailMessageDao() {
    // Fast path: after the first successful call, reads take no lock.
    if (_inviteViaEmailMessageDao != null) {
      return _inviteViaEmailMessageDao;
    } else {
      // The lock is the database object itself, shared with every other getter, rather than a lock
      // per field.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and acquiring the lock. Skipping this would build a second instance and
        // overwrite the first one some callers already hold.
        if(_inviteViaEmailMessageDao == null) {
          _inviteViaEmailMessageDao = new InviteViaEmailMessageDaoImpl(this);
        }
        // Returned while still holding the lock, so the caller gets the same instance every other
        // thread sees.
        return _inviteViaEmailMessageDao;
      }
    }
  }

  @Override
  public SettingsDao getSettingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          // The field is typed SettingsDao, but the object built is
          // InviteViaSmsNigeriaRemitMessageDaoImpl. Callers reach it only through the SettingsDao
          // interface, so swapping the class here changes what every SettingsDao caller gets.
          _settingsDao = new InviteViaSmsNigeriaRemitMessageDaoImpl(this);
        }
        return _settingsDao;
      }
    }
  }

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

  @Override
  public LeaderboardQueryDao getLeaderboardQueryDao() {
    if (_leaderboardQueryDao != null) {
      return _leaderboardQueryDao;
    } else {
      synchronized(this) {
        if(_leaderboardQueryDao == null) {
          // LeaderboardQueryDao is served by LeaderboardDaoImpl2. This is a separate object from
          // the LeaderboardDaoImpl held in _leaderboardDao, even though both are created with this
          // database.
          _leaderboardQueryDao = new LeaderboardDaoImpl2(this);
        }
        return _leaderboardQueryDao;
      }
    }
  }

  @Override
  public KeyedEntityDao getKeyedEntityDao() {
    if (_keyedEntityDao != null) {
      return _keyedEntityDao;
    } else {
      synchronized(this) {
        if(_keyedEntityDao == null) {
          // The interface is KeyedEntityDao and the object built is MiscDataDao. The class here
          // and the field type are independent, so each must be changed deliberately.
          _keyedEntityDao = new MiscDataDao(this);
        }
        return _keyedEntityDao;
      }
    }
  }

  @Override
  public ShopItemListDao getShopItemListDao() {
    if (_shopItemListDao != null) {
      return _shopItemListDao;
    } else {
      synchronized(this) {
        if(_shopItemListDao == null) {
          // ShopItemListDao is backed by MwnNotificationsDaoImpl. Callers only see the
          // ShopItemListDao interface.
          _shopItemListDao = new MwnNotificationsDaoImpl(this);
        }
        return _shopItemListDao;
      }
    }
  }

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

  @Override
  public ContactDetailsDao getContactDetailsDao() {
    if (_contactDetailsDao != null) {
      return _contactDetailsDao;
    } else {
      synchronized(this) {
        if(_contactDetailsDao == null) {
          // ContactDetailsDao is backed by NetworkContactDaoImpl2, which is a different object
          // from the NetworkContactDaoImpl stored in _networkContactDao.
          _contactDetailsDao = new NetworkContactDaoImpl2(this);
        }
        return _contactDetailsDao;
      }
    }
  }

  @Override
  public AssortedRecordDao getAssortedRecordDao() {
    if (_assortedRecordDao != null) {
      return _assortedRecordDao;
    } else {
      synchronized(this) {
        if(_assortedRecordDao == null) {
          // AssortedRecordDao is backed by PersonalInfoAccountFlagsDaoImpl. Callers only see the
          // AssortedRecordDao interface.
          _assortedRecordDao = new PersonalInfoAccountFlagsDaoImpl(this);
        }
        return _assortedRecordDao;
      }
    }
  }

  @Override
  public MiscDataDao2 getMiscDataDao2() {
    if (_miscDataDao2 != null) {
      return _miscDataDao2;
    } else {
      synchronized(this) {
        if(_miscDataDao2 == null) {
          // MiscDataDao2 is backed by PersonalInfoDaoImpl. This is separate from the
          // PersonalInfoDao instance that getSettingsProvider creates.
          _miscDataDao2 = new PersonalInfoDaoImpl(this);
        }
        return _miscDataDao2;
      }
    }
  }

  @Override
  public SettingsProvider getSettingsProvider() {
    if (_settingsProvider != null) {
      return _settingsProvider;
    } else {
      synchronized(this) {
        if(_settingsProvider == null) {
          // SettingsProvider is backed by PersonalInfoDao. Callers only see the SettingsProvider
          // interface.
          _settingsProvider = new PersonalInfoDao(this);
        }
        return _settingsProvider;
      }
    }
  }

  @Override
  public AssortedRecordDao2 getAssortedRecordDao2() {
    if (_assortedRecordDao2 != null) {
      return _assortedRecordDao2;
    } else {
      synchronized(this) {
        if(_assortedRecordDao2 == null) {
          // AssortedRecordDao2 is backed by PromotionsDaoImpl. Callers only see the
          // AssortedRecordDao2 interface.
          _assortedRecordDao2 = new PromotionsDaoImpl(this);
        }
        return _assortedRecordDao2;
      }
    }
  }

  @Override
  public AdsConfigDao getAdsConfigDao() {
    if (_adsConfigDao != null) {
      return _adsConfigDao;
    } else {
      synchronized(this) {
        if(_adsConfigDao == null) {
          // AdsConfigDao is backed by AdPlacementDaoImpl. Callers only see the AdsConfigDao
          // interface.
          _adsConfigDao = new AdPlacementDaoImpl(this);
        }
        return _adsConfigDao;
      }
    }
  }

  @Override
  public UserRecordDao getUserRecordDao() {
    if (_userRecordDao != null) {
      return _userRecordDao;
    } else {
      synchronized(this) {
        if(_userRecordDao == null) {
          // UserRecordDao is backed by RecentEmoticonDao. Callers only see the UserRecordDao
          // interface.
          _userRecordDao = new RecentEmoticonDao(this);
        }
        return _userRecordDao;
      }
    }
  }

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

}
