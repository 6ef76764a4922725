/*
 * Writes and observes rows of ubi_daily_reward_records_table through Room. insertRecords feeds
 * each UbiSession to one insert adapter inside a single transaction, so a batch is committed whole
 * or not at all. observeRecords returns a flow that rereads the entire table whenever Room reports
 * it changed. Each rerun maps every row back into a UbiSession and keeps nullable amounts as null.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.ubi;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.ubi.UbiSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DailyRewardRecordDaoImpl extends com.torlarex.storagelib.db.dao.assorteddatadb.ubi.DailyRewardRecordDao {
  // Room handle for the transaction in insertRecords and for the flow's queries and change
  // tracking.
  private final RoomDatabase database;

  // Built once in the constructor and reused for every batch.
  private final EntityInsertionAdapter<UbiSession> recordInsertionAdapter;

  public DailyRewardRecordDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.recordInsertionAdapter = new EntityInsertionAdapter<UbiSession>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a row that breaks a key or unique constraint throws, which stops the batch.
        // nullif(?, 0) stores NULL in place of a zero first value, so SQLite picks the row id when
        // that column is an integer primary key.
        return "INSERT OR ABORT INTO `ubi_daily_reward_records_table` (`ubi_daily_reward_records_row_id`,`ubi_daily_reward_records_parent_id`,`ubi_daily_reward_records_record_type`,`ubi_daily_reward_records_tx_type`,`ubi_daily_reward_records_amount`,`ubi_daily_reward_records_do_good_amount`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UbiSession value) {
        // Slots follow the column list: getStartTime fills the row id, getEndTime the parent id,
        // getLabel and getSource the record-type and tx-type columns, and the two nullable values
        // the amount columns.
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
        // A null value is bound as SQL NULL, so observeRecords reads it back as null rather than
        // as a number.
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
  }

  @Override
  public long[] insertRecords(final List<UbiSession> records) {
    // Throws when called from inside a suspending Room transaction, because this blocking call
    // must run outside one.
    this.database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Inserts the list in order and returns one row id per element, at the same index. Example:
      // if the third of five rows aborts, the exception skips setTransactionSuccessful and the
      // first two rows are rolled back too.
      final long[] _result = this.recordInsertionAdapter.insertAndReturnIdsArray(records);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Flow<List<UbiSession>> observeRecords() {
    final String _sql = "SELECT * FROM ubi_daily_reward_records_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only ubi_daily_reward_records_table is watched, so changes to other tables do not trigger a
    // reread.
    return CoroutinesRoom.createFlow(database, false, new String[] {"ubi_daily_reward_records_table"}, new Callable<List<UbiSession>>() {
      // The query lives as long as the flow's callable, so it is released on collection.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<UbiSession> call() throws Exception {
        // Each run reuses the same bound query and closes only its own cursor.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ubi_daily_reward_records_row_id");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ubi_daily_reward_records_parent_id");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ubi_daily_reward_records_record_type");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "ubi_daily_reward_records_tx_type");
          final int _cursorIndexOfStartValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ubi_daily_reward_records_amount");
          final int _cursorIndexOfEndValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ubi_daily_reward_records_do_good_amount");
          // Sized from the row count; an empty table emits an empty list, never null.
          final List<UbiSession> _result = new ArrayList<UbiSession>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UbiSession _item;
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            final String _tmpSource;
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
            final Float _tmpStartValue;
            // isNull is checked first so that a NULL amount stays null instead of being read as a
            // number.
            if (_cursor.isNull(_cursorIndexOfStartValue)) {
              _tmpStartValue = null;
            } else {
              _tmpStartValue = _cursor.getFloat(_cursorIndexOfStartValue);
            }
            final Float _tmpEndValue;
            if (_cursor.isNull(_cursorIndexOfEndValue)) {
              _tmpEndValue = null;
            } else {
              _tmpEndValue = _cursor.getFloat(_cursorIndexOfEndValue);
            }
            // The record-type, tx-type and two amount columns go through the constructor; the row
            // id and parent id are set afterwards through setStartTime and setEndTime.
            _item = new UbiSession(_tmpLabel,_tmpSource,_tmpStartValue,_tmpEndValue);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _item.setEndTime(_tmpEndTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
