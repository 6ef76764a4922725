/*
 * Stores and reads avatar bitmap records in avatar_bitmaps_table of a Room database. An insertion
 * adapter and two delete statements are compiled once in the constructor and reused. Each lookup
 * and count builds a pooled RoomSQLiteQuery per call, binds its arguments in placeholder order,
 * reads the cursor and releases both in finally. The bitmap type always passes through
 * MediaKindConverter and the gender through StatusConverter, in both directions, so stored strings
 * match query arguments only when the same converter produced them. Writes run inside a
 * transaction, while reads and counts run as single queries.
 */
package com.torlarex.storagelib.db.dao.avatarbitmapsdb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapRecord;
import com.torlarex.storagelib.db.enums.AvatarBitmapType;
import com.torlarex.storagelib.db.enums.Gender2;
import com.torlarex.storagelib.db.typeconverters.MediaKindConverter;
import com.torlarex.storagelib.db.typeconverters.StatusConverter;

public final class AvatarBitmapDaoImpl extends AvatarBitmapDao {
  private final RoomDatabase __db;

  /**
   * Built once; insert() sends each record through its bind() to fill the six placeholders.
   */
  private final EntityInsertionAdapter<AvatarBitmapRecord> __insertionAdapterOfAvatarBitmapRecord;

  /**
   * A compiled statement shared across calls; deleteById acquires it and releases it around each
   * use.
   */
  private final SharedSQLiteStatement __deleteByIdStatement;

  private final SharedSQLiteStatement __deleteAllStatement;

