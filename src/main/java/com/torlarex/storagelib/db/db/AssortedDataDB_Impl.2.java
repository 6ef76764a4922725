package com.torlarex.storagelib.db.db;

import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.torlarex.storagelib.db.dao.assorteddatadb.AddressBookContactDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ChatEventDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.DoGoodInfoDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.DoGoodInfoDao_Impl;
import com.torlarex.storagelib.db.dao.assorteddatadb.GcAvatarMetadataDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.GcAvatarMetadataDao_Impl;
import com.torlarex.storagelib.db.dao.assorteddatadb.HistoryEntryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.HistoryEntryDao_Impl;
import com.torlarex.storagelib.db.dao.assorteddatadb.InvitationRequestDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.InvitationRequestDao_Impl;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaEmailMessageDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaEmailNigeriaRemitMessageDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaEmailNigeriaRemitMessageDao_Impl;
import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaSmsMessageDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ReplyEventDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ShopListingDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ShopPagingDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.TournamentDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactPhoneDao;
import java.util.HashMap;
import java.util.Set;

/**
 * Room database implementation. It hands out one DAO instance of each kind per database object and
 * keeps the table list that both clearAllTables and the invalidation tracker use.
 */
public final class AssortedDataDB_Impl extends AssortedDataDB {
  /**
   * Every DAO field is volatile so that a thread taking the unlocked fast path in a getter sees a
   * fully constructed DAO, not a half-published reference.
   */
  private volatile DoGoodInfoDao doGoodInfoDao;

  private volatile InvitationRequestDao invitationRequestDao;

  private volatile com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactEmailDao networkContactEmailDao;

  private volatile NetworkContactPhoneDao networkContactPhoneDao;

  private volatile com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth.NetworkContactDao networkContactDao;

  private volatile com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningsDao earningsDao;

  private volatile com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningsTabDao earningsTabDao;

  private volatile com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningsQueryDao earningsQueryDao;

  private volatile AddressBookContactDao addressBookContactDao;

  private volatile com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.UserProfileDao userProfileDao;

  private volatile com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.UserProfileQueryDao userProfileQueryDao;

  private volatile com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.PhoneDao phoneDao;

  private volatile com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatDao groupChatDao;

  private volatile com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatParticipantDao groupChatParticipantDao;

  private volatile com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatQueryDao groupChatQueryDao;

  private volatile ShopPagingDao shopPagingDao;

  private volatile com.torlarex.storagelib.db.dao.assorteddatadb.countries.CountryDao countryDao;

  private volatile com.torlarex.storagelib.db.dao.assorteddatadb.countries.CountryQueryDao countryQueryDao;

  private volatile com.torlarex.storagelib.db.dao.assorteddatadb.countries.CountryPhonePrefixDao countryPhonePrefixDao;

  private volatile com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ConversationDao conversationDao;

  private volatile com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ConversationWithParticipantsDao conversationWithParticipantsDao;

  private volatile com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ConversationParticipantDao conversationParticipantDao;

  private volatile ChatEventDao chatEventDao;

  private volatile ReplyEventDao replyEventDao;

  private volatile InviteViaEmailMessageDao inviteViaEmailMessageDao;

  private volatile HistoryEntryDao historyEntryDao;

  private volatile InviteViaEmailNigeriaRemitMessageDao inviteViaEmailNigeriaRemitMessageDao;

  private volatile InviteViaSmsMessageDao inviteViaSmsMessageDao;

  private volatile TournamentDao tournamentDao;

  private volatile ShopListingDao shopListingDao;

  private volatile GcAvatarMetadataDao gcAvatarMetadataDao;

