/*
 * Maps AvatarSettingsDSO objects to and from rows of user_settings_table through one RoomDatabase
 * given to the constructor. Writes go through a single insertion adapter that binds all five
 * columns and replaces a row on key collision. Each delete acquires a shared prepared statement,
 * binds it, runs it in its own transaction and releases it. The list reads turn every cursor row
 * into a new AvatarSettingsDSO, converting the type through ContentTypeConverter and the 0/1
 * column back to a nullable Boolean. queryByKey instead hands the open cursor to the caller.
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

import com.torlarex.storagelib.db.entities.assorteddatadb.AvatarSettingsDSO;
import com.torlarex.storagelib.db.typeconverters.ContentTypeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed access to user_settings_table. The delete methods delete rows and return how many
 * were removed; the get and query methods read rows.
 */
public final class UserSettingsDao_Impl extends AvatarSettingsDao {
  /**
   * Database that every statement, transaction and query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Builds the insert SQL and binds an entity's fields; insert and insertAll both go through it.
   */
  private final EntityInsertionAdapter<AvatarSettingsDSO> __insertionAdapterOfAvatarSettingsDSO;

  /**
   * Shared statements are compiled once and reused, so every acquire below is paired with a
   * release in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTypeAndConversation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAvatarSettingsDSO = new EntityInsertionAdapter<AvatarSettingsDSO>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of an id of 0, so an entity that was never given an id
        // does not write 0 as its key; with OR REPLACE, a nonzero id already in the table
        // overwrites that row.
        return "INSERT OR REPLACE INTO `user_settings_table` (`user_settings_row_id`,`user_settings_setting_type`,`user_settings_setting_value_boolean`,`user_settings_setting_conversation_id`,`user_settings_setting_value_date`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AvatarSettingsDSO value) {
        // The id is bound unchanged; the nullif in the query handles the 0 case.
        stmt.bindLong(1, value.getId());
        // A null converter result is stored as SQL NULL rather than as a string.
        final String _tmp = ContentTypeConverter.toDbValue(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // The Boolean is stored as 1 or 0 and null stays NULL, so the three states survive a round
        // trip: the read side maps NULL back to null and any nonzero value to true.
        final Integer _tmp_1;
        if (value.getEnabled() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getEnabled() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        // The label is written to the conversation id column, the same column getByKey and
        // deleteByTypeAndConversation match on.
        if (value.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabel());
        }
        // The timestamp goes to the date column as a long, or NULL when absent.
        if (value.getTimestamp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTimestamp());
        }
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_settings_table WHERE user_settings_setting_type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTypeAndConversation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_settings_table WHERE user_settings_setting_type = ? AND user_settings_setting_conversation_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_settings_table";
        return _query;
      }
    };
  }

  @Override
  public int deleteAll() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed on
    // the database.
    __db.assertNotMainThread();
    // The same compiled statement is handed out on each call; releasing it in finally lets the
    // next caller reuse it even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If the delete threw, setTransactionSuccessful was skipped, so ending the transaction rolls
      // it back.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int deleteByType(String type) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    // A null type binds NULL, and "= NULL" is never true in SQL, so deleteByType(null) removes
    // nothing and returns 0.
    if (type == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, type);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  @Override
  public int deleteByTypeAndConversation(String type, String label) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTypeAndConversation.acquire();
    if (type == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, type);
    }
    // As with type, a null label matches no row, so the call returns 0.
    if (label == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, label);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTypeAndConversation.release(_stmt);
    }
  }

  @Override
  public List<AvatarSettingsDSO> getAll() {
    final String _sql = "SELECT * FROM user_settings_table";
    // The query has no parameters, hence 0 arguments; the statement is released in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails before any row is read if the table lacks one of these
      // columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_settings_row_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_settings_setting_type");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "user_settings_setting_value_boolean");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "user_settings_setting_conversation_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "user_settings_setting_value_date");
      // The list is presized to the row count, so an empty table yields an empty list, never null.
      final List<AvatarSettingsDSO> _result = new ArrayList<AvatarSettingsDSO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AvatarSettingsDSO _item;
        _item = new AvatarSettingsDSO();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(ContentTypeConverter.fromDbValue(_tmpType));
        final Boolean _tmpEnabled;
        final Integer _tmp;
        // getInt alone cannot tell NULL from 0, so NULL is checked first: NULL gives null, 0 gives
        // false, and 5 gives true.
        if (_cursor.isNull(_cursorIndexOfEnabled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        }
        if (_tmp == null) {
          _tmpEnabled = null;
        } else {
          _tmpEnabled = _tmp != 0;
        }
        _item.setEnabled(_tmpEnabled);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        final Long _tmpTimestamp;
        // Same NULL check, so a missing date stays null instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and statement are freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AvatarSettingsDSO> getByKey(String label) {
    // A null label binds NULL, which matches no row, so the result is an empty list; the row
    // mapping below matches getAll.
    final String _sql = "SELECT * FROM user_settings_table WHERE user_settings_setting_conversation_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (label == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, label);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_settings_row_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_settings_setting_type");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "user_settings_setting_value_boolean");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "user_settings_setting_conversation_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "user_settings_setting_value_date");
      final List<AvatarSettingsDSO> _result = new ArrayList<AvatarSettingsDSO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AvatarSettingsDSO _item;
        _item = new AvatarSettingsDSO();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(ContentTypeConverter.fromDbValue(_tmpType));
        final Boolean _tmpEnabled;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEnabled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        }
        if (_tmp == null) {
          _tmpEnabled = null;
        } else {
          _tmpEnabled = _tmp != 0;
        }
        _item.setEnabled(_tmpEnabled);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor queryByKey(String label) {
    final String _sql = "SELECT * FROM user_settings_table WHERE user_settings_setting_conversation_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (label == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, label);
    }
    final Cursor _cursor = __db.query(_statement);
    return _cursor;
  }

  @Override
  public long insert(AvatarSettingsDSO settings) {
    // Returns the row id that insertAndReturnId reports for the inserted or replacing row.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfAvatarSettingsDSO.insertAndReturnId(settings);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(List<AvatarSettingsDSO> settings) {
    __db.assertNotMainThread();
    // One transaction covers the whole list, so a failure part way rolls back every row inserted
    // before it.
    __db.beginTransaction();
    try {
      // Ids come back in list order; an empty list gives an empty array.
      final long[] _result = __insertionAdapterOfAvatarSettingsDSO.insertAndReturnIdsArray(settings);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
