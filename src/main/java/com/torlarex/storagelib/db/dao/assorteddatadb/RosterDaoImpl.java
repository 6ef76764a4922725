package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for roster_table. A roster item is held in an AssortedSetting: key is the jid, value the
 * group name, tag the custom status, version the subscription state and active the pending flag.
 */
public final class RosterDaoImpl implements RosterEntryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AssortedSetting> __insertionAdapterOfAssortedSetting;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEntry;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEntryDetails;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEntryState;

  public RosterDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssortedSetting = new EntityInsertionAdapter<AssortedSetting>(__db) {
      @Override
      public String createQuery() {
        // The jid is the primary key, so storing an item again replaces the stored row.
        return "INSERT OR REPLACE INTO `roster_table` (`roster_jid`,`roster_group_name`,`roster_subscription_state`,`roster_is_pending`,`roster_custom_status`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AssortedSetting entity) {
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getValue());
        }
        statement.bindLong(3, entity.getVersion());
        statement.bindLong(4, entity.getActive() ? 1 : 0);
        if (entity.getTag() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTag());
        }
      }
    };
    this.__preparedStmtOfDeleteEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM roster_table WHERE roster_jid = ?";
      }
    };
    this.__preparedStmtOfUpdateEntryDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE roster_table SET roster_group_name = ?, roster_custom_status = ?, roster_subscription_state = ?, roster_is_pending = ? WHERE roster_jid = ?";
      }
    };
    this.__preparedStmtOfUpdateEntryState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE roster_table SET roster_group_name = ?, roster_subscription_state = ?, roster_is_pending = ? WHERE roster_jid = ?";
      }
    };
  }

  private static void bindString(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  private int executeUpdate(final SharedSQLiteStatement shared, final SupportSQLiteStatement _stmt) {
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      shared.release(_stmt);
    }
  }

  @Override
  public long[] insertAll(final List<AssortedSetting> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfAssortedSetting.insertAndReturnIdsArray(entries);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final AssortedSetting entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfAssortedSetting.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntry(final String accountId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEntry.acquire();
    bindString(_stmt, 1, accountId);
    executeUpdate(__preparedStmtOfDeleteEntry, _stmt);
  }

  @Override
  public void deleteEntries(final List<String> accountIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM roster_table WHERE roster_jid IN (");
    StringUtil.appendPlaceholders(_stringBuilder, accountIds.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : accountIds) {
      bindString(_stmt, _argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateEntryDetails(final String accountId, final String name, final String group, final int version, final boolean selectedEntry) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEntryDetails.acquire();
    bindString(_stmt, 1, name);
    bindString(_stmt, 2, group);
    _stmt.bindLong(3, version);
    _stmt.bindLong(4, selectedEntry ? 1 : 0);
    bindString(_stmt, 5, accountId);
    return executeUpdate(__preparedStmtOfUpdateEntryDetails, _stmt);
  }

  @Override
  public int updateEntryState(final String accountId, final String state, final int version, final boolean selectedEntry) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEntryState.acquire();
    bindString(_stmt, 1, state);
    _stmt.bindLong(2, version);
    _stmt.bindLong(3, selectedEntry ? 1 : 0);
    bindString(_stmt, 4, accountId);
    return executeUpdate(__preparedStmtOfUpdateEntryState, _stmt);
  }

  @Override
  public List<AssortedSetting> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM roster_table", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfJid = CursorUtil.getColumnIndexOrThrow(_cursor, "roster_jid");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "roster_group_name");
      final int _cursorIndexOfSubscriptionState = CursorUtil.getColumnIndexOrThrow(_cursor, "roster_subscription_state");
      final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "roster_is_pending");
      final int _cursorIndexOfCustomStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "roster_custom_status");
      final List<AssortedSetting> _result = new ArrayList<AssortedSetting>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AssortedSetting _item = new AssortedSetting();
        _item.setKey(_cursor.getString(_cursorIndexOfJid));
        _item.setValue(_cursor.getString(_cursorIndexOfGroupName));
        _item.setVersion(_cursor.getInt(_cursorIndexOfSubscriptionState));
        _item.setActive(_cursor.getInt(_cursorIndexOfIsPending) != 0);
        _item.setTag(_cursor.getString(_cursorIndexOfCustomStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
