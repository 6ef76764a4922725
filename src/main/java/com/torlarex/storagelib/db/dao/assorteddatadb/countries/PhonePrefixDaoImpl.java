/*
 * Writes phone prefix rows to a Room database through one insertion adapter, inserting a whole
 * list in a single transaction and returning the rowids.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.countries;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.countries.CountryRegion;

import java.util.List;

public final class PhonePrefixDaoImpl extends PhonePrefixDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CountryRegion> __insertionAdapterOfCountryRegion;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PhonePrefixDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE replaces rows that clash on a key. nullif(?, 0) binds a row id of 0 as
    // NULL; for example, getRowId() 0 gives NULL while 5 gives 5.
    this.__insertionAdapterOfCountryRegion = new EntityInsertionAdapter<CountryRegion>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `countries_phone_prefixes_table` (`countries_phone_prefixes_row_id`,`countries_phone_prefixes_country_row_id`,`countries_phone_prefixes_prefix`) VALUES (nullif(?, 0),?,?)";
      }

      // getRowId() fills the row id column, getParentId() the country row id column, and
      // getLabel() the prefix column; a null label is stored as NULL.
      @Override
      public void bind(SupportSQLiteStatement statement, CountryRegion entity) {
        statement.bindLong(1, entity.getRowId());
        statement.bindLong(2, entity.getParentId());
        if (entity.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLabel());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM countries_phone_prefixes_table";
        return _query;
      }
    };
  }

  /**
   * Returns one rowid per element, in list order; an empty list writes nothing and returns an
   * empty array.
   */
  @Override
  public long[] insert(final List<CountryRegion> prefixes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All prefixes are written between beginTransaction() and setTransactionSuccessful(); endTransaction() in finally runs even if one insert
      // throws.
      long[] _result = __insertionAdapterOfCountryRegion.insertAndReturnIdsArray(prefixes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
