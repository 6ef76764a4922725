/*
 * Room data access for personal_info_account_flags_table, storing RecentSearchDSO objects. Their
 * id, timestamp, query and category are bound, in that order, to the row id, personal info row id,
 * flag name and flag value columns. The constructor prepares an insertion adapter and shared
 * statements against one database. insertRecords writes a whole batch inside one transaction, and
 * getRecordCount reads the table size with a raw query.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.RecentSearchDSO;

import java.util.List;

public final class PersonalInfoAccountFlagsDaoImpl extends AssortedRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentSearchDSO> __insertionAdapterOfRecentSearchDSO;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFlagValue;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PersonalInfoAccountFlagsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentSearchDSO = new EntityInsertionAdapter<RecentSearchDSO>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL rather than 0. Any other id is written as given,
        // and REPLACE overwrites a row that conflicts with it.
        return "INSERT OR REPLACE INTO `personal_info_account_flags_table` (`personal_info_account_flags_row_id`,`personal_info_account_flags_personal_info_row_id`,`personal_info_account_flags_flag_name`,`personal_info_account_flags_flag_value`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentSearchDSO value) {
        // Placeholders are bound by position, so the getter order here must match the column list
        // in the INSERT statement above.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimestamp());
        if (value.getQuery() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuery());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategory());
        }
      }
    };
    this.__preparedStmtOfUpdateFlagValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "UPDATE personal_info_account_flags_table SET personal_info_account_flags_flag_value = ? WHERE (personal_info_account_flags_flag_name = ?)";
        return query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM personal_info_account_flags_table";
        return query;
      }
    };
  }

  @Override
  public long[] insertRecords(final List<RecentSearchDSO> recentSearchDSO) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The result holds one row id per element, in list order. A failure on any element rolls
      // back the whole batch.
      long[] _result = this.__insertionAdapterOfRecentSearchDSO.insertAndReturnIdsArray(recentSearchDSO);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int getRecordCount() {
    this.__db.assertNotSuspendingTransaction();
    // The cursor is closed in finally, so it is released even on failure.
    final Cursor _cursor = this.__db.query("SELECT COUNT(*) FROM personal_info_account_flags_table", null);
    try {
      // COUNT(*) always yields exactly one row, so the 0 fallback applies only if the cursor comes
      // back with no rows at all.
      final int _result = _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
