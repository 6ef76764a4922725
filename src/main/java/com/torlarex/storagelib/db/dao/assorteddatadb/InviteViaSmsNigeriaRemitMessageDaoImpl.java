/*
 * Implements SettingsDao over invite_via_sms_nigeria_remit_message_table, storing ShortcutDSO's
 * id, title and subtitle as the row id, language and message columns. insert adds or replaces one
 * row through an adapter, getSettings reads only the first row the query returns, and deleteAll
 * empties the table. insert does not clear other rows, so several can exist at once. Each write
 * runs in its own transaction, and each shared statement or query object is released in finally.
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

import com.torlarex.storagelib.db.entities.assorteddatadb.ShortcutDSO;

public final class InviteViaSmsNigeriaRemitMessageDaoImpl extends SettingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ShortcutDSO> __insertionAdapterOfShortcutDSO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public InviteViaSmsNigeriaRemitMessageDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShortcutDSO = new EntityInsertionAdapter<ShortcutDSO>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) maps an id of 0 to NULL so SQLite picks a new row id, while an id of 7
        // overwrites row 7 through OR REPLACE.
        return "INSERT OR REPLACE INTO `invite_via_sms_nigeria_remit_message_table` (`invite_via_sms_nigeria_remit_row_id`,`invite_via_sms_nigeria_remit_language`,`invite_via_sms_nigeria_remit_message`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ShortcutDSO entity) {
        // The id goes into the row id slot, and a missing title or subtitle binds NULL instead of
        // reaching bindString.
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSubtitle());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM invite_via_sms_nigeria_remit_message_table";
        return _query;
      }
    };
  }

  /**
   * Returns how many rows were removed, 0 for an empty table.
   */
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Runs in its own transaction and returns the stored row's id.
   */
  @Override
  public long insert(final ShortcutDSO dbUserInviteViaSmsNigeriaRemitMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfShortcutDSO.insertAndReturnId(dbUserInviteViaSmsNigeriaRemitMessage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ShortcutDSO getSettings() {
    // Without an ORDER BY, the first row among several is whichever SQLite returns first.
    final String _sql = "SELECT * FROM invite_via_sms_nigeria_remit_message_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowID = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_via_sms_nigeria_remit_row_id");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_via_sms_nigeria_remit_language");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_via_sms_nigeria_remit_message");
      final ShortcutDSO _result;
      // Only the first row is read, and an empty table yields null.
      if (_cursor.moveToFirst()) {
        _result = new ShortcutDSO();
        _result.setId(_cursor.getLong(_cursorIndexOfRowID));
        _result.setTitle(_cursor.getString(_cursorIndexOfLanguage));
        _result.setSubtitle(_cursor.getString(_cursorIndexOfMessage));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
