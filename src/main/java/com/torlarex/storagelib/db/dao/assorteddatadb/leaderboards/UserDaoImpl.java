package com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardDetail;
import com.torlarex.storagelib.db.typeconverters.SortOrderConverter;
import com.torlarex.storagelib.db.typeconverters.StatusConverter;

/**
 * Room DAO for lb_users_table. The LeaderboardDetail fields go to the columns in the pairing
 * LeaderboardDaoImpl2 reads them back with: totalScore is the row id, rank the leaderboard row id,
 * title the account id, author the username, subtitle the region, summary the country, views the
 * rank, likes the rank delta, shares the best rank, comments the average rank, rating the earnings,
 * tagline the first name, imageUrl the last name, badge the gender, footer the avatar url, caption
 * the avatar etag, level the badge, pageIndex the do good streak, pageSize the do good highscore and
 * timestamp the last session time.
 */
public final class UserDaoImpl extends UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LeaderboardDetail> __insertionAdapterOfLeaderboardDetail;

  public UserDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLeaderboardDetail = new EntityInsertionAdapter<LeaderboardDetail>(__db) {
      @Override
      public String createQuery() {
        // A row id of 0 is bound as NULL through nullif, so SQLite assigns one.
        return "INSERT OR REPLACE INTO `lb_users_table` (`leaderboards_users_row_id`,`leaderboards_users_leaderboard_row_id`,`leaderboards_users_account_id`,`leaderboards_users_username`,`leaderboards_users_region`,`leaderboards_users_country`,`leaderboards_users_rank`,`leaderboards_users_rank_delta`,`leaderboards_users_rank_best`,`leaderboards_users_rank_average`,`leaderboards_users_earnings`,`leaderboards_users_first_name`,`leaderboards_users_last_name`,`leaderboards_users_gender`,`leaderboards_users_avatar_url`,`leaderboards_users_avatar_etag`,`leaderboards_users_badge`,`leaderboards_users_do_good_current_streak`,`leaderboards_users_do_good_highscore`,`leaderboards_users_last_session_ts`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LeaderboardDetail value) {
        bindUser(statement, 1, value);
      }
    };
  }

  /**
   * Binds the twenty user columns from index start on.
   */
  static void bindUser(final SupportSQLiteStatement statement, final int start, final LeaderboardDetail value) {
    statement.bindLong(start, value.getTotalScore());
    statement.bindLong(start + 1, value.getRank());
    bindString(statement, start + 2, value.getTitle());
    bindString(statement, start + 3, value.getAuthor());
    bindString(statement, start + 4, value.getSubtitle());
    bindString(statement, start + 5, value.getSummary());
    statement.bindLong(start + 6, value.getViews());
    statement.bindLong(start + 7, value.getLikes());
    statement.bindLong(start + 8, value.getShares());
    statement.bindLong(start + 9, value.getComments());
    statement.bindDouble(start + 10, value.getRating());
    bindString(statement, start + 11, value.getTagline());
    bindString(statement, start + 12, value.getImageUrl());
    bindString(statement, start + 13, value.getBadge() == null ? null : StatusConverter.toDbValue(value.getBadge()));
    bindString(statement, start + 14, value.getFooter());
    bindString(statement, start + 15, value.getCaption());
    bindString(statement, start + 16, value.getLevel() == null ? null : SortOrderConverter.toDbValue(value.getLevel()));
    statement.bindLong(start + 17, value.getPageIndex());
    statement.bindLong(start + 18, value.getPageSize());
    statement.bindLong(start + 19, value.getTimestamp());
  }

  static void bindString(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public long insert(final LeaderboardDetail user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLeaderboardDetail.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
