/*
 * Keeps AvatarBitmapUrls entities in the gc_avatar_metadata table. thumbnailUrl is written to and
 * read from the gc id column, and originalUrl the etag column. The constructor prepares an insert
 * adapter, an update adapter and a shared delete statement, which the write methods reuse inside
 * transactions. Three read methods build entities the same way: one looks up by gc id, one returns
 * every row, and one returns rows filtered on the etag. The update matches rows by the gc id
 * column, so the gc id acts as the key linking insert, update and getByKey.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapUrls;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GcAvatarMetadataDaoImpl extends AvatarBitmapDao2 {
  private final androidx.room.RoomDatabase __db;

  private final EntityInsertionAdapter<AvatarBitmapUrls> __insertionAdapterOfAvatarBitmapUrls;

  private final androidx.room.EntityDeletionOrUpdateAdapter<AvatarBitmapUrls> __updateAdapterOfAvatarBitmapUrls;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GcAvatarMetadataDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes inserting an entity whose gc id already has a row overwrite that row
    // rather than fail.
    this.__insertionAdapterOfAvatarBitmapUrls = new EntityInsertionAdapter<AvatarBitmapUrls>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `gc_avatar_metadata` (`gc_avatar_metadata_gc_id`,`gc_avatar_metadata_etag`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AvatarBitmapUrls value) {
        // Each nullable string is bound as SQL NULL when absent. Position 1 is the gc id and
        // position 2 is the etag.
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getThumbnailUrl());
        }
        if (value.getOriginalUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOriginalUrl());
        }
      }
    };
    // UPDATE OR ABORT stops the statement on a constraint conflict. The entity's thumbnailUrl
    // supplies both the new gc id and the WHERE value, so an update cannot move a row to a
    // different key. For example, thumbnailUrl "a" with originalUrl "e2" sets row "a"'s etag to
    // "e2".
    this.__updateAdapterOfAvatarBitmapUrls = new androidx.room.EntityDeletionOrUpdateAdapter<AvatarBitmapUrls>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `gc_avatar_metadata` SET `gc_avatar_metadata_gc_id` = ?,`gc_avatar_metadata_etag` = ? WHERE `gc_avatar_metadata_gc_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AvatarBitmapUrls value) {
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getThumbnailUrl());
        }
        if (value.getOriginalUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOriginalUrl());
        }
        // The third placeholder is the WHERE value and must be the same key as position 1 for the
        // row to be found.
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbnailUrl());
        }
      }
    };
    // The DELETE is compiled once and reused through acquire and release.
    this.__preparedStmtOfDeleteAll = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM gc_avatar_metadata";
        return _query;
      }
    };
  }

  // Deletes every row and returns the number of rows removed.
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in finally after the transaction ends, so it is returned even when
    // execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      // Without marking success, endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public AvatarBitmapUrls getByKey(String id) {
    final String _sql = "SELECT * FROM gc_avatar_metadata WHERE gc_avatar_metadata_gc_id = ?";
    // The query has one argument slot. A null id binds NULL, and since `= NULL` is never true in
    // SQL, a null id finds no row.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gc_avatar_metadata_gc_id");
      final int _cursorIndexOfEtag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gc_avatar_metadata_etag");
      final AvatarBitmapUrls _result;
      // Only the first matching row is read. With no match, the method returns null rather than an
      // empty entity.
      if(_cursor.moveToFirst()) {
        _result = new AvatarBitmapUrls();
        // The gc id column fills thumbnailUrl, mirroring how bind writes it.
        _result.setThumbnailUrl(_cursor.getString(_cursorIndexOfId));
        _result.setOriginalUrl(_cursor.getString(_cursorIndexOfEtag));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AvatarBitmapUrls> getAll() {
    final String _sql = "SELECT * FROM gc_avatar_metadata";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gc_avatar_metadata_gc_id");
      final int _cursorIndexOfEtag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gc_avatar_metadata_etag");
      // The capacity is preset to the row count. An empty table yields an empty list.
      final List<AvatarBitmapUrls> _result = new ArrayList<AvatarBitmapUrls>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AvatarBitmapUrls _item;
        _item = new AvatarBitmapUrls();
        _item.setThumbnailUrl(_cursor.getString(_cursorIndexOfId));
        _item.setOriginalUrl(_cursor.getString(_cursorIndexOfEtag));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose etag is empty.
  @Override
  public List<AvatarBitmapUrls> getAllSorted() {
    // `= ''` matches only empty-string etags. Rows whose etag is NULL are not returned.
    final String _sql = "SELECT * FROM gc_avatar_metadata WHERE gc_avatar_metadata_etag = ''";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gc_avatar_metadata_gc_id");
      final int _cursorIndexOfEtag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gc_avatar_metadata_etag");
      final List<AvatarBitmapUrls> _result = new ArrayList<AvatarBitmapUrls>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AvatarBitmapUrls _item;
        _item = new AvatarBitmapUrls();
        _item.setThumbnailUrl(_cursor.getString(_cursorIndexOfId));
        _item.setOriginalUrl(_cursor.getString(_cursorIndexOfEtag));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and query are freed even if building an entity throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(AvatarBitmapUrls value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that the insert reports for this entity.
      long _result = __insertionAdapterOfAvatarBitmapUrls.insertAndReturnId(value);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(List<AvatarBitmapUrls> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction. The ids follow the list order, and one
      // failure rolls back the batch.
      long[] _result = __insertionAdapterOfAvatarBitmapUrls.insertAndReturnIdsArray(value);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the row matching the entity's gc id and returns the number of rows changed.
  @Override
  public int update(AvatarBitmapUrls value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle reports the number of rows the UPDATE changed. It is zero when no row has the
      // entity's gc id, and the method does not insert in that case.
      _total += __updateAdapterOfAvatarBitmapUrls.handle(value);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
