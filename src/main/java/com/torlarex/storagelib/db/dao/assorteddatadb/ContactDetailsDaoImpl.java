/*
 * Implements ContactDetailsDao on a Room database: it batch-inserts ContactDetail rows into
 * contact_details, lists them by ContactSource, and deletes them by contact id or by source. The
 * constructor builds one insertion adapter and two shared DELETE statements, all bound to the same
 * RoomDatabase. Each call first asserts it is not inside a suspending transaction. Writes then run
 * inside an explicit transaction. ContactKindConverter turns a ContactSource into the string
 * stored in contact_type, both when binding and when reading back, so a lookup only matches rows
 * written through the same conversion.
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

import com.torlarex.storagelib.db.entities.assorteddatadb.contactdetails.ContactDetail;
import com.torlarex.storagelib.db.entities.assorteddatadb.contactdetails.enums.ContactSource;
import com.torlarex.storagelib.db.typeconverters.ContactKindConverter;

import java.util.ArrayList;
import java.util.List;

public final class ContactDetailsDaoImpl implements ContactDetailsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContactDetail> __insertionAdapterOfContactDetail;

  /**
   * A compiled DELETE keyed on contact_id, reused by deleteById; each use acquires it and releases
   * it in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByContactIdStatement;

  /**
   * A compiled DELETE keyed on contact_type, reused by deleteByType with the same acquire/release
   * pattern.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByFieldTypeStatement;

  public ContactDetailsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactDetail = new EntityInsertionAdapter<ContactDetail>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds a row id of 0 as NULL so the database assigns the key. OR ABORT makes
        // a conflicting row throw, which aborts the whole insertAll batch.
        return "INSERT OR ABORT INTO `contact_details` (`contact_row_id`,`contact_id`,`contact_type`,`contact_field_id`,`contact_field_name`,`contact_field_value`,`contact_field_code`,`contact_field_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ContactDetail value) {
        // Parameters follow the column list in order. id goes to contact_row_id, name to
        // contact_id, source to contact_type, email to contact_field_id, phone to
        // contact_field_name, nickname to contact_field_value, sortOrder to contact_field_code and
        // flags to contact_field_type. getByType reads them back with the same mapping.
        statement.bindLong(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        // If the converter yields null, contact_type is stored as NULL, and such rows can never be
        // found by getByType.
        final String _tmp = ContactKindConverter.toDbValue(value.getSource());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (value.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getEmail());
        }
        if (value.getPhone() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPhone());
        }
        if (value.getNickname() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getNickname());
        }
        statement.bindLong(7, value.getSortOrder());
        statement.bindLong(8, value.getFlags());
      }
    };
    this.__preparedStmtOfDeleteByContactIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contact_details WHERE contact_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFieldTypeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contact_details WHERE contact_type=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<ContactDetail> details) {
    // Throws if the caller holds a suspending (coroutine) transaction on this thread, before any
    // statement is touched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any element fails, setTransactionSuccessful is skipped and endTransaction rolls back
      // every row of the list. An empty list commits nothing.
      __insertionAdapterOfContactDetail.insert(details);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ContactDetail> getByType(final ContactSource kind) {
    final String _sql = "SELECT * FROM contact_details WHERE contact_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null kind, or one the converter maps to null, binds NULL; since contact_type=NULL is never
    // true in SQL, the result is then an empty list rather than the NULL-typed rows.
    final String _tmp = ContactKindConverter.toDbValue(kind);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop; a missing column throws here
      // instead of on each row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_row_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_field_id");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_field_name");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_field_value");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_field_code");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_field_type");
      // The list is presized to the cursor's row count, so rows are appended without regrowth.
      final List<ContactDetail> _result = new ArrayList<ContactDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactDetail _item;
        _item = new ContactDetail();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final ContactSource _tmpSource;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfSource);
        // The converter's result is stored as-is, so an unknown or NULL stored string gives
        // whatever fromDbValue returns for it.
        _tmpSource = ContactKindConverter.fromDbValue(_tmp_1);
        _item.setSource(_tmpSource);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _item.setSortOrder(_tmpSortOrder);
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        _item.setFlags(_tmpFlags);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on exception alike, closing the cursor and returning the pooled query
      // object.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByType(final ContactSource kind) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and the finally block must release it so
    // later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFieldTypeStatement.acquire();
    int _argIndex = 1;
    final String _tmp = ContactKindConverter.toDbValue(kind);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded because deleteByType returns void; zero matches is not
      // an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFieldTypeStatement.release(_stmt);
    }
  }

  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByContactIdStatement.acquire();
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByContactIdStatement.release(_stmt);
    }
  }
}