  /**
   * Lazily creates the DAO on first use with double-checked locking. The other DAO getters in this
   * class follow the same pattern, so this comment applies to all of them.
   */
  @Override
  public com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ConversationParticipantDao getConversationParticipantDao() {
    // Fast path: once the field is set it is never reassigned, so later calls return without
    // taking the lock.
    if (conversationParticipantDao != null) {
      return conversationParticipantDao;
    } else {
      // Every getter locks on the database object itself. Two threads creating different DAOs for
      // the first time therefore wait on each other, but only during first creation.
      synchronized(this) {
        // This second check inside the lock keeps two racing threads from each building a DAO.
        // Without it, callers could end up holding different instances.
        if(conversationParticipantDao == null) {
          conversationParticipantDao = new com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ConversationParticipantDao_Impl(this);
        }
        // Returning the field from inside the lock means even the thread that lost the race gets
        // the instance the other thread stored.
        return conversationParticipantDao;
      }
    }
  }

  @Override
  public com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ConversationWithParticipantsDao getConversationWithParticipantsDao() {
    if (conversationWithParticipantsDao != null) {
      return conversationWithParticipantsDao;
    } else {
      synchronized(this) {
        if(conversationWithParticipantsDao == null) {
          conversationWithParticipantsDao = new com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ConversationWithParticipantsDao_Impl(this);
        }
        return conversationWithParticipantsDao;
      }
    }
  }

  @Override
  public com.torlarex.storagelib.db.dao.assorteddatadb.countries.CountryDao getCountryDao() {
    if (countryDao != null) {
      return countryDao;
    } else {
      synchronized(this) {
        if(countryDao == null) {
          countryDao = new com.torlarex.storagelib.db.dao.assorteddatadb.countries.CountryDao_Impl(this);
        }
        return countryDao;
      }
    }
  }

  @Override
  public com.torlarex.storagelib.db.dao.assorteddatadb.countries.CountryPhonePrefixDao getCountryPhonePrefixDao() {
    if (countryPhonePrefixDao != null) {
      return countryPhonePrefixDao;
    } else {
      synchronized(this) {
        if(countryPhonePrefixDao == null) {
          countryPhonePrefixDao = new com.torlarex.storagelib.db.dao.assorteddatadb.countries.CountryPhonePrefixDao_Impl(this);
        }
        return countryPhonePrefixDao;
      }
    }
  }

  @Override
  public com.torlarex.storagelib.db.dao.assorteddatadb.countries.CountryQueryDao getCountryQueryDao() {
    if (countryQueryDao != null) {
      return countryQueryDao;
    } else {
      synchronized(this) {
        if(countryQueryDao == null) {
          countryQueryDao = new com.torlarex.storagelib.db.dao.assorteddatadb.countries.CountryQueryDao_Impl(this);
        }
        return countryQueryDao;
      }
    }
  }

  @Override
  public DoGoodInfoDao getDoGoodInfoDao() {
    if (doGoodInfoDao != null) {
      return doGoodInfoDao;
    } else {
      synchronized(this) {
        if(doGoodInfoDao == null) {
          doGoodInfoDao = new DoGoodInfoDao_Impl(this);
        }
        return doGoodInfoDao;
      }
    }
  }

  @Override
  public com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningsDao getEarningsDao() {
    if (earningsDao != null) {
      return earningsDao;
    } else {
      synchronized(this) {
        if(earningsDao == null) {
          earningsDao = new com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningsDao_Impl(this);
        }
        return earningsDao;
      }
    }
  }

  @Override
  public com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningsTabDao getEarningsTabDao() {
    if (earningsTabDao != null) {
      return earningsTabDao;
    } else {
      synchronized(this) {
        if(earningsTabDao == null) {
          earningsTabDao = new com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningsTabDao_Impl(this);
        }
        return earningsTabDao;
      }
    }
  }

  @Override
  public com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningsQueryDao getEarningsQueryDao() {
    if (earningsQueryDao != null) {
      return earningsQueryDao;
    } else {
      synchronized(this) {
        if(earningsQueryDao == null) {
          earningsQueryDao = new com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningsQueryDao_Impl(this);
        }
        return earningsQueryDao;
      }
    }
  }

  @Override
  public GcAvatarMetadataDao getGcAvatarMetadataDao() {
    if (gcAvatarMetadataDao != null) {
      return gcAvatarMetadataDao;
    } else {
      synchronized(this) {
        if(gcAvatarMetadataDao == null) {
          gcAvatarMetadataDao = new GcAvatarMetadataDao_Impl(this);
        }
        return gcAvatarMetadataDao;
      }
    }
  }

