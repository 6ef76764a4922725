/*
 * Stores and edits a settings-like row in do_good_info_table, carried in a MessageStatusDSO whose
 * fields stand for the table's columns. id holds the row id, unread the charity-default flag,
 * threadId the expiration timestamp, unreadCount the streak, sortIndex the high score and archived
 * the animation-played flag. Reads take the first row of the table and treat an empty table as
 * null or false. No update statement has a WHERE clause, so each one rewrites its column in all
 * rows at once and returns how many rows changed. Writes assert they are not in a suspending
 * transaction, run in their own transaction and release the shared statement afterwards.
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

import com.torlarex.storagelib.db.entities.assorteddatadb.MessageStatusDSO;

public final class DoGoodInfoDaoImpl extends SettingsRowDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<MessageStatusDSO> __insertionAdapterOfDoGoodInfo;

    private final SharedSQLiteStatement __preparedStmtOfUpdateCharityDefault;

    private final SharedSQLiteStatement __preparedStmtOfUpdateExpirationTs;

    private final SharedSQLiteStatement __preparedStmtOfUpdateAnimationPlayed;

    private final SharedSQLiteStatement __preparedStmtOfUpdateHighScore;

    private final SharedSQLiteStatement __preparedStmtOfUpdateStreak;

    private final SharedSQLiteStatement __preparedStmtOfUpdateStreakHighScoreAndAnimation;

    public DoGoodInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDoGoodInfo = new EntityInsertionAdapter<MessageStatusDSO>(__db) {
            @Override
            public String createQuery() {
                // REPLACE overwrites any row with the same key. nullif writes an unset id of 0 as
                // NULL rather than as key 0.
                return "INSERT OR REPLACE INTO `do_good_info_table` (`do_good_info_row_id`,`do_good_info_charity_is_default`,`do_good_info_expiration_ts`,`do_good_info_streak`,`do_good_info_high_score`,`do_good_info_animation_is_played`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageStatusDSO value) {
                stmt.bindLong(1, value.getId());
                // Booleans are stored as 1 or 0; getRow reverses this with a non-zero test.
                stmt.bindLong(2, value.isUnread() ? 1 : 0);
                // The expiration timestamp and the streak are nullable and are bound as NULL when
                // absent, while the high score and both flags always get a value.
                if (value.getThreadId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getThreadId());
                }
                if (value.getUnreadCount() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getUnreadCount().intValue());
                }
                stmt.bindLong(5, value.getSortIndex());
                stmt.bindLong(6, value.isArchived() ? 1 : 0);
            }
        };
        this.__preparedStmtOfUpdateCharityDefault = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE do_good_info_table SET do_good_info_charity_is_default = ?";
            }
        };
        this.__preparedStmtOfUpdateExpirationTs = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE do_good_info_table SET do_good_info_expiration_ts = ?";
            }
        };
        this.__preparedStmtOfUpdateAnimationPlayed = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE do_good_info_table SET do_good_info_animation_is_played = ?";
            }
        };
        this.__preparedStmtOfUpdateHighScore = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE do_good_info_table SET do_good_info_high_score = ?";
            }
        };
        this.__preparedStmtOfUpdateStreak = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE do_good_info_table SET do_good_info_streak = ?";
            }
        };
        this.__preparedStmtOfUpdateStreakHighScoreAndAnimation = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // updateRange binds the values in this placeholder order: streak, high score, then
                // the animation flag.
                return "UPDATE do_good_info_table SET do_good_info_streak = ?, do_good_info_high_score = ?, do_good_info_animation_is_played = ?";
            }
        };
    }

    @Override
    public MessageStatusDSO getRow() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM do_good_info_table", 0);
        __db.assertNotSuspendingTransaction();
        MessageStatusDSO result = null;
        final Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // getColumnIndexOrThrow makes the read fail with an exception if the table lacks any
            // of these columns, instead of returning a partly filled object.
            final int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "do_good_info_row_id");
            final int charityDefaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "do_good_info_charity_is_default");
            final int expirationTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "do_good_info_expiration_ts");
            final int streakIndex = CursorUtil.getColumnIndexOrThrow(cursor, "do_good_info_streak");
            final int highScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "do_good_info_high_score");
            final int animationPlayedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "do_good_info_animation_is_played");
            // Only the first row is read, and an empty table leaves result null. For example, the
            // row (1, 1, NULL, 5, 12, 0) becomes id 1, unread true, threadId null, unreadCount 5,
            // sortIndex 12 and archived false.
            if (cursor.moveToFirst()) {
                result = new MessageStatusDSO();
                result.setId(cursor.getLong(rowIdIndex));
                result.setUnread(cursor.getInt(charityDefaultIndex) != 0);
                result.setThreadId(cursor.isNull(expirationTsIndex) ? null : Long.valueOf(cursor.getLong(expirationTsIndex)));
                result.setUnreadCount(cursor.isNull(streakIndex) ? null : Integer.valueOf(cursor.getInt(streakIndex)));
                result.setSortIndex(cursor.getInt(highScoreIndex));
                result.setArchived(cursor.getInt(animationPlayedIndex) != 0);
            }
        } finally {
            cursor.close();
            // The acquired query is released after the cursor closes so it can be pooled again.
            query.release();
        }
        return result;
    }

    @Override
    public long insertRow(MessageStatusDSO row) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        long result;
        try {
            // Returns the row id of the inserted or replacing row.
            result = __insertionAdapterOfDoGoodInfo.insertAndReturnId(row);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return result;
    }

    /**
     * Returns the first row's expiration timestamp, or null when the table is empty or the value
     * is NULL.
     */
    @Override
    public Long getRowId() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT do_good_info_expiration_ts FROM do_good_info_table", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Reports the first row's charity-default flag; a missing row counts as false, as does a
     * stored 0.
     */
    @Override
    public boolean isEnabled() {
        boolean result = false;
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT do_good_info_charity_is_default FROM do_good_info_table", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                result = true;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    /**
     * Returns the first row's streak, or null when the table is empty or the streak is NULL.
     */
    @Override
    public Integer getCount() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT do_good_info_streak FROM do_good_info_table", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Deletes nothing: it sets the expiration timestamp on every row to the given value and
     * returns the number of rows updated.
     */
    @Override
    public int deleteById(long timestamp) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = __preparedStmtOfUpdateExpirationTs.acquire();
        stmt.bindLong(1, timestamp);
        __db.beginTransaction();
        int result;
        try {
            result = stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached, so an exception
            // from the update rolls back; the statement is released either way.
            __db.endTransaction();
            __preparedStmtOfUpdateExpirationTs.release(stmt);
        }
        return result;
    }

    /**
     * Deletes nothing: it sets the animation-played flag on every row to 1 or 0 and returns the
     * count of rows updated.
     */
    @Override
    public int deleteWhere(boolean animationPlayed) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = __preparedStmtOfUpdateAnimationPlayed.acquire();
        stmt.bindLong(1, animationPlayed ? 1 : 0);
        __db.beginTransaction();
        int result;
        try {
            result = stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateAnimationPlayed.release(stmt);
        }
        return result;
    }

    /**
     * Sets the charity-default flag on every row and returns how many rows were updated, which is
     * 0 on an empty table.
     */
    @Override
    public int updateFlag(boolean charityDefault) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = __preparedStmtOfUpdateCharityDefault.acquire();
        stmt.bindLong(1, charityDefault ? 1 : 0);
        __db.beginTransaction();
        int result;
        try {
            result = stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateCharityDefault.release(stmt);
        }
        return result;
    }

    /**
     * Writes the streak, high score and animation flag in one statement, so all three columns
     * change together on every row.
     */
    @Override
    public int updateRange(int streak, int highScore, boolean animationPlayed) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = __preparedStmtOfUpdateStreakHighScoreAndAnimation.acquire();
        stmt.bindLong(1, streak);
        stmt.bindLong(2, highScore);
        stmt.bindLong(3, animationPlayed ? 1 : 0);
        __db.beginTransaction();
        int result;
        try {
            result = stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateStreakHighScoreAndAnimation.release(stmt);
        }
        return result;
    }
}
