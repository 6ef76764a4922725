/*
 * Reads and updates single rows of user_profiles_table for UserProfileStats objects. getByUsername
 * runs a pooled query keyed on the username column and copies eight columns into a new
 * UserProfileStats. update pushes one object back through an update adapter built once in the
 * constructor. Both directions use the same field-to-column pairing: locale sits in the username
 * column and title in the account id column, so an object read here writes back to the same row.
 * The update finds its row by the locale value, which makes that field the row key.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserProfileStats;

public final class UserProfileDaoImpl2 extends UserProfileSummaryDao {
  private final RoomDatabase __db;

  /**
   * Holds the update adapter whose handle() runs the UPDATE for one object in update().
   */
  private final EntityDeletionOrUpdateAdapter<UserProfileStats> __insertionAdapterOfUserProfileTableEntity;

  public UserProfileDaoImpl2(final RoomDatabase __db) {
    this.__db = __db;
    // The ten placeholders bind in order: nine SET columns, then the WHERE key. The bind positions
    // in bind() must follow the column order in the SQL from createQuery().
    this.__insertionAdapterOfUserProfileTableEntity = new EntityDeletionOrUpdateAdapter<UserProfileStats>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint conflict and throws, so update()
        // never reaches setTransactionSuccessful() in that case. The username column is both set
        // and matched, so the locale value is written back onto itself.
        return "UPDATE OR ABORT `user_profiles_table` SET `user_profiles_username_with_domain` = ?,`user_profiles_account_id` = ?,`user_profiles_do_good_daily_streak` = ?,`user_profiles_do_good_highscore` = ?,`user_profiles_do_good_country_best_rank` = ?,`user_profiles_do_good_country_best_rank_location` = ?,`user_profiles_do_good_region_best_rank` = ?,`user_profiles_do_good_region_best_rank_location` = ?,`user_profiles_do_good_current_rank` = ? WHERE `user_profiles_username_with_domain` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfileStats value) {
        // Each nullable field binds NULL explicitly. A null locale also puts NULL into slot 10,
        // and since = NULL is never true in SQL, no row is updated and handle() returns 0.
        if (value.getLocale() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocale());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getRankScore() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getRankScore());
        }
        if (value.getHighScore() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getHighScore());
        }
        if (value.getMatchesPlayed() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getMatchesPlayed());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRegion());
        }
        if (value.getTeamId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTeamId());
        }
        if (value.getClanName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getClanName());
        }
        if (value.getTrophies() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getTrophies());
        }
        // Key for the WHERE clause
        if (value.getLocale() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocale());
        }
      }
    };
  }

  @Override
  public UserProfileStats getByUsername(final String userName) {
    // user_profiles_do_good_current_rank is not selected, so this method never sets trophies on
    // the returned object.
    final String _sql = "SELECT user_profiles_account_id, user_profiles_username_with_domain, user_profiles_do_good_daily_streak, user_profiles_do_good_highscore, user_profiles_do_good_country_best_rank, user_profiles_do_good_country_best_rank_location, user_profiles_do_good_region_best_rank, user_profiles_do_good_region_best_rank_location FROM user_profiles_table WHERE user_profiles_username_with_domain = ?";
    // Takes a pooled query object sized for one argument; release() in finally hands it back, so
    // it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    // Room throws if this blocking read is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing from the result. The local names follow object
      // fields, not columns: _cursorIndexOfLocale points at the account id column.
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_account_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_username_with_domain");
      final int _cursorIndexOfRankScore = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_daily_streak");
      final int _cursorIndexOfHighScore = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_highscore");
      final int _cursorIndexOfMatchesPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_country_best_rank");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_country_best_rank_location");
      final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_region_best_rank");
      final int _cursorIndexOfClanName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_profiles_do_good_region_best_rank_location");
      final UserProfileStats _result;
      // Only the first matching row is read; with no match the method returns null rather than an
      // empty object.
      if(_cursor.moveToFirst()) {
        _result = new UserProfileStats();
        final String _tmpLocale;
        // The account id column fills title and, in the next step, the username column fills
        // locale, matching the slots bind() writes them to.
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _result.setTitle(_tmpLocale);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setLocale(_tmpTitle);
        final Integer _tmpRankScore;
        // Numeric columns are checked with isNull first because getInt returns a primitive int,
        // which cannot carry NULL; a NULL column stays a null Integer.
        if (_cursor.isNull(_cursorIndexOfRankScore)) {
          _tmpRankScore = null;
        } else {
          _tmpRankScore = _cursor.getInt(_cursorIndexOfRankScore);
        }
        _result.setRankScore(_tmpRankScore);
        final Integer _tmpHighScore;
        if (_cursor.isNull(_cursorIndexOfHighScore)) {
          _tmpHighScore = null;
        } else {
          _tmpHighScore = _cursor.getInt(_cursorIndexOfHighScore);
        }
        _result.setHighScore(_tmpHighScore);
        final Integer _tmpMatchesPlayed;
        if (_cursor.isNull(_cursorIndexOfMatchesPlayed)) {
          _tmpMatchesPlayed = null;
        } else {
          _tmpMatchesPlayed = _cursor.getInt(_cursorIndexOfMatchesPlayed);
        }
        _result.setMatchesPlayed(_tmpMatchesPlayed);
        final String _tmpRegion;
        _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        _result.setRegion(_tmpRegion);
        final Integer _tmpTeamId;
        if (_cursor.isNull(_cursorIndexOfTeamId)) {
          _tmpTeamId = null;
        } else {
          _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamId);
        }
        _result.setTeamId(_tmpTeamId);
        final String _tmpClanName;
        _tmpClanName = _cursor.getString(_cursorIndexOfClanName);
        _result.setClanName(_tmpClanName);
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

  /**
   * endTransaction() sits in finally, so it runs after beginTransaction() even when the write throws. setTransactionSuccessful() is reached only when
   * the write succeeds. _accumulator stays 0, so the result is the value from the adapter's handle().
   */
  @Override
  public int update(final UserProfileStats user) {
    int _accumulator = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _result = 0;
      // handle() gives the count of rows the UPDATE changed; for example, it is 0 when no row's
      // username equals the locale.
      _result += __insertionAdapterOfUserProfileTableEntity.handle(user);
      __db.setTransactionSuccessful();
      return _accumulator + _result;
    } finally {
      __db.endTransaction();
    }
  }
}
