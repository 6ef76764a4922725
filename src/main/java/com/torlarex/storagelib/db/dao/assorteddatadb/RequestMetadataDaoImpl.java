/*
 * Stores each AssortedState as one row of request_metadata_table. The key column holds the
 * CountryKey converted to text by LanguageConverter. Lookup and delete convert their argument the
 * same way, so a row is found only when toDbValue gives the same string when the row is written
 * and when it is looked up. Insert and delete each run in their own transaction, and the lookup
 * runs without one.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedState;
import com.torlarex.storagelib.db.enums.CountryKey;
import com.torlarex.storagelib.db.typeconverters.LanguageConverter;

public final class RequestMetadataDaoImpl extends RequestMetadataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AssortedState> __insertionAdapterOfAssortedState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastExecution;

  private final SharedSQLiteStatement __preparedStmtOfUpdateExecutedOnce;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public RequestMetadataDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssortedState = new EntityInsertionAdapter<AssortedState>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // With OR REPLACE, an insert that hits a uniqueness conflict removes the old row and
        // writes this one in its place.
        return "INSERT OR REPLACE INTO `request_metadata_table` (`request_metadata_request_name`,`request_metadata_last_execution_ts`,`request_metadata_executed_once`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AssortedState entity) {
        // Parameter positions are 1 for the converted state, 2 for the sequence and 3 for the
        // flag. A null converted state or a null sequence is bound as NULL.
        final String _tmp = LanguageConverter.toDbValue(entity.getState());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getSequence() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getSequence());
        }
        // The nullable Boolean is stored as three states: true as 1, false as 0 and null as NULL.
        // findByRequestName reverses this mapping.
        final Integer _tmp_1;
        if (entity.getFlagged() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getFlagged() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfUpdateLastExecution = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "UPDATE request_metadata_table SET request_metadata_last_execution_ts = ? WHERE request_metadata_request_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateExecutedOnce = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "UPDATE request_metadata_table SET request_metadata_executed_once = ? WHERE request_metadata_request_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM request_metadata_table WHERE request_metadata_request_name = ?";
        return _query;
      }
    };
  }

  @Override
  public int deleteByRequestName(@NonNull final CountryKey requestName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // When the converter returns null, the name binds NULL, which matches no row under =, so 0 is
    // returned.
    final String _tmp = LanguageConverter.toDbValue(requestName);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // The statement is bound before the transaction starts and released only after endTransaction,
    // on both normal and exceptional exits.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public long insert(final AssortedState metadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row, and a conflicting row is replaced first.
      final long _result = __insertionAdapterOfAssortedState.insertAndReturnId(metadata);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns null when no row has the name. Otherwise it builds the object from the first row only.
   */
  @Nullable
  @Override
  public AssortedState findByRequestName(@NonNull final CountryKey requestName) {
    final String _sql = "SELECT * FROM request_metadata_table WHERE request_metadata_request_name = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    final String _tmp = LanguageConverter.toDbValue(requestName);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "request_metadata_request_name");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "request_metadata_last_execution_ts");
      final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "request_metadata_executed_once");
      final AssortedState _result;
      if (_cursor.moveToFirst()) {
        _result = new AssortedState();
        final CountryKey _tmpState;
        // The name column goes to fromDbValue without a NULL check, so a NULL stored name yields
        // whatever the converter returns for null.
        _tmpState = LanguageConverter.fromDbValue(_cursor.getString(_cursorIndexOfState));
        _result.setState(_tmpState);
        final Long _tmpSequence;
        // Checks for NULL first so a missing timestamp stays null instead of reading as 0.
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
        }
        _result.setSequence(_tmpSequence);
        final Boolean _tmpFlagged;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFlagged)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfFlagged);
        }
        // Stored 1 gives true, 0 gives false and NULL gives null; any other number, such as 2,
        // also gives true.
        if(_tmp_2==null) {
          _tmpFlagged =null;
        } else {
          _tmpFlagged =(_tmp_2!=0);
        }
        _result.setFlagged(_tmpFlagged);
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
