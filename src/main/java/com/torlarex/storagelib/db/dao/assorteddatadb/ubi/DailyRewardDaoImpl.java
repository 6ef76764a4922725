/*
 * Reads and writes rows of ubi_daily_reward_table through Room, and each write runs in an explicit
 * transaction that commits only when its statement returns without throwing. The constructor
 * builds the SQL helpers once per database, and each method reuses its helper on every call.
 * getLatest takes a pooled RoomSQLiteQuery, maps at most one row into a UbiRecord and then gives
 * the query back. observeLatest instead keeps its query for the life of the flow so it can rerun
 * it whenever the table changes. The three blocking methods first check that they are not running
 * inside a suspending Room transaction.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.ubi;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.ubi.UbiRecord;
import com.torlarex.storagelib.db.entities.assorteddatadb.ubi.UbiSession;

import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DailyRewardDaoImpl extends com.torlarex.storagelib.db.dao.assorteddatadb.ubi.DailyRewardDao {
  // Room handle behind every transaction, query and change notification in this class.
  private final RoomDatabase database;

  // Writes one UbiRecord into ubi_daily_reward_table; insert uses it.
  private final EntityInsertionAdapter<UbiRecord> dailyRewardInsertionAdapter;

  // Insert adapter for ubi_daily_reward_records_table, with the same SQL and binding as the
  // adapter in DailyRewardRecordDaoImpl.
  private final EntityInsertionAdapter<UbiSession> recordInsertionAdapter;

  // Compiled once; deleteAll acquires, runs and releases it on each call.
  private final SharedSQLiteStatement deleteAllStatement;

  public DailyRewardDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.dailyRewardInsertionAdapter = new EntityInsertionAdapter<UbiRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing key or unique value deletes the old
        // row and takes its place, instead of failing. nullif(?, 0) turns a bound 0 in the first
        // slot into NULL, so SQLite assigns the row id when that column is an integer primary key.
        return "INSERT OR REPLACE INTO `ubi_daily_reward_table` (`ubi_daily_reward_row_id`,`ubi_daily_reward_status`,`ubi_daily_reward_target_time`,`ubi_daily_reward_target_time_iso`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UbiRecord value) {
        // Slots follow the column list: the getTimestamp value fills the row id column,
        // getEventType the status, getDurationMs the target time and getPayload the ISO text.
        stmt.bindLong(1, value.getTimestamp());
        // A null string is bound as SQL NULL explicitly, because bindString rejects null.
        if (value.getEventType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEventType());
        }
        stmt.bindLong(3, value.getDurationMs());
        if (value.getPayload() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPayload());
        }
      }
    };
    this.recordInsertionAdapter = new EntityInsertionAdapter<UbiSession>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash throw, so the caller's transaction is never marked
        // successful and is rolled back.
        return "INSERT OR ABORT INTO `ubi_daily_reward_records_table` (`ubi_daily_reward_records_row_id`,`ubi_daily_reward_records_parent_id`,`ubi_daily_reward_records_record_type`,`ubi_daily_reward_records_tx_type`,`ubi_daily_reward_records_amount`,`ubi_daily_reward_records_do_good_amount`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UbiSession value) {
        stmt.bindLong(1, value.getStartTime());
        stmt.bindLong(2, value.getEndTime());
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        if (value.getSource() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSource());
        }
        if (value.getStartValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getStartValue());
        }
        if (value.getEndValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getEndValue());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ubi_daily_reward_table";
        return _query;
      }
    };
  }

  @Override
  public long insert(final UbiRecord record) {
    // Throws when called from inside a suspending Room transaction, because blocking DAO calls
    // must run outside one.
    this.database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the SQLite row id of the written row; when a row is replaced, this is the id of
      // the new row.
      final long _result = this.dailyRewardInsertionAdapter.insertAndReturnId(record);
      // If the adapter throws, this line is skipped and endTransaction rolls the insert back
      // before the exception propagates.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. Release in the finally block hands it back; if it
    // were never released, each later call would compile a fresh copy.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // Number of rows removed, so 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      // The statement is handed back only after the transaction has ended.
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public UbiRecord getLatest() {
    // LIMIT 1 caps the read at one row; with no ORDER BY, SQLite picks which row that is.
    final String _sql = "SELECT * FROM ubi_daily_reward_table LIMIT 1";
    // Pooled query object with zero bind arguments; it is released in finally, after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // Queries without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are resolved by name once, and a missing column throws rather than reading the
      // wrong slot. Each index feeds the setter next to it, so the row id column ends up in
      // setTimestamp.
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ubi_daily_reward_row_id");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "ubi_daily_reward_status");
      final int _cursorIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "ubi_daily_reward_target_time");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "ubi_daily_reward_target_time_iso");
      final UbiRecord _result;
      // On an empty table moveToFirst is false and the method returns null, so callers must handle
      // a missing record.
      if (_cursor.moveToFirst()) {
        _result = new UbiRecord();
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        _result.setEventType(_tmpEventType);
        final long _tmpDurationMs;
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs);
        _result.setDurationMs(_tmpDurationMs);
        final String _tmpPayload;
        _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        _result.setPayload(_tmpPayload);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<UbiRecord> observeLatest() {
    final String _sql = "SELECT * FROM ubi_daily_reward_table LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow runs the callable when collection starts and again each time Room reports
    // ubi_daily_reward_table as changed, emitting every result. The false flag runs the query
    // outside a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"ubi_daily_reward_table"}, new Callable<UbiRecord>() {
      // The query lives as long as the flow's callable, so it is released on collection.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public UbiRecord call() throws Exception {
        // Each run closes its cursor but keeps _statement, because the same query is rerun on
        // every table change.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ubi_daily_reward_row_id");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "ubi_daily_reward_status");
          final int _cursorIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "ubi_daily_reward_target_time");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "ubi_daily_reward_target_time_iso");
          final UbiRecord _result;
          // An empty table emits null; the flow keeps going and does not end.
          if (_cursor.moveToFirst()) {
            _result = new UbiRecord();
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.setTimestamp(_tmpTimestamp);
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            _result.setEventType(_tmpEventType);
            final long _tmpDurationMs;
            _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs);
            _result.setDurationMs(_tmpDurationMs);
            final String _tmpPayload;
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
            _result.setPayload(_tmpPayload);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
