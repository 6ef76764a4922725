/*
 * Keeps AssortedRange rows in recent_stickers_table ordered by their recent_stickers_ts value.
 * insert adds a row through an INSERT OR ABORT adapter, and getAll returns every row newest first.
 * deleteBetween removes rows matching a sticker id and category id pair, and trimTo deletes every
 * row outside the newest max by ts. Each write runs in its own transaction, with its statement
 * acquired and released around it.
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

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedRange;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentStickerDaoImpl extends RecentStickerDao {
  // Database behind every statement and transaction here, set once in the constructor.
  private final RoomDatabase __db;

  // Insert adapter used only by insert.
  private final EntityInsertionAdapter<AssortedRange> __insertionAdapterOfAssortedRange;

  // Shared DELETE matching both the sticker id and the category id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByStickerForCategory;

  // Shared DELETE that keeps only the newest rows by ts, used by trimTo.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOld;

  public RecentStickerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssortedRange = new EntityInsertionAdapter<AssortedRange>(__db) {
      @Override
      public String createQuery() {
        // Under OR ABORT a constraint conflict throws instead of being ignored, so the insert's
        // transaction ends without setTransactionSuccessful(). nullif(?, 0) sends a
        // getRangeStart() of 0 as NULL.
        return "INSERT OR ABORT INTO `recent_stickers_table` (`recent_stickers_row_id`,`recent_stickers_category_id`,`recent_stickers_sticker_id`,`recent_stickers_url`,`recent_stickers_ts`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssortedRange value) {
        // Order must match the column list: row id from getRangeStart(), category from getRangeEnd(),
        // sticker from getCursor(), url from getToken(), ts from getExpiresAt().
        stmt.bindLong(1, value.getRangeStart());
        stmt.bindLong(2, value.getRangeEnd());
        stmt.bindLong(3, value.getCursor());
        if (value.getToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getToken());
        }
        stmt.bindLong(5, value.getExpiresAt());
      }
    };
    this.__preparedStmtOfDeleteByStickerForCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM recent_stickers_table WHERE recent_stickers_sticker_id = ? AND recent_stickers_category_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOld = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM recent_stickers_table WHERE recent_stickers_row_id NOT IN (SELECT recent_stickers_row_id FROM recent_stickers_table ORDER BY recent_stickers_ts DESC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public int deleteBetween(final long category_id, final long range_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStickerForCategory.acquire();
    int _argIndex = 1;
    // range_id fills the first placeholder, the sticker id, and category_id the second, the
    // category id; for example deleteBetween(3, 42) removes rows with sticker 42 in category 3.
    _stmt.bindLong(_argIndex, range_id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, category_id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByStickerForCategory.release(_stmt);
    }
  }

  @Override
  public int trimTo(final int max) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOld.acquire();
    int _argIndex = 1;
    // The subquery keeps the row ids of the max newest rows by ts, and the outer DELETE drops the
    // rest: with 30 rows and max 20, the 10 oldest go. In SQLite a max of 0 deletes every row, and
    // a negative LIMIT means no limit, so nothing is deleted. Rows that share the cut-off ts may
    // land on either side.
    _stmt.bindLong(_argIndex, max);
    __db.beginTransaction();
    try {
      // Returns how many rows were removed, which is 0 when the table already held max rows or
      // fewer.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOld.release(_stmt);
    }
  }

  @Override
  public long insert(final AssortedRange range) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, and a conflicting insert throws rather than returning -1.
      final long _result = __insertionAdapterOfAssortedRange.insertAndReturnId(range);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AssortedRange> getAll() {
    // Newest first, the same order trimTo keeps; rows with equal ts have no fixed order between
    // them.
    final String _sql = "SELECT * FROM recent_stickers_table ORDER BY recent_stickers_ts DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecentStickersRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_stickers_row_id");
      final int _cursorIndexOfRecentStickersCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_stickers_category_id");
      final int _cursorIndexOfRecentStickersStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_stickers_sticker_id");
      final int _cursorIndexOfRecentStickersUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_stickers_url");
      final int _cursorIndexOfRecentStickersTs = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_stickers_ts");
      final List<AssortedRange> _result = new ArrayList<AssortedRange>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AssortedRange _item;
        _item = new AssortedRange();
        final long _tmpRecentStickersRowId;
        _tmpRecentStickersRowId = _cursor.getLong(_cursorIndexOfRecentStickersRowId);
        _item.setRangeStart(_tmpRecentStickersRowId);
        final long _tmpRecentStickersCategoryId;
        _tmpRecentStickersCategoryId = _cursor.getLong(_cursorIndexOfRecentStickersCategoryId);
        _item.setRangeEnd(_tmpRecentStickersCategoryId);
        final long _tmpRecentStickersStickerId;
        _tmpRecentStickersStickerId = _cursor.getLong(_cursorIndexOfRecentStickersStickerId);
        _item.setCursor(_tmpRecentStickersStickerId);
        final String _tmpRecentStickersUrl;
        // A NULL url comes back as null, matching the bindNull branch in the binder.
        _tmpRecentStickersUrl = _cursor.getString(_cursorIndexOfRecentStickersUrl);
        _item.setToken(_tmpRecentStickersUrl);
        final long _tmpRecentStickersTs;
        _tmpRecentStickersTs = _cursor.getLong(_cursorIndexOfRecentStickersTs);
        _item.setExpiresAt(_tmpRecentStickersTs);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
