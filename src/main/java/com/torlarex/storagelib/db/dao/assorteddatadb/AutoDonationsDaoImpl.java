package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.room.e;
import androidx.sqlite.db.f;

import com.torlarex.storagelib.db.entities.assorteddatadb.SensorReadingDSO;
import com.torlarex.storagelib.db.typeconverters.ReactionTypeConverter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AutoDonationsDaoImpl extends AutoDonationsDao {
  private final androidx.room.l __db;

  private final e<SensorReadingDSO> __insertionAdapterOfSensorReadingDSO;

  private final androidx.room.s __preparedStmtOfDeleteAll;

  public AutoDonationsDaoImpl(androidx.room.l __db) {
    this.__db = __db;
    this.__insertionAdapterOfSensorReadingDSO = new e<SensorReadingDSO>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) turns a row id of 0 into NULL. If that column is the table's integer
        // primary key, SQLite then assigns a fresh row id instead of storing 0.
        return "INSERT OR REPLACE INTO `auto_donations_history_table` (`auto_donations_history_row_id`,`auto_donations_amount`,`auto_donations_timestamp`,`auto_donations_status`,`auto_donations_item_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void g(f stmt, SensorReadingDSO value) {
        stmt.p(1, value.getRowId());
        stmt.f(2, value.getAmount());
        stmt.p(3, value.getTimestamp());
        // Status is stored as the string from ReactionTypeConverter.fromStatus and read back with
        // toStatus, so the two conversions must stay inverses of each other.
        final String _tmp = ReactionTypeConverter.fromStatus(value.getStatus());
        if (_tmp == null) {
          stmt.r(4);
        } else {
          stmt.o(4, _tmp);
        }
        if (value.getItemId() == null) {
          stmt.r(5);
        } else {
          stmt.o(5, value.getItemId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new androidx.room.s(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM auto_donations_history_table";
        return _query;
      }
    };
  }

  @Override
  public int deleteAll() {
    __db.b();
    final f _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      final int _result = _stmt.K();
      // This call is skipped if the delete throws, while the finally block still runs both cleanup
      // calls.
      __db.x();
      return _result;
    } finally {
      __db.h();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  @Override
  public long[] insertAll(List<SensorReadingDSO> readings) {
    __db.b();
    __db.c();
    try {
      long[] _result = __insertionAdapterOfSensorReadingDSO.k(readings);
      __db.x();
      return _result;
    } finally {
      __db.h();
    }
  }

  @Override
  public List<SensorReadingDSO> getAll() {
    // Readings come back oldest first by timestamp. An empty table gives an empty list.
    final String _sql = "SELECT * FROM auto_donations_history_table ORDER BY auto_donations_timestamp ASC";
    final androidx.room.o _statement = androidx.room.o.a(_sql, 0);
    __db.b();
    final Cursor _cursor = androidx.room.util.c.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.b.c(_cursor, "auto_donations_history_row_id");
      final int _cursorIndexOfAmount = androidx.room.util.b.c(_cursor, "auto_donations_amount");
      final int _cursorIndexOfTimestamp = androidx.room.util.b.c(_cursor, "auto_donations_timestamp");
      final int _cursorIndexOfStatus = androidx.room.util.b.c(_cursor, "auto_donations_status");
      final int _cursorIndexOfItemId = androidx.room.util.b.c(_cursor, "auto_donations_item_id");
      final List<SensorReadingDSO> _result = new ArrayList<SensorReadingDSO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SensorReadingDSO _item;
        _item = new SensorReadingDSO();
        _item.setRowId(_cursor.getLong(_cursorIndexOfId));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        _item.setStatus(ReactionTypeConverter.toStatus(_cursor.getString(_cursorIndexOfStatus)));
        _item.setItemId(_cursor.getString(_cursorIndexOfItemId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
