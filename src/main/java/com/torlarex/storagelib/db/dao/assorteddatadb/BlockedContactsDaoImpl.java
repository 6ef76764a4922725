/*
 * Stores blocked contacts in blocked_contacts_table, where each row holds a row id and a contact
 * id string carried in ProfileIconDSO through getSortOrder and getIconUrl. Inserts go through an
 * adapter whose INSERT OR REPLACE overwrites any row with the same row id. Reads map every row
 * back into new objects, and deletes match on the contact id. Each write runs in its own
 * transaction, and each read closes its cursor and releases its query object in finally.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.ProfileIconDSO;

import java.util.ArrayList;
import java.util.List;

public final class BlockedContactsDaoImpl extends BlockedContactsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProfileIconDSO> __insertionAdapterOfProfileIconDSO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByContactId;

  public BlockedContactsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileIconDSO = new EntityInsertionAdapter<ProfileIconDSO>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a sort order of 0 into NULL so SQLite assigns a fresh row id; a sort
        // order of 5 instead targets row id 5 and, with OR REPLACE, overwrites any row already
        // there.
        return "INSERT OR REPLACE INTO `blocked_contacts_table` (`blocked_contacts_row_id`,`blocked_contacts_blocked_contact_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ProfileIconDSO entity) {
        statement.bindLong(1, entity.getSortOrder());
        if (entity.getIconUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIconUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM blocked_contacts_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByContactId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM blocked_contacts_table WHERE blocked_contacts_blocked_contact_id = ?";
        return _query;
      }
    };
  }

  @Override
  public int deleteByContactId(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByContactId.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByContactId.release(_stmt);
    }
  }

  @Override
  public List<ProfileIconDSO> getAll() {
    final String _sql = "SELECT * FROM blocked_contacts_table";
    // Takes no bound arguments; the acquired query object is released in finally along with the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowID = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked_contacts_row_id");
      final int _cursorIndexOfBlockedContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked_contacts_blocked_contact_id");
      // Sized to the cursor's row count; an empty table yields an empty list, not null.
      final List<ProfileIconDSO> _result = new ArrayList<ProfileIconDSO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfileIconDSO _item;
        _item = new ProfileIconDSO();
        // The integer row id is read back into the sort order, the reverse of the insert binding.
        _item.setSortOrder(_cursor.getInt(_cursorIndexOfRowID));
        _item.setIconUrl(_cursor.getString(_cursorIndexOfBlockedContactId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row id of the stored row, so a replace of row 5 returns 5.
   */
  @Override
  public long insert(final ProfileIconDSO blockedContact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfProfileIconDSO.insertAndReturnId(blockedContact);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores the whole list in one transaction and returns the ids in list order.
   */
  @Override
  public long[] insertAll(final List<ProfileIconDSO> blockedContactIds) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfProfileIconDSO.insertAndReturnIdsArray(blockedContactIds);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
