/*
 * Maps Award2 objects to rows of awards_categories_table through Room's SQLite helpers. The
 * constructor builds the statements once: an INSERT OR IGNORE adapter, an UPDATE OR ABORT adapter
 * keyed on awards_categories_code_account_id, and shared DELETE and UPDATE statements that methods
 * acquire and release per call. Reads bind an account id, run a SELECT through DBUtil.query and
 * copy each cursor row into a new Award2, pairing columns with setters the same way the binders
 * pair them with getters. Each write runs inside its own beginTransaction()/endTransaction() pair,
 * and upsertAll wraps the base class's insert-then-update pass in one outer transaction.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.awards.Award2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AwardsCategoryDaoImpl extends AwardsCategoryDao {
  // Database that every statement, adapter and transaction in this class goes through; it is set
  // once by the constructor.
  private final RoomDatabase __db;

  // Writes each Award2 with INSERT OR IGNORE, so a row that hits a constraint conflict is left as
  // it was and its slot in the returned id array is -1, which the base class's upsertAll relies
  // on.
  private final EntityInsertionAdapter<Award2> __insertionAdapterOfAward2;

  // Rewrites all eleven columns of the row whose awards_categories_code_account_id equals the
  // item's getDescription(); updateAll uses it for the items the insert skipped.
  private final EntityDeletionOrUpdateAdapter<Award2> __updateAdapterOfAward2;

  // Shared DELETE keyed on awards_categories_code_account_id, acquired and released on each
  // deleteByCodeAccountId call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCodeAccountId;

  private final SharedSQLiteStatement __preparedStmtOfMarkSeen;

  // Only builds the statement holders; Room compiles each createQuery() text when a method first
  // acquires or uses it.
  public AwardsCategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // This adapter serves insertAll directly and upsertAll through the base class.
    this.__insertionAdapterOfAward2 = new EntityInsertionAdapter<Award2>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 11 below, so adding or moving a column
        // means changing createQuery() and bind() together.
        return "INSERT OR IGNORE INTO `awards_categories_table` (`awards_categories_account_id`,`awards_categories_code`,`awards_categories_code_account_id`,`awards_categories_timestamp`,`awards_categories_earned`,`awards_categories_total`,`awards_categories_seen`,`awards_categories_order`,`awards_categories_default_order`,`awards_categories_last_award_image_url`,`awards_categories_last_award_image_etag`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Award2 value) {
        // Pairs getters with columns by index: getKey() to the account id, getTitle() to the code,
        // getDescription() to the code-account id, the numeric getters to timestamp through
        // default order, and getIconName() and getIconUrl() to the image url and etag. The string
        // getters are bound as NULL when null, and the numeric ones always go through bindLong.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        stmt.bindLong(4, value.getTimestamp());
        stmt.bindLong(5, value.getRank());
        stmt.bindLong(6, value.getTier());
        stmt.bindLong(7, value.getStars());
        stmt.bindLong(8, value.getSortOrder());
        stmt.bindLong(9, value.getCount());
        if (value.getIconName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIconName());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIconUrl());
        }
      }
    };
    this.__updateAdapterOfAward2 = new EntityDeletionOrUpdateAdapter<Award2>(__db) {
      @Override
      public String createQuery() {
        // The twelfth placeholder is the WHERE key, bound after the eleven SET values. OR ABORT
        // makes a constraint violation throw, so the enclosing transaction ends without
        // setTransactionSuccessful().
        return "UPDATE OR ABORT `awards_categories_table` SET `awards_categories_account_id` = ?,`awards_categories_code` = ?,`awards_categories_code_account_id` = ?,`awards_categories_timestamp` = ?,`awards_categories_earned` = ?,`awards_categories_total` = ?,`awards_categories_seen` = ?,`awards_categories_order` = ?,`awards_categories_default_order` = ?,`awards_categories_last_award_image_url` = ?,`awards_categories_last_award_image_etag` = ? WHERE `awards_categories_code_account_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Award2 value) {
        // Indexes 1 to 11 repeat the insert binder exactly, so a change to one binder's column
        // pairing has to be made in the other as well.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        stmt.bindLong(4, value.getTimestamp());
        stmt.bindLong(5, value.getRank());
        stmt.bindLong(6, value.getTier());
        stmt.bindLong(7, value.getStars());
        stmt.bindLong(8, value.getSortOrder());
        stmt.bindLong(9, value.getCount());
        if (value.getIconName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIconName());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIconUrl());
        }
        // Binds getDescription() a second time, as the WHERE key. Column 3 is set from the same value, so this
        // update never changes the key itself.
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
      }
    };
    this.__preparedStmtOfDeleteByCodeAccountId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM awards_categories_table WHERE awards_categories_code_account_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSeen = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE awards_categories_table SET awards_categories_seen=awards_categories_seen-1 WHERE awards_categories_account_id=?  AND awards_categories_code=? ";
        return _query;
      }
    };
  }

  @Override
  public int deleteByCodeAccountId(final String code_account_id) {
    // Room checks that this blocking call is not made from inside a suspending transaction, and
    // does so before the statement is acquired.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCodeAccountId.acquire();
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and because `= NULL` never matches, the call then deletes
    // nothing and returns 0.
    if (code_account_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code_account_id);
    }
    __db.beginTransaction();
    try {
      // The result is the number of rows executeUpdateDelete() removed, for example 2 if two rows
      // carried this code-account id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction() commits only if setTransactionSuccessful() was reached, and release()
      // hands the statement back for the next call on either path.
      __db.endTransaction();
      __preparedStmtOfDeleteByCodeAccountId.release(_stmt);
    }
  }

  // Returns every row of one account sorted by awards_categories_order ascending; a null or
  // unmatched id gives an empty list.
  @Override
  public List<Award2> getByOrder(final String id) {
    final String _sql = "SELECT * FROM awards_categories_table WHERE awards_categories_account_id=? ORDER BY awards_categories_order ASC";
    // Pooled query with one argument slot, handed back in finally so the slot can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per call, so the column order of SELECT * does
      // not matter, and a missing column makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfAwardsCategoriesAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_account_id");
      final int _cursorIndexOfAwardsCategoriesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_code");
      final int _cursorIndexOfAwardsCategoriesCodeAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_code_account_id");
      final int _cursorIndexOfAwardsCategoriesTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_timestamp");
      final int _cursorIndexOfAwardsCategoriesEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_earned");
      final int _cursorIndexOfAwardsCategoriesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_total");
      final int _cursorIndexOfAwardsCategoriesSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_seen");
      final int _cursorIndexOfAwardsCategoriesOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_order");
      final int _cursorIndexOfAwardsCategoriesDefaultOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_default_order");
      final int _cursorIndexOfAwardsCategoriesLastAwardImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_last_award_image_url");
      final int _cursorIndexOfAwardsCategoriesLastAwardImageEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_last_award_image_etag");
      // Sized from getCount(), so the list holds exactly one entry per row without growing.
      final List<Award2> _result = new ArrayList<Award2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Award2 _item;
        // Each row gets its own Award2, and the setters mirror the insert binder; for example
        // awards_categories_earned feeds setRank() and awards_categories_default_order feeds
        // setCount().
        _item = new Award2();
        final String _tmpAwardsCategoriesAccountId;
        _tmpAwardsCategoriesAccountId = _cursor.getString(_cursorIndexOfAwardsCategoriesAccountId);
        _item.setKey(_tmpAwardsCategoriesAccountId);
        final String _tmpAwardsCategoriesCode;
        _tmpAwardsCategoriesCode = _cursor.getString(_cursorIndexOfAwardsCategoriesCode);
        _item.setTitle(_tmpAwardsCategoriesCode);
        final String _tmpAwardsCategoriesCodeAccountId;
        _tmpAwardsCategoriesCodeAccountId = _cursor.getString(_cursorIndexOfAwardsCategoriesCodeAccountId);
        _item.setDescription(_tmpAwardsCategoriesCodeAccountId);
        final long _tmpAwardsCategoriesTimestamp;
        _tmpAwardsCategoriesTimestamp = _cursor.getLong(_cursorIndexOfAwardsCategoriesTimestamp);
        _item.setTimestamp(_tmpAwardsCategoriesTimestamp);
        final int _tmpAwardsCategoriesEarned;
        _tmpAwardsCategoriesEarned = _cursor.getInt(_cursorIndexOfAwardsCategoriesEarned);
        _item.setRank(_tmpAwardsCategoriesEarned);
        final int _tmpAwardsCategoriesTotal;
        _tmpAwardsCategoriesTotal = _cursor.getInt(_cursorIndexOfAwardsCategoriesTotal);
        _item.setTier(_tmpAwardsCategoriesTotal);
        final int _tmpAwardsCategoriesSeen;
        _tmpAwardsCategoriesSeen = _cursor.getInt(_cursorIndexOfAwardsCategoriesSeen);
        _item.setStars(_tmpAwardsCategoriesSeen);
        final int _tmpAwardsCategoriesOrder;
        _tmpAwardsCategoriesOrder = _cursor.getInt(_cursorIndexOfAwardsCategoriesOrder);
        _item.setSortOrder(_tmpAwardsCategoriesOrder);
        final int _tmpAwardsCategoriesDefaultOrder;
        _tmpAwardsCategoriesDefaultOrder = _cursor.getInt(_cursorIndexOfAwardsCategoriesDefaultOrder);
        _item.setCount(_tmpAwardsCategoriesDefaultOrder);
        final String _tmpAwardsCategoriesLastAwardImageUrl;
        _tmpAwardsCategoriesLastAwardImageUrl = _cursor.getString(_cursorIndexOfAwardsCategoriesLastAwardImageUrl);
        _item.setIconName(_tmpAwardsCategoriesLastAwardImageUrl);
        final String _tmpAwardsCategoriesLastAwardImageEtag;
        _tmpAwardsCategoriesLastAwardImageEtag = _cursor.getString(_cursorIndexOfAwardsCategoriesLastAwardImageEtag);
        _item.setIconUrl(_tmpAwardsCategoriesLastAwardImageEtag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even when a column lookup or a row read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Award2> getByDefaultOrder(final String id) {
    // Uses the same mapping as getByOrder, and only the ORDER BY differs: it sorts on
    // awards_categories_default_order, so the two methods can return one account's rows in
    // different orders.
    final String _sql = "SELECT * FROM awards_categories_table WHERE awards_categories_account_id=? ORDER BY awards_categories_default_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAwardsCategoriesAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_account_id");
      final int _cursorIndexOfAwardsCategoriesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_code");
      final int _cursorIndexOfAwardsCategoriesCodeAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_code_account_id");
      final int _cursorIndexOfAwardsCategoriesTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_timestamp");
      final int _cursorIndexOfAwardsCategoriesEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_earned");
      final int _cursorIndexOfAwardsCategoriesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_total");
      final int _cursorIndexOfAwardsCategoriesSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_seen");
      final int _cursorIndexOfAwardsCategoriesOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_order");
      final int _cursorIndexOfAwardsCategoriesDefaultOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_default_order");
      final int _cursorIndexOfAwardsCategoriesLastAwardImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_last_award_image_url");
      final int _cursorIndexOfAwardsCategoriesLastAwardImageEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_last_award_image_etag");
      // An account with no rows yields an empty list, not null.
      final List<Award2> _result = new ArrayList<Award2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Award2 _item;
        _item = new Award2();
        final String _tmpAwardsCategoriesAccountId;
        _tmpAwardsCategoriesAccountId = _cursor.getString(_cursorIndexOfAwardsCategoriesAccountId);
        _item.setKey(_tmpAwardsCategoriesAccountId);
        final String _tmpAwardsCategoriesCode;
        _tmpAwardsCategoriesCode = _cursor.getString(_cursorIndexOfAwardsCategoriesCode);
        _item.setTitle(_tmpAwardsCategoriesCode);
        final String _tmpAwardsCategoriesCodeAccountId;
        _tmpAwardsCategoriesCodeAccountId = _cursor.getString(_cursorIndexOfAwardsCategoriesCodeAccountId);
        _item.setDescription(_tmpAwardsCategoriesCodeAccountId);
        final long _tmpAwardsCategoriesTimestamp;
        _tmpAwardsCategoriesTimestamp = _cursor.getLong(_cursorIndexOfAwardsCategoriesTimestamp);
        _item.setTimestamp(_tmpAwardsCategoriesTimestamp);
        final int _tmpAwardsCategoriesEarned;
        _tmpAwardsCategoriesEarned = _cursor.getInt(_cursorIndexOfAwardsCategoriesEarned);
        _item.setRank(_tmpAwardsCategoriesEarned);
        final int _tmpAwardsCategoriesTotal;
        _tmpAwardsCategoriesTotal = _cursor.getInt(_cursorIndexOfAwardsCategoriesTotal);
        _item.setTier(_tmpAwardsCategoriesTotal);
        final int _tmpAwardsCategoriesSeen;
        _tmpAwardsCategoriesSeen = _cursor.getInt(_cursorIndexOfAwardsCategoriesSeen);
        _item.setStars(_tmpAwardsCategoriesSeen);
        final int _tmpAwardsCategoriesOrder;
        _tmpAwardsCategoriesOrder = _cursor.getInt(_cursorIndexOfAwardsCategoriesOrder);
        _item.setSortOrder(_tmpAwardsCategoriesOrder);
        final int _tmpAwardsCategoriesDefaultOrder;
        _tmpAwardsCategoriesDefaultOrder = _cursor.getInt(_cursorIndexOfAwardsCategoriesDefaultOrder);
        _item.setCount(_tmpAwardsCategoriesDefaultOrder);
        final String _tmpAwardsCategoriesLastAwardImageUrl;
        _tmpAwardsCategoriesLastAwardImageUrl = _cursor.getString(_cursorIndexOfAwardsCategoriesLastAwardImageUrl);
        _item.setIconName(_tmpAwardsCategoriesLastAwardImageUrl);
        final String _tmpAwardsCategoriesLastAwardImageEtag;
        _tmpAwardsCategoriesLastAwardImageEtag = _cursor.getString(_cursorIndexOfAwardsCategoriesLastAwardImageEtag);
        _item.setIconUrl(_tmpAwardsCategoriesLastAwardImageEtag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The returned array is index-aligned with items, as upsertAll requires. Any throw skips setTransactionSuccessful() for
  // the whole batch.
  @Override
  public long[] insertAll(final List<Award2> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under INSERT OR IGNORE a conflicting item does not throw; its slot gets -1 and the rest of
      // the batch still inserts. For example, three items where the second already exists give
      // [rowid, -1, rowid].
      final long[] _result = __insertionAdapterOfAward2.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertAll(final List<Award2> items) {
    // runs the insert-then-update logic of the base class in one transaction
    __db.beginTransaction();
    try {
      // The insertAll and updateAll calls made by super open their own beginTransaction()/endTransaction() pairs nested inside
      // this one. If updateAll throws, setTransactionSuccessful() here is skipped for the inserts too.
      super.upsertAll(items);
      __db.setTransactionSuccessful();
    } finally {
      // The inserts and updates commit together when this outer pair ends, not when each nested
      // pair ends.
      __db.endTransaction();
    }
  }

  // Items whose key matches no row are skipped by the UPDATE without error. The list is applied
  // through handleMultiple() inside one beginTransaction()/endTransaction() pair.
  @Override
  public void updateAll(final List<Award2> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple() binds and runs the update once per item, taking the WHERE value from
      // getDescription(); an item whose getDescription() is "x" touches only the row whose
      // code-account id is "x".
      __updateAdapterOfAward2.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