  @Override
  public com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatDao getGroupChatDao() {
    if (groupChatDao != null) {
      return groupChatDao;
    } else {
      synchronized(this) {
        if(groupChatDao == null) {
          groupChatDao = new com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatDao_Impl(this);
        }
        return groupChatDao;
      }
    }
  }

  @Override
  public com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatParticipantDao getGroupChatParticipantDao() {
    if (groupChatParticipantDao != null) {
      return groupChatParticipantDao;
    } else {
      synchronized(this) {
        if(groupChatParticipantDao == null) {
          groupChatParticipantDao = new com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatParticipantDao_Impl(this);
        }
        return groupChatParticipantDao;
      }
    }
  }

  @Override
  public com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatQueryDao getGroupChatQueryDao() {
    if (groupChatQueryDao != null) {
      return groupChatQueryDao;
    } else {
      synchronized(this) {
        if(groupChatQueryDao == null) {
          groupChatQueryDao = new com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatQueryDao_Impl(this);
        }
        return groupChatQueryDao;
      }
    }
  }

  /**
   * Deletes every row from every table in one transaction, then compacts the file. Tables are
   * kept, only rows are removed. If any DELETE throws, the whole transaction rolls back and no
   * table is partly cleared.
   */
  @Override
  public void clearAllTables() {
    // Deleting many tables, checkpointing and VACUUM are blocking disk work, so this throws if
    // called on the main thread.
    super.assertNotMainThread();
    // The same connection is used later for the checkpoint and VACUUM after the transaction has
    // ended.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks until commit. This lets the DELETEs below run in any order even
      // when child rows point at parent tables. Without it, deleting a parent before its children
      // could fail mid-transaction.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // This table list must match the one passed to the InvalidationTracker below. A table added
      // to the schema but left out here would survive a clear.
      _db.execSQL("DELETE FROM `history_entries_table`");
      _db.execSQL("DELETE FROM `jabber_api_versions_table`");
      _db.execSQL("DELETE FROM `personal_info_table`");
      _db.execSQL("DELETE FROM `personal_info_account_flags_table`");
      _db.execSQL("DELETE FROM `user_settings_table`");
      _db.execSQL("DELETE FROM `ad_placements_table`");
      _db.execSQL("DELETE FROM `ad_profiles_table`");
      _db.execSQL("DELETE FROM `awards_categories_table`");
      _db.execSQL("DELETE FROM `awards_table`");
      _db.execSQL("DELETE FROM `tournaments_table`");
      _db.execSQL("DELETE FROM `chat_drafts_table`");
      _db.execSQL("DELETE FROM `tournaments_participants_table`");
      _db.execSQL("DELETE FROM `request_metadata_table`");
      _db.execSQL("DELETE FROM `recent_emoticons_table`");
      _db.execSQL("DELETE FROM `recent_stickers_table`");
      _db.execSQL("DELETE FROM `do_good_info_table`");
      _db.execSQL("DELETE FROM `auto_donations_history_table`");
      _db.execSQL("DELETE FROM `roster_table`");
      _db.execSQL("DELETE FROM `roster_groups_table`");
      _db.execSQL("DELETE FROM `contact_details`");
      _db.execSQL("DELETE FROM `charities_table`");
      _db.execSQL("DELETE FROM `promotions_table`");
      _db.execSQL("DELETE FROM `misc_data_table`");
      _db.execSQL("DELETE FROM `mwn_notifications_table`");
      _db.execSQL("DELETE FROM `blocked_contacts_table`");
      _db.execSQL("DELETE FROM `lb_leaderboards_table`");
      _db.execSQL("DELETE FROM `lb_users_table`");
      _db.execSQL("DELETE FROM `invitation_requests_table`");
      _db.execSQL("DELETE FROM `network_contacts_table`");
      _db.execSQL("DELETE FROM `network_contacts_contact_methods_table`");
      _db.execSQL("DELETE FROM `network_contacts_phones_table`");
      _db.execSQL("DELETE FROM `network_contacts_emails_table`");
      _db.execSQL("DELETE FROM `earnings_table`");
      _db.execSQL("DELETE FROM `earnings_tab_table`");
      _db.execSQL("DELETE FROM `address_book_contact_table`");
      _db.execSQL("DELETE FROM `user_profiles_table`");
      _db.execSQL("DELETE FROM `user_profiles_phones_table`");
      _db.execSQL("DELETE FROM `group_chats_table`");
      _db.execSQL("DELETE FROM `group_chats_participants_table`");
      _db.execSQL("DELETE FROM `countries_table`");
      _db.execSQL("DELETE FROM `countries_phone_prefixes_table`");
      _db.execSQL("DELETE FROM `conversations_table`");
      _db.execSQL("DELETE FROM `conversations_participants_table`");
      _db.execSQL("DELETE FROM `chat_events_table`");
      _db.execSQL("DELETE FROM `reply_events_table`");
      _db.execSQL("DELETE FROM `invite_via_email_message_table`");
      _db.execSQL("DELETE FROM `invite_via_email_nigeria_remit_message_table`");
      _db.execSQL("DELETE FROM `invite_via_sms_message_table`");
      _db.execSQL("DELETE FROM `invite_via_sms_nigeria_remit_message_table`");
      _db.execSQL("DELETE FROM `shops_table`");
      _db.execSQL("DELETE FROM `shop_details_all_cashbacks_table`");
      _db.execSQL("DELETE FROM `contact_avatar_metadata`");
      _db.execSQL("DELETE FROM `gc_avatar_metadata`");
      _db.execSQL("DELETE FROM `ubi_daily_reward_table`");
      _db.execSQL("DELETE FROM `ubi_daily_reward_records_table`");
      // Only reached when every DELETE succeeded. If it is skipped, endTransaction rolls back all
      // of the deletes.
      super.setTransactionSuccessful();
    } finally {
      // This block runs whether or not the deletes succeeded, so the checkpoint and VACUUM attempt
      // also happen after a rollback.
      super.endTransaction();
      // Checkpoint the WAL and reclaim space once no transaction is open
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses to VACUUM inside a transaction. If the caller still has an outer
      // transaction open on this connection, the rows are gone but the file is not compacted here.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HistoryEntryDao getHistoryEntryDao() {
    if (historyEntryDao != null) {
      return historyEntryDao;
    } else {
      synchronized(this) {
        if(historyEntryDao == null) {
          historyEntryDao = new HistoryEntryDao_Impl(this);
        }
        return historyEntryDao;
      }
    }
  }

