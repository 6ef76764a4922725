package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.ConversationCountersDSO;

/**
 * Room DAO for jabber_api_versions_table, used as a single row. The versions are held in a
 * ConversationCountersDSO in constructor order: history roster in id, addressbook in messageCount,
 * contact info list in unreadCount, privacy list in mentionCount, activity in lastReadAt and room
 * list in lastSyncAt; sortOrder holds the row id. The UPDATE statements have no WHERE clause, so
 * they change the row whatever its id, and return 0 while the table is empty.
 */
public final class ApiVersionsDaoImpl extends ApiVersionsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConversationCountersDSO> __insertionAdapterOfConversationCountersDSO;
  private final SharedSQLiteStatement __preparedStmtOfUpdateHistoryRosterVersion;
  private final SharedSQLiteStatement __preparedStmtOfUpdateAddressbookVersion;
  private final SharedSQLiteStatement __preparedStmtOfUpdateContactInfoListVersion;
  private final SharedSQLiteStatement __preparedStmtOfUpdatePrivacyListVersion;
  private final SharedSQLiteStatement __preparedStmtOfUpdateActivityVersion;
  private final SharedSQLiteStatement __preparedStmtOfUpdateRoomListVersion;

  public ApiVersionsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationCountersDSO = new EntityInsertionAdapter<ConversationCountersDSO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `jabber_api_versions_table` (`api_versions_row_id`,`api_versions_history_roster_version`,`api_versions_addressbook_version`,`api_versions_contact_info_list_version`,`api_versions_privacy_list_version`,`api_versions_activity_version`,`api_versions_room_list_version`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ConversationCountersDSO entity) {
        statement.bindLong(1, entity.getSortOrder());
        statement.bindLong(2, entity.getId());
        statement.bindLong(3, entity.getMessageCount());
        statement.bindLong(4, entity.getUnreadCount());
        statement.bindLong(5, entity.getMentionCount());
        statement.bindLong(6, entity.getLastReadAt());
        statement.bindLong(7, entity.getLastSyncAt());
      }
    };
    this.__preparedStmtOfUpdateHistoryRosterVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE jabber_api_versions_table SET api_versions_history_roster_version = ?";
      }
    };
    this.__preparedStmtOfUpdateAddressbookVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE jabber_api_versions_table SET api_versions_addressbook_version = ?";
      }
    };
    this.__preparedStmtOfUpdateContactInfoListVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE jabber_api_versions_table SET api_versions_contact_info_list_version = ?";
      }
    };
    this.__preparedStmtOfUpdatePrivacyListVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE jabber_api_versions_table SET api_versions_privacy_list_version = ?";
      }
    };
    this.__preparedStmtOfUpdateActivityVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE jabber_api_versions_table SET api_versions_activity_version = ?";
      }
    };
    this.__preparedStmtOfUpdateRoomListVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE jabber_api_versions_table SET api_versions_room_list_version = ?";
      }
    };
  }

  @Override
  public ConversationCountersDSO getVersions() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM jabber_api_versions_table LIMIT 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final ConversationCountersDSO _result = new ConversationCountersDSO(
          _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "api_versions_history_roster_version")),
          _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "api_versions_addressbook_version")),
          _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "api_versions_contact_info_list_version")),
          _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "api_versions_privacy_list_version")),
          _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "api_versions_activity_version")),
          _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "api_versions_room_list_version")));
      _result.setSortOrder(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "api_versions_row_id")));
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(final ConversationCountersDSO versions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfConversationCountersDSO.insertAndReturnId(versions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  private int update(final SharedSQLiteStatement statement, final long version) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    _stmt.bindLong(1, version);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public int updateHistoryRosterVersion(final long version) {
    return update(__preparedStmtOfUpdateHistoryRosterVersion, version);
  }

  @Override
  public int updateAddressbookVersion(final long version) {
    return update(__preparedStmtOfUpdateAddressbookVersion, version);
  }

  @Override
  public int updateContactInfoListVersion(final long version) {
    return update(__preparedStmtOfUpdateContactInfoListVersion, version);
  }

  @Override
  public int updatePrivacyListVersion(final long version) {
    return update(__preparedStmtOfUpdatePrivacyListVersion, version);
  }

  @Override
  public int updateActivityVersion(final long version) {
    return update(__preparedStmtOfUpdateActivityVersion, version);
  }

  @Override
  public int updateRoomListVersion(final long version) {
    return update(__preparedStmtOfUpdateRoomListVersion, version);
  }
}
