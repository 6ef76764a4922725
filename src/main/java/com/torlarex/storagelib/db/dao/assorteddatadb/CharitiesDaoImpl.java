package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.ContactDetailDSO;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for charities_table. A charity is held in a ContactDetailDSO: id is the row id, name the
 * charity id, address the charity name, phone the cover file id and email the logo file id.
 */
public final class CharitiesDaoImpl extends CharitiesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContactDetailDSO> __insertionAdapterOfContactDetailDSO;

  public CharitiesDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactDetailDSO = new EntityInsertionAdapter<ContactDetailDSO>(__db) {
      @Override
      public String createQuery() {
        // The charity id is unique, so OR REPLACE swaps in the new row for a charity already
        // stored.
        return "INSERT OR REPLACE INTO `charities_table` (`charities_row_id`,`charities_charity_id`,`charities_charity_name`,`charities_cover_file_id`,`charities_logo_file_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ContactDetailDSO entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAddress());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPhone());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmail());
        }
      }
    };
  }

  private ContactDetailDSO readRow(final Cursor cursor) {
    final ContactDetailDSO item = new ContactDetailDSO();
    item.setId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "charities_row_id")));
    item.setName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "charities_charity_id")));
    item.setAddress(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "charities_charity_name")));
    item.setPhone(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "charities_cover_file_id")));
    item.setEmail(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "charities_logo_file_id")));
    return item;
  }

  @Override
  public List<ContactDetailDSO> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM charities_table", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ContactDetailDSO> _result = new ArrayList<ContactDetailDSO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readRow(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ContactDetailDSO getByCharityId(final String charityId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM charities_table WHERE charities_charity_id = ?", 1);
    if (charityId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, charityId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? readRow(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long[] insertAll(final List<ContactDetailDSO> charities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfContactDetailDSO.insertAndReturnIdsArray(charities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByCharityIds(final List<String> charityIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM charities_table WHERE charities_charity_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, charityIds.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : charityIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
