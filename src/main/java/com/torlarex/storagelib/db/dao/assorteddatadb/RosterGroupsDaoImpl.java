/*
 * Implements BatchInsertDao over roster_groups_table, whose rows hold a row id and a group name
 * taken from AssortedTag's getCount and getNote. insertAll adds a whole list in one transaction.
 * deleteAll empties the table through a shared statement that is released after each use.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedTag;

import java.util.List;

public final class RosterGroupsDaoImpl implements BatchInsertDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AssortedTag> __insertionAdapterOfAssortedTag;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RosterGroupsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssortedTag = new EntityInsertionAdapter<AssortedTag>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a tag that clashes with a stored row and returns -1 for it, and nullif
        // turns a count of 0 into NULL so SQLite assigns a fresh row id.
        return "INSERT OR IGNORE INTO `roster_groups_table` (`roster_groups_row_id`,`roster_groups_group_name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AssortedTag entity) {
        statement.bindLong(1, entity.getCount());
        if (entity.getNote() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNote());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM roster_groups_table";
        return _query;
      }
    };
  }

  @Override
  public long[] insertAll(final List<AssortedTag> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfAssortedTag.insertAndReturnIdsArray(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row and returns the number of rows removed.
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally even if the delete throws, so the next call can
    // reuse it.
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
}
