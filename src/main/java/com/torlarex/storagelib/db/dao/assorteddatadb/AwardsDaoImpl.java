/*
 * Maps AwardInfo objects onto awards_table rows through Room's SQLite wrapper. An insertion
 * adapter and an update adapter bind the same fourteen values in the same column order, and two
 * shared statements delete one award or mark awards as seen. The update's WHERE clause treats
 * awards_account_id, awards_category and awards_code as the row key, filled from getSubtitle,
 * getThumbnailUrl and getName. Every write runs in its own transaction, which commits only once
 * setTransactionSuccessful is reached. Shared statements are acquired, bound, run and then
 * released in finally so they can be reused.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.awards.AwardInfo;

import java.util.List;

public final class AwardsDaoImpl extends AwardsDao {
  /**
   * Database that every adapter and statement below is built against; it also opens and closes
   * each method's transaction.
   */
  private final RoomDatabase __db;

  /**
   * Adds rows for whole lists; its bind order must match the column list in its query.
   */
  private final EntityInsertionAdapter<AwardInfo> __insertionAdapterOfAwardInfo;

  /**
   * Rewrites existing rows in place, locating each one by the key values already held in the
   * entity.
   */
  private final EntityDeletionOrUpdateAdapter<AwardInfo> __updateAdapterOfAwardInfo;

  /**
   * Compiled once and reused: acquire hands out the statement and release returns it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAccountAndCode;

  /**
   * Shared the same way as the delete statement, with one boolean and two string parameters.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetSeen;

  public AwardsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAwardInfo = new EntityInsertionAdapter<AwardInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE leaves a stored row untouched when the new one clashes with a key or
        // unique constraint, and the column order here fixes bind indexes 1 to 14.
        return "INSERT OR IGNORE INTO `awards_table` (`awards_code`,`awards_account_id`,`awards_category`,`awards_category_account_id`,`awards_timestamp`,`awards_score`,`awards_target`,`awards_earned`,`awards_seen`,`awards_order`,`awards_image_front_url`,`awards_image_front_etag`,`awards_image_back_url`,`awards_image_back_etag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Nullable strings are bound as SQL NULL instead of being passed to bindString; the six
      // primitive values are bound directly.
      @Override
      public void bind(final SupportSQLiteStatement statement, final AwardInfo entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSubtitle());
        }
        if (entity.getThumbnailUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getThumbnailUrl());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        statement.bindLong(5, entity.getExpiresAt());
        statement.bindDouble(6, entity.getProgress());
        statement.bindDouble(7, entity.getScale());
        // Booleans are stored as integers: true binds 1 and false binds 0.
        statement.bindLong(8, entity.isHidden() ? 1L : 0L);
        statement.bindLong(9, entity.isClaimed() ? 1L : 0L);
        statement.bindLong(10, entity.getPriority());
        if (entity.getBannerUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBannerUrl());
        }
        if (entity.getFooter() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getFooter());
        }
        if (entity.getCaption() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCaption());
        }
        if (entity.getTag() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTag());
        }
      }
    };
    this.__updateAdapterOfAwardInfo = new EntityDeletionOrUpdateAdapter<AwardInfo>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops this statement on a constraint clash; placeholders 15 to 17 select
        // the row by account, category and code.
        return "UPDATE OR ABORT `awards_table` SET `awards_code` = ?,`awards_account_id` = ?,`awards_category` = ?,`awards_category_account_id` = ?,`awards_timestamp` = ?,`awards_score` = ?,`awards_target` = ?,`awards_earned` = ?,`awards_seen` = ?,`awards_order` = ?,`awards_image_front_url` = ?,`awards_image_front_etag` = ?,`awards_image_back_url` = ?,`awards_image_back_etag` = ? WHERE `awards_account_id` = ? AND `awards_category` = ? AND `awards_code` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AwardInfo entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSubtitle());
        }
        if (entity.getThumbnailUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getThumbnailUrl());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        statement.bindLong(5, entity.getExpiresAt());
        statement.bindDouble(6, entity.getProgress());
        statement.bindDouble(7, entity.getScale());
        statement.bindLong(8, entity.isHidden() ? 1L : 0L);
        statement.bindLong(9, entity.isClaimed() ? 1L : 0L);
        statement.bindLong(10, entity.getPriority());
        if (entity.getBannerUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBannerUrl());
        }
        if (entity.getFooter() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getFooter());
        }
        if (entity.getCaption() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCaption());
        }
        if (entity.getTag() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTag());
        }
        // Positions 15 to 17 repeat the values bound at 2, 3 and 1, so an entity whose key matches
        // no stored row updates nothing.
        if (entity.getSubtitle() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getSubtitle());
        }
        if (entity.getThumbnailUrl() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getThumbnailUrl());
        }
        if (entity.getName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteByAccountAndCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter order is account, category, code, and deleteByAccountAndCode binds in that
        // order even though its arguments arrive as account, code, category.
        final String _query = "DELETE FROM awards_table WHERE awards_account_id = ? AND awards_category = ? AND awards_code = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSeen = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no category filter, so one call sets the flag on every row with the given
        // account and code, in any category.
        final String _query = "UPDATE awards_table SET awards_seen=? WHERE awards_account_id=? AND awards_code=? ";
        return _query;
      }
    };
  }

  /**
   * Returns the number of rows deleted, 0 when nothing matches; a null argument binds NULL, and
   * since = NULL is never true in SQL, such a call deletes nothing.
   */
  @Override
  public int deleteByAccountAndCode(final String accountId, final String code,
      final String category) {
    __db.assertNotSuspendingTransaction();
    // Release in the finally block hands the shared statement back, so it runs even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccountAndCode.acquire();
    int _argIndex = 1;
    if (accountId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    if (category == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, category);
    }
    _argIndex = 3;
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    // The delete commits only if setTransactionSuccessful runs; an exception skips it, and
    // endTransaction then rolls back.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByAccountAndCode.release(_stmt);
    }
  }

  /**
   * Returns one row id per entity in list order, and an entity ignored by OR IGNORE gets -1. The
   * whole list is stored in one transaction, so a failure partway leaves none of it stored.
   */
  @Override
  public long[] insertAll(final List<AwardInfo> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfAwardInfo.insertAndReturnIdsArray(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void insertAwards(final List<AwardInfo> awardInfos) {
    // Writes that the base method makes through this database run inside this transaction and
    // commit only when it ends successfully.
    __db.beginTransaction();
    try {
      super.insertAwards(awardInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed, with seen stored as 1 or 0; a null account or code binds
   * NULL and matches no row.
   */
  @Override
  public int setSeen(final boolean seen, final String accountId, final String code) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSeen.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, seen ? 1L : 0L);
    _argIndex = 2;
    if (accountId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accountId);
    }
    _argIndex = 3;
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetSeen.release(_stmt);
    }
  }

  @Override
  public int updateAll(final List<AwardInfo> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity and adds up the changed-row counts, so
      // three entities where one has no stored match return 2.
      final int _total = __updateAdapterOfAwardInfo.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