  public AvatarBitmapDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAvatarBitmapRecord = new EntityInsertionAdapter<AvatarBitmapRecord>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces an existing row that conflicts with the new one on a unique
        // key, instead of failing the insert.
        return "INSERT OR REPLACE INTO `avatar_bitmaps_table` (`avatar_bitmaps_id`,`avatar_bitmaps_type`,`avatar_bitmaps_file_path`,`avatar_bitmaps_gender`,`avatar_bitmaps_initials`,`avatar_bitmaps_db_write_ts`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final AvatarBitmapRecord value) {
        // Slots follow the column list in the SQL: id, type, file path, gender, initials,
        // timestamp. getFileName() fills the file path column.
        if (value.getContactId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContactId());
        }
        final String _tmp;
        // A type that the converter maps to null is stored as NULL, and no later lookup using = on
        // the type can match that row.
        _tmp = MediaKindConverter.toDbValue(value.getBitmapType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileName());
        }
        final String _tmp_1;
        // Gender goes through StatusConverter; the reads and the four-key count use the same
        // converter, so their strings line up.
        _tmp_1 = StatusConverter.toDbValue(value.getGender());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        if (value.getInitials() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInitials());
        }
        // The timestamp is bound with no null check, and getById and getByIdAndType read it back
        // as a primitive long.
        stmt.bindLong(6, value.getUpdatedTime());
      }
    };
    this.__deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM avatar_bitmaps_table WHERE avatar_bitmaps_id = ?";
        return _query;
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM avatar_bitmaps_table";
        return _query;
      }
    };
  }

  /**
   * endTransaction() sits in finally, so it runs after beginTransaction() whether the write succeeds or throws. setTransactionSuccessful() runs only
   * on success.
   */
  @Override
  public long insert(final AvatarBitmapRecord bitmap) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite rowid of the written row, including when it replaced an
      // older row.
      final long _result = __insertionAdapterOfAvatarBitmapRecord.insertAndReturnId(bitmap);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the value from executeUpdateDelete(). A null id binds NULL, which matches no row. _stmt is passed back
   * to release() in finally after endTransaction(), so this happens on both the success and the failure path.
   */
  @Override
  public int deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled DELETE, which must be handed back with release() so that later
    // calls can reuse it.
    final SupportSQLiteStatement _stmt = __deleteByIdStatement.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // If executeUpdateDelete throws, setTransactionSuccessful() is skipped and endTransaction()
    // rolls the delete back.
    __db.beginTransaction();
    try {
      // For example, the result is 1 when exactly one row has this id and 0 for an id that is not
      // stored.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public AvatarBitmapRecord getById(final String id) {
    // SELECT * ties this read to the column names looked up below; if a name is missing from the
    // table, getColumnIndexOrThrow throws.
    final String _sql = "SELECT * FROM avatar_bitmaps_table WHERE avatar_bitmaps_id = ?";
    // Pooled query with one argument slot, released in finally after the cursor is closed; a null
    // id binds NULL and so returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name, so the column order in the table does not affect this read.
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_bitmaps_id");
      final int _cursorIndexOfBitmapType = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_bitmaps_type");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_bitmaps_file_path");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_bitmaps_gender");
      final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_bitmaps_initials");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_bitmaps_db_write_ts");
      final AvatarBitmapRecord _result;
      // Only the first row is read; with no match the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new AvatarBitmapRecord();
        final String _tmpContactId;
        _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        _result.setContactId(_tmpContactId);
        final AvatarBitmapType _tmpBitmapType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfBitmapType);
        // The stored string becomes an AvatarBitmapType again through the same converter that
        // insert used to write it.
        _tmpBitmapType = MediaKindConverter.fromDbValue(_tmp);
        _result.setBitmapType(_tmpBitmapType);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _result.setFileName(_tmpFileName);
        final Gender2 _tmpGender;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfGender);
        // Gender is rebuilt through StatusConverter, the converter that insert used.
        _tmpGender = StatusConverter.fromDbValue(_tmp_1);
        _result.setGender(_tmpGender);
        final String _tmpInitials;
        _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
        _result.setInitials(_tmpInitials);
        final long _tmpUpdatedTime;
        // Read as a primitive long, matching how insert binds the timestamp without a null check.
        _tmpUpdatedTime = _cursor.getLong(_cursorIndexOfUpdatedTime);
        _result.setUpdatedTime(_tmpUpdatedTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both steps run on every exit, including when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AvatarBitmapRecord getByIdAndType(final String id, final AvatarBitmapType type) {
    // Same row mapping as getById, with the type added as a second condition; the first matching
    // row is returned, or null when none matches.
    final String _sql = "SELECT * FROM avatar_bitmaps_table WHERE avatar_bitmaps_id = ? AND avatar_bitmaps_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    final String _tmp;
    // The type is converted to its stored string before binding; if the converter returns null,
    // NULL is bound and the query returns null.
    _tmp = MediaKindConverter.toDbValue(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_bitmaps_id");
      final int _cursorIndexOfBitmapType = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_bitmaps_type");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_bitmaps_file_path");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_bitmaps_gender");
      final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_bitmaps_initials");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_bitmaps_db_write_ts");
      final AvatarBitmapRecord _result;
      if(_cursor.moveToFirst()) {
        _result = new AvatarBitmapRecord();
        final String _tmpContactId;
        _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        _result.setContactId(_tmpContactId);
        final AvatarBitmapType _tmpBitmapType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfBitmapType);
        _tmpBitmapType = MediaKindConverter.fromDbValue(_tmp_1);
        _result.setBitmapType(_tmpBitmapType);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _result.setFileName(_tmpFileName);
        final Gender2 _tmpGender;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfGender);
        _tmpGender = StatusConverter.fromDbValue(_tmp_2);
        _result.setGender(_tmpGender);
        final String _tmpInitials;
        _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
        _result.setInitials(_tmpInitials);
        final long _tmpUpdatedTime;
        _tmpUpdatedTime = _cursor.getLong(_cursorIndexOfUpdatedTime);
        _result.setUpdatedTime(_tmpUpdatedTime);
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
  public int countByIdAndType(final String id, final AvatarBitmapType type) {
    // A null id or a type that converts to null gives a count of 0, because = NULL is never true
    // in SQL.
    final String _sql = "SELECT COUNT(*) FROM avatar_bitmaps_table WHERE avatar_bitmaps_id = ? AND avatar_bitmaps_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    final String _tmp;
    _tmp = MediaKindConverter.toDbValue(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // COUNT(*) always yields one row holding the count in column 0, so the fallback to 0 only
        // guards an empty cursor.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected int countByIdTypeInitialsGender(final String id, final AvatarBitmapType type,
      final String initials, final Gender2 gender) {
    // All four conditions must hold. For example, for id "u1", a type, initials "AB" and a gender,
    // a row with the same id, type and initials but another stored gender is not counted.
    final String _sql = "SELECT COUNT(*) FROM avatar_bitmaps_table WHERE avatar_bitmaps_id = ? AND avatar_bitmaps_type = ? AND avatar_bitmaps_initials = ? AND avatar_bitmaps_gender = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    final String _tmp;
    _tmp = MediaKindConverter.toDbValue(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (initials == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, initials);
    }
    _argIndex = 4;
    final String _tmp_1;
    // The gender is converted the same way insert converts it, so equal genders give equal
    // strings.
    _tmp_1 = StatusConverter.toDbValue(gender);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected int countByIdTypeInitials(final String id, final AvatarBitmapType type,
      final String initials) {
    // The three-key variant that countMatching uses when no gender is given; rows with any gender
    // are counted.
    final String _sql = "SELECT COUNT(*) FROM avatar_bitmaps_table WHERE avatar_bitmaps_id = ? AND avatar_bitmaps_type = ? AND avatar_bitmaps_initials = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    final String _tmp;
    _tmp = MediaKindConverter.toDbValue(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    // Null initials bind NULL and give a count of 0, even when rows with NULL initials exist,
    // since = NULL is never true.
    if (initials == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, initials);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
