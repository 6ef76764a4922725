/*
 * Maps UserProfile2 objects to rows of user_profiles_table through Room and runs lookups and
 * single-column updates against that table, keyed by or returning the username-with-domain column.
 * The constructor prepares one insert adapter and several reusable SQL statements. Inserts and
 * updates use them inside explicit transactions that roll back when the statement throws. Lookups
 * acquire a pooled RoomSQLiteQuery, bind their arguments by position, read through a cursor and
 * release both in finally. Booleans are stored as 1 and 0, and two fields pass through
 * StatusConverter and SortOrderConverter before they are bound.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserProfile2;
import com.torlarex.storagelib.db.typeconverters.SortOrderConverter;
import com.torlarex.storagelib.db.typeconverters.StatusConverter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserProfileDaoImpl extends com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.UserProfileDao {
  // Room handle behind every statement, query and transaction in this class.
  private final RoomDatabase database;

  // Writes a full 37-column profile row; insert and insertAll both use it.
  private final EntityInsertionAdapter<UserProfile2> insertionAdapter;

  // Compiled once; updateShowBirthdayNotification acquires, binds and releases it on each call.
  private final SharedSQLiteStatement updateShowBirthdayNotificationStatement;

  // Compiled once; updateNetworkConnections acquires, binds and releases it on each call.
  private final SharedSQLiteStatement updateNetworkConnectionsStatement;

  // Statement that deletes the profiles whose username-with-domain equals the bound value.
  private final SharedSQLiteStatement deleteByUsernameStatement;

  // Statement that deletes every profile row.
  private final SharedSQLiteStatement deleteAllStatement;

  public UserProfileDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<UserProfile2>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a profile that clashes with an existing row on a key or unique column
        // deletes that row and inserts this one. The 37 placeholders must stay in step with the
        // column list and the bind indexes below.
        return "INSERT OR REPLACE INTO `user_profiles_table` (`user_profiles_username_with_domain`,`user_profiles_username`,`user_profiles_account_id`,`user_profiles_first_name`,`user_profiles_last_name`,`user_profiles_country`,`user_profiles_city`,`user_profiles_state`,`user_profiles_about_me`,`user_profiles_anniversary`,`user_profiles_birthday`,`user_profiles_birthday_2_year`,`user_profiles_birthday_2_month`,`user_profiles_birthday_2_day`,`user_profiles_gender`,`user_profiles_timezone`,`user_profiles_website`,`user_profiles_badge`,`user_profiles_network_connections_no`,`user_profiles_call_forward_delayed_activation`,`user_profiles_call_forward_offline_activation`,`user_profiles_show_birthday_notification`,`user_profile_account_creation_ts`,`user_profiles_email`,`user_profiles_email_2`,`user_profiles_email_3`,`user_profiles_email_4`,`user_profiles_language`,`user_profiles_language_2`,`user_profiles_language_3`,`user_profiles_do_good_daily_streak`,`user_profiles_do_good_highscore`,`user_profiles_do_good_country_best_rank`,`user_profiles_do_good_country_best_rank_location`,`user_profiles_do_good_region_best_rank`,`user_profiles_do_good_region_best_rank_location`,`user_profiles_do_good_current_rank`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfile2 value) {
        // Bind slots are 1-based and follow the column list. getPhone fills
        // user_profiles_username_with_domain, the column every lookup and update below filters on,
        // and getFirstName fills the username column, and so on through slot 37.
        if (value.getPhone() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPhone());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatarUrl());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastName());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountry());
        }
        if (value.getCity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCity());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLanguage());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNickname());
        }
        // Primitive getters are bound directly and never produce NULL; boxed ones are null-checked
        // first.
        stmt.bindLong(10, value.getCreatedAt());
        stmt.bindLong(11, value.getUpdatedAt());
        // getLevel, getXp and getRank are boxed, and a null one is stored as NULL, not 0.
        if (value.getLevel() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLevel());
        }
        if (value.getXp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getXp());
        }
        if (value.getRank() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getRank());
        }
        // StatusConverter turns the getGender value into the text stored in the gender column; a
        // null result is stored as NULL.
        final String _tmp = StatusConverter.toDbValue(value.getGender());
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp);
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTimezone());
        }
        if (value.getBio() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBio());
        }
        // SortOrderConverter does the same for getPlatform, whose text lands in the badge column.
        final String _tmp_1 = SortOrderConverter.toDbValue(value.getPlatform());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        stmt.bindLong(19, value.getLastLoginAt());
        stmt.bindLong(20, value.getLastActiveAt());
        // Booleans are stored as 1 or 0.
        final int _tmp_2 = value.isVerified() ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        // Slot 22 is user_profiles_show_birthday_notification, the column that
        // getUsernamesByBirthdayAndNotification filters on and updateShowBirthdayNotification
        // rewrites, both with the same 1/0 encoding.
        final int _tmp_3 = value.isBanned() ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
        stmt.bindLong(23, value.getVersion());
        if (value.getAddressLine() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAddressLine());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPostalCode());
        }
        if (value.getState() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getState());
        }
        if (value.getTwitchName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getTwitchName());
        }
        if (value.getDiscordTag() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getDiscordTag());
        }
        if (value.getSteamId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSteamId());
        }
        if (value.getRiotId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getRiotId());
        }
        // Win, loss and draw counts are boxed; null ones are stored as NULL.
        if (value.getWins() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getWins());
        }
        if (value.getLosses() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getLosses());
        }
        if (value.getDraws() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getDraws());
        }
        if (value.getFavoriteTeam() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getFavoriteTeam());
        }
        if (value.getPoints() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getPoints());
        }
        if (value.getBadgeTitle() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getBadgeTitle());
        }
        if (value.getStreak() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getStreak());
        }
      }
    };
    // Slot 1 takes the new flag value and slot 2 the username-with-domain key.
    this.updateShowBirthdayNotificationStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_profiles_table SET user_profiles_show_birthday_notification = ? WHERE user_profiles_username_with_domain = ?";
        return _query;
      }
    };
    // Slot 1 takes the new count and slot 2 the username-with-domain key.
    this.updateNetworkConnectionsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_profiles_table SET user_profiles_network_connections_no = ? WHERE user_profiles_username_with_domain = ?";
        return _query;
      }
    };
    this.deleteByUsernameStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_profiles_table WHERE user_profiles_username_with_domain = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_profiles_table";
        return _query;
      }
    };
  }

  @Override
  public long insert(final UserProfile2 profile) {
    // Throws when called from inside a suspending Room transaction, because this blocking call
    // must run outside one.
    this.database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the SQLite row id of the written row; after a replace, this is the id of the new
      // row.
      final long _result = this.insertionAdapter.insertAndReturnId(profile);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<UserProfile2> profiles) {
    this.database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // One transaction covers the whole list. The result has one id per element in list order,
      // and if any row throws, every earlier row in the batch is rolled back.
      final long[] _result = this.insertionAdapter.insertAndReturnIdsArray(profiles);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int countByUsername(final String username) {
    final String _sql = "SELECT COUNT(*) FROM user_profiles_table WHERE user_profiles_username_with_domain = ?";
    // Pooled query with one bind slot; released in finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null username binds NULL, and = NULL is never true in SQL, so the count comes back 0.
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even when nothing matches; the else branch also returns 0.
      if (_cursor.moveToFirst()) {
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
  public List<String> getUsernamesByBirthday(final int month, final int day) {
    // Matches on the separate birthday month and day columns, not on the birthday text column.
    final String _sql = "SELECT user_profiles_username_with_domain FROM user_profiles_table WHERE user_profiles_birthday_2_month = ? AND user_profiles_birthday_2_day = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // month and day are bound as given, with no range check, so a pair no row stores, such as 13
    // and 40, returns an empty list.
    _statement.bindLong(_argIndex, month);
    _argIndex = 2;
    _statement.bindLong(_argIndex, day);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Sized from the row count. Each row adds its first and only column, the
      // username-with-domain value, to the list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getUsernamesByBirthdayAndNotification(final int month, final int day,
      final boolean show) {
    // Adds the notification flag to the birthday filter; a row whose flag column is NULL matches
    // neither true nor false.
    final String _sql = "SELECT user_profiles_username_with_domain FROM user_profiles_table WHERE user_profiles_birthday_2_month = ? AND user_profiles_birthday_2_day = ? AND user_profiles_show_birthday_notification = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, month);
    _argIndex = 2;
    _statement.bindLong(_argIndex, day);
    _argIndex = 3;
    // show becomes 1 or 0 to match what insert writes, so passing false returns the profiles with
    // the flag off.
    final int _tmp = show ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int updateNetworkConnections(final String username, final long networkConnections) {
    this.database.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement before the transaction starts; release in finally
    // hands it back for the next caller.
    final SupportSQLiteStatement _stmt = this.updateNetworkConnectionsStatement.acquire();
    int _argIndex = 1;
    // Slot 1 is the count and slot 2 the key, matching SET ? WHERE ?. Swapped slots would compare
    // the key column against the number.
    _stmt.bindLong(_argIndex, networkConnections);
    _argIndex = 2;
    // A null username binds NULL, which matches no row, so nothing changes and 0 is returned.
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    database.beginTransaction();
    try {
      // Number of rows changed, so 0 when no profile has that username.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      this.updateNetworkConnectionsStatement.release(_stmt);
    }
  }

  @Override
  public int updateShowBirthdayNotification(final String username, final boolean show) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateShowBirthdayNotificationStatement.acquire();
    int _argIndex = 1;
    // Stores show as 1 or 0, the same encoding that insert uses for slot 22 and that the birthday
    // lookup compares against.
    final int _tmp = show ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null username matches no row, so the method returns 0.
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      this.updateShowBirthdayNotificationStatement.release(_stmt);
    }
  }
}
