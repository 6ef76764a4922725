package com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardEntry;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.enums.LeaderboardScope;
import com.torlarex.storagelib.db.typeconverters.LeaderboardPeriodConverter;
import com.torlarex.storagelib.db.typeconverters.LeaderboardScopeConverter;

/**
 * Room DAO for lb_leaderboards_table. A LeaderboardEntry holds the row id in rank, the type in
 * scope, the version in position, the product in nickname, its image url in country and etag in
 * region, the location type in areaType, the earnings source in label, was_shown in active and the
 * reset time in updatedAt. Its detail is the current user, kept in the leaderboards_users_* columns
 * of the same row, or NULL there when absent.
 */
public final class LeaderboardDaoImpl extends LeaderboardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LeaderboardEntry> __insertionAdapterOfLeaderboardEntry;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTypeBeforeVersion;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWasShown;

  public LeaderboardDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLeaderboardEntry = new EntityInsertionAdapter<LeaderboardEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `lb_leaderboards_table` (`leaderboards_row_id`,`leaderboards_type`,`leaderboards_version`,`leaderboards_product`,`leaderboards_product_image_url`,`leaderboards_product_image_etag`,`leaderboards_location_type`,`leaderboards_earnings_source`,`leaderboards_was_shown`,`leaderboards_reset_ts`,`leaderboards_users_row_id`,`leaderboards_users_leaderboard_row_id`,`leaderboards_users_account_id`,`leaderboards_users_username`,`leaderboards_users_region`,`leaderboards_users_country`,`leaderboards_users_rank`,`leaderboards_users_rank_delta`,`leaderboards_users_rank_best`,`leaderboards_users_rank_average`,`leaderboards_users_earnings`,`leaderboards_users_first_name`,`leaderboards_users_last_name`,`leaderboards_users_gender`,`leaderboards_users_avatar_url`,`leaderboards_users_avatar_etag`,`leaderboards_users_badge`,`leaderboards_users_do_good_current_streak`,`leaderboards_users_do_good_highscore`,`leaderboards_users_last_session_ts`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LeaderboardEntry value) {
        statement.bindLong(1, value.getRank());
        UserDaoImpl.bindString(statement, 2, value.getScope() == null ? null : LeaderboardScopeConverter.toDbValue(value.getScope()));
        statement.bindLong(3, value.getPosition());
        UserDaoImpl.bindString(statement, 4, value.getNickname());
        UserDaoImpl.bindString(statement, 5, value.getCountry());
        UserDaoImpl.bindString(statement, 6, value.getRegion());
        UserDaoImpl.bindString(statement, 7, value.getAreaType() == null ? null : LeaderboardPeriodConverter.toDbValue(value.getAreaType()));
        UserDaoImpl.bindString(statement, 8, value.getLabel());
        statement.bindLong(9, value.isActive() ? 1 : 0);
        statement.bindLong(10, value.getUpdatedAt());
        if (value.getDetail() != null) {
          UserDaoImpl.bindUser(statement, 11, value.getDetail());
        } else {
          for (int i = 11; i < 31; i++) {
            statement.bindNull(i);
          }
        }
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM lb_leaderboards_table WHERE leaderboards_type = ?";
      }
    };
    this.__preparedStmtOfDeleteByTypeBeforeVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM lb_leaderboards_table WHERE leaderboards_type = ? AND leaderboards_version < ?";
      }
    };
    this.__preparedStmtOfUpdateWasShown = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE lb_leaderboards_table SET leaderboards_was_shown = ? WHERE leaderboards_type = ? AND leaderboards_version = ?";
      }
    };
  }

  private int execute(final SharedSQLiteStatement shared, final SupportSQLiteStatement _stmt) {
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      shared.release(_stmt);
    }
  }

  @Override
  public long insert(final LeaderboardEntry leaderboard) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLeaderboardEntry.insertAndReturnId(leaderboard);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByType(final LeaderboardScope type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    UserDaoImpl.bindString(_stmt, 1, LeaderboardScopeConverter.toDbValue(type));
    return execute(__preparedStmtOfDeleteByType, _stmt);
  }

  @Override
  public int deleteByTypeBeforeVersion(final LeaderboardScope type, final long version) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTypeBeforeVersion.acquire();
    UserDaoImpl.bindString(_stmt, 1, LeaderboardScopeConverter.toDbValue(type));
    _stmt.bindLong(2, version);
    return execute(__preparedStmtOfDeleteByTypeBeforeVersion, _stmt);
  }

  @Override
  public int countByType(final LeaderboardScope type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM lb_leaderboards_table WHERE leaderboards_type = ?", 1);
    final String _tmp = LeaderboardScopeConverter.toDbValue(type);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int updateWasShown(final LeaderboardScope type, final long version, final boolean wasShown) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWasShown.acquire();
    _stmt.bindLong(1, wasShown ? 1 : 0);
    UserDaoImpl.bindString(_stmt, 2, LeaderboardScopeConverter.toDbValue(type));
    _stmt.bindLong(3, version);
    return execute(__preparedStmtOfUpdateWasShown, _stmt);
  }
}
