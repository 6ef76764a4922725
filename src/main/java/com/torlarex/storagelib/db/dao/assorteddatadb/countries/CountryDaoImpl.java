/*
 * Implements country storage on a Room database. An insertion adapter writes one row, a shared
 * DELETE statement removes the rows for a language, and a one-off query counts the rows for a
 * language and data source. Each write runs in its own transaction. Both the insert and the count
 * convert their value to a string with VisibilityConverter.toDbValue before binding it.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.countries;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.countries.Country;
import com.torlarex.storagelib.db.enums.DataSource;
import com.torlarex.storagelib.db.typeconverters.VisibilityConverter;

public final class CountryDaoImpl extends CountryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Country> __insertionAdapterOfCountry;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByLanguage;

  public CountryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE replaces any row that clashes on a key. nullif(?, 0) stores a bound row id
    // of 0 as NULL; for example, getId() 0 becomes NULL while 42 stays 42.
    this.__insertionAdapterOfCountry = new EntityInsertionAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `countries_table` (`countries_row_id`,`countries_iso_code`,`countries_display_language`,`countries_name`,`countries_display_name`,`countries_parent_prefix`,`countries_flag_filename`,`countries_data_source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      // Binds in column order: getId() to row id, getIsoCode() to ISO code, getName() to display
      // language, getNativeName() to name, getCapital() to display name, getFlagUrl() to parent
      // prefix, getContinent() to flag filename, and the converted getStatus() to data source.
      // Each null string becomes SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement statement, Country entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getIsoCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIsoCode());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getNativeName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNativeName());
        }
        if (entity.getCapital() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCapital());
        }
        if (entity.getFlagUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFlagUrl());
        }
        if (entity.getContinent() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getContinent());
        }
        final String _tmp;
        // countByLanguageAndSource binds its source through the same toDbValue call, so a count
        // matches the rows whose status was converted to that same string.
        _tmp = VisibilityConverter.toDbValue(entity.getStatus());
        // A null result from the converter is bound as NULL.
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM countries_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByLanguage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM countries_table WHERE countries_display_language = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Country country) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite gives to the written row.
      long _result = __insertionAdapterOfCountry.insertAndReturnId(country);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByLanguage(final String language) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled DELETE statement, which release() in finally hands back even if
    // the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLanguage.acquire();
    int _argIndex = 1;
    // With a null language nothing matches, because = never equals NULL, so 0 rows are deleted.
    if (language == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, language);
    }
    __db.beginTransaction();
    try {
      // Returns how many country rows had that display language.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByLanguage.release(_stmt);
    }
  }

  @Override
  public int countByLanguageAndSource(final String language, final DataSource source) {
    // The language is compared against countries_display_language, the column that insert fills
    // from getName().
    final String _sql = "SELECT COUNT(*) FROM countries_table WHERE countries_display_language = ? AND countries_data_source = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    _argIndex = 2;
    // Turns the source into the same string form that insert stores, so the comparison works on
    // strings; a null result binds NULL, and then no row is counted.
    final String _tmp = VisibilityConverter.toDbValue(source);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    // This read is not wrapped in beginTransaction()/setTransactionSuccessful()/endTransaction(), unlike the writes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) produces one row, read from column 0; the fallback of 0 covers a cursor with no
      // row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both run in finally, so they happen even
      // if reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