  @Override
  public InvitationRequestDao getInvitationRequestDao() {
    if (invitationRequestDao != null) {
      return invitationRequestDao;
    } else {
      synchronized(this) {
        if(invitationRequestDao == null) {
          invitationRequestDao = new InvitationRequestDao_Impl(this);
        }
        return invitationRequestDao;
      }
    }
  }

  /**
   * Builds the tracker that tells observers which tables changed. Only the tables named here can
   * be observed, so a table missing from this list never notifies its observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // This schema has no full-text shadow tables and no views, so both maps are empty and sized at
    // zero.
    HashMap<String, String> shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    // These names must match the table names used in queries exactly. The tracker matches names as
    // given, so a misspelled entry would track a table that does not exist.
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

  @Override
  public InviteViaEmailNigeriaRemitMessageDao getInviteViaEmailNigeriaRemitMessageDao() {
    if (inviteViaEmailNigeriaRemitMessageDao != null) {
      return inviteViaEmailNigeriaRemitMessageDao;
    } else {
      synchronized(this) {
        if(inviteViaEmailNigeriaRemitMessageDao == null) {
          inviteViaEmailNigeriaRemitMessageDao = new InviteViaEmailNigeriaRemitMessageDao_Impl(this);
        }
        return inviteViaEmailNigeriaRemitMessageDao;
      }
    }
  }
}
