/*
 * Stores SensorReadingDSO records as rows of auto_donations_history_table on top of a Room
 * database. The constructor builds one insertion adapter and one shared delete statement, and the
 * methods reuse them rather than compiling SQL on each call. Writes run inside a transaction that
 * commits only when setTransactionSuccessful is reached. The read rebuilds each reading from the
 * cursor. Every method first asserts it is not inside a suspending transaction. The field mapping
 * is: id to the row id column, score to the amount column, updatedAt to the timestamp column, kind
 * through ReactionTypeConverter to the status column, and label to the item id column.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.SensorReadingDSO;
import com.torlarex.storagelib.db.typeconverters.ReactionTypeConverter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AutoDonationsDaoImpl extends AutoDonationsDao {
  private final androidx.room.RoomDatabase __db;

  private final EntityInsertionAdapter<SensorReadingDSO> __insertionAdapterOfSensorReadingDSO;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AutoDonationsDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites a conflicting row instead of failing. nullif(?, 0) binds an id
    // of 0 as NULL rather than as the value 0.
    this.__insertionAdapterOfSensorReadingDSO = new EntityInsertionAdapter<SensorReadingDSO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `auto_donations_history_table` (`auto_donations_history_row_id`,`auto_donations_amount`,`auto_donations_timestamp`,`auto_donations_status`,`auto_donations_item_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SensorReadingDSO value) {
        // Bind positions must follow the column order in createQuery. getId, getScore and
        // getUpdatedAt are bound without a null check.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getScore());
        stmt.bindLong(3, value.getUpdatedAt());
        // kind is stored as the converter's string. A null result is written as SQL NULL, not as
        // text.
        final String _tmp = ReactionTypeConverter.toDbValue(value.getKind());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getLabel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLabel());
        }
      }
    };
    // The DELETE is compiled once and handed out through acquire and release, so repeated
    // deleteAll calls share one statement.
    this.__preparedStmtOfDeleteAll = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM auto_donations_history_table";
        return _query;
      }
    };
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      // Without this call, endTransaction rolls the delete back and the returned count would not
      // reflect the stored data.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public long[] insertAll(List<SensorReadingDSO> readings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All readings go in one transaction, so one failure rolls back the whole batch. The
      // returned ids follow the list order.
      long[] _result = __insertionAdapterOfSensorReadingDSO.insertAndReturnIdsArray(readings);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SensorReadingDSO> getAll() {
    // Readings come back oldest first by stored timestamp.
    final String _sql = "SELECT * FROM auto_donations_history_table ORDER BY auto_donations_timestamp ASC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "auto_donations_history_row_id");
      final int _cursorIndexOfAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "auto_donations_amount");
      final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "auto_donations_timestamp");
      final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "auto_donations_status");
      final int _cursorIndexOfItemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "auto_donations_item_id");
      // The list capacity is preset to the cursor's row count. For an empty table the result is an
      // empty list, not null.
      final List<SensorReadingDSO> _result = new ArrayList<SensorReadingDSO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SensorReadingDSO _item;
        _item = new SensorReadingDSO();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setScore(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfTimestamp));
        // The status text is turned back into a kind by the same converter used on insert.
        _item.setKind(ReactionTypeConverter.fromDbValue(_cursor.getString(_cursorIndexOfStatus)));
        _item.setLabel(_cursor.getString(_cursorIndexOfItemId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
