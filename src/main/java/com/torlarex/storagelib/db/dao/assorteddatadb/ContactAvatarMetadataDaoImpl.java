/*
 * Room data access for the contact_avatar_metadata table. In both writes and reads, each
 * AvatarBitmapPaths object's originalPath maps to the username column and its thumbnailPath to the
 * etag column. The constructor builds one insertion, update and deletion adapter plus a shared
 * delete-all statement, all tied to the same database, and the public methods reuse them. Each
 * write method runs in its own transaction, which is marked successful only after the adapter or
 * statement returns. Reads build a one-off query, walk the cursor and release both in finally.
 * observeAvatarEtag instead hands its query to the invalidation tracker, so its result is
 * recomputed after the table changes.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapPaths;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ContactAvatarMetadataDaoImpl extends AvatarBitmapDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AvatarBitmapPaths> __insertionAdapterOfAvatarBitmapPaths;

  private final EntityDeletionOrUpdateAdapter<AvatarBitmapPaths> __updateAdapterOfAvatarBitmapPaths;

  private final EntityDeletionOrUpdateAdapter<AvatarBitmapPaths> __deletionAdapterOfAvatarBitmapPaths;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContactAvatarMetadataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAvatarBitmapPaths = new EntityInsertionAdapter<AvatarBitmapPaths>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes a row that conflicts on a unique key and writes the new one,
        // instead of failing with a constraint error.
        return "INSERT OR REPLACE INTO `contact_avatar_metadata` (`contact_avatar_metadata_username`,`contact_avatar_metadata_etag`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AvatarBitmapPaths value) {
        // A null getter value is bound as SQL NULL explicitly, because bindString does not accept
        // a null argument.
        if (value.getOriginalPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOriginalPath());
        }
        if (value.getThumbnailPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getThumbnailPath());
        }
      }
    };
    this.__updateAdapterOfAvatarBitmapPaths = new EntityDeletionOrUpdateAdapter<AvatarBitmapPaths>(__db) {
      @Override
      public String createQuery() {
        // The WHERE placeholder is bound from originalPath again, the same value as the first SET
        // placeholder. The row is therefore found by its current username, and only the etag
        // column can actually change through this update.
        return "UPDATE OR ABORT `contact_avatar_metadata` SET `contact_avatar_metadata_username` = ?,`contact_avatar_metadata_etag` = ? WHERE `contact_avatar_metadata_username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AvatarBitmapPaths value) {
        if (value.getOriginalPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOriginalPath());
        }
        if (value.getThumbnailPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getThumbnailPath());
        }
        if (value.getOriginalPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOriginalPath());
        }
      }
    };
    this.__deletionAdapterOfAvatarBitmapPaths = new EntityDeletionOrUpdateAdapter<AvatarBitmapPaths>(__db) {
      @Override
      public String createQuery() {
        // The row is matched on the username column alone, so the thumbnailPath of the passed
        // object plays no part in which row is deleted.
        return "DELETE FROM `contact_avatar_metadata` WHERE `contact_avatar_metadata_username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AvatarBitmapPaths value) {
        if (value.getOriginalPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOriginalPath());
        }
      }
    };
    // The delete-all SQL is compiled once and handed out through acquire and release, so repeated
    // calls reuse one statement rather than preparing a new one each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM contact_avatar_metadata";
        return query;
      }
    };
  }

  @Override
  public long insertAvatarBitmap(AvatarBitmapPaths avatarBitmapEntity) {
    // This is Room's check that a blocking call is not made from inside a suspending transaction
    // on another thread. Each method here performs it before touching the database.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // This returns the SQLite row id of the written row. If the insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the transaction back.
      long _result = this.__insertionAdapterOfAvatarBitmapPaths.insertAndReturnId(avatarBitmapEntity);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public long[] insertAvatarBitmaps(List<AvatarBitmapPaths> avatarBitmapEntities) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The result holds one row id per list element, in list order. Because all elements are
      // written in a single transaction, a failure on any element leaves none of them stored.
      long[] _result = this.__insertionAdapterOfAvatarBitmapPaths.insertAndReturnIdsArray(avatarBitmapEntities);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int updateAvatarBitmap(AvatarBitmapPaths avatarBitmapEntity) {
    int _total = 0;
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle returns the number of rows changed, so the result is 0 when no row has that
      // username and 1 when one does.
      _total +=this.__updateAdapterOfAvatarBitmapPaths.handle(avatarBitmapEntity);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends.
    // That order keeps it from being handed to another caller while it is still executing.
    SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      // The result is the number of deleted rows, for example 3 when the table held three rows and
      // 0 when it was already empty.
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public AvatarBitmapPaths getAvatarBitmap(final String username) {
    final String _sql = "SELECT * FROM contact_avatar_metadata WHERE contact_avatar_metadata_username = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null username is bound as NULL. Since NULL = NULL is not true in SQL, no row matches and
    // the method returns null.
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    this.__db.assertNotSuspendingTransaction();
    // The query runs outside a transaction and with no cancellation signal, since the two trailing
    // arguments are false and null.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order produced by SELECT * does not matter. A
      // missing column throws instead of reading the wrong data.
      final int _cursorIndexOfContactAvatarMetadataBitmapPathsTablePrivateRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_avatar_metadata_username");
      final int _cursorIndexOfBitmapPathsTableNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_avatar_metadata_etag");
      final AvatarBitmapPaths _result;
      // Only the first row is read, and any further rows in the cursor are ignored.
      if(_cursor.moveToFirst()) {
        _result = new AvatarBitmapPaths();
        final String _tmpContactAvatarMetadataBitmapPathsTablePrivateRowId;
        _tmpContactAvatarMetadataBitmapPathsTablePrivateRowId = _cursor.getString(_cursorIndexOfContactAvatarMetadataBitmapPathsTablePrivateRowId);
        _result.setOriginalPath(_tmpContactAvatarMetadataBitmapPathsTablePrivateRowId);
        final String _tmpBitmapPathsTableNumbers;
        _tmpBitmapPathsTableNumbers = _cursor.getString(_cursorIndexOfBitmapPathsTableNumbers);
        _result.setThumbnailPath(_tmpBitmapPathsTableNumbers);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the query object to Room's shared pool, so it must not be used after
      // this point.
      _statement.release();
    }
  }

  @Override
  public List<AvatarBitmapPaths> getAllAvatarBitmaps() {
    final String _sql = "SELECT * FROM contact_avatar_metadata";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactAvatarMetadataBitmapPathsTablePrivateRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_avatar_metadata_username");
      final int _cursorIndexOfBitmapPathsTableNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_avatar_metadata_etag");
      // The list capacity is set to the row count up front. An empty table yields an empty list,
      // never null.
      final List<AvatarBitmapPaths> _result = new ArrayList<AvatarBitmapPaths>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AvatarBitmapPaths _item;
        _item = new AvatarBitmapPaths();
        final String _tmpContactAvatarMetadataBitmapPathsTablePrivateRowId;
        _tmpContactAvatarMetadataBitmapPathsTablePrivateRowId = _cursor.getString(_cursorIndexOfContactAvatarMetadataBitmapPathsTablePrivateRowId);
        _item.setOriginalPath(_tmpContactAvatarMetadataBitmapPathsTablePrivateRowId);
        final String _tmpBitmapPathsTableNumbers;
        _tmpBitmapPathsTableNumbers = _cursor.getString(_cursorIndexOfBitmapPathsTableNumbers);
        _item.setThumbnailPath(_tmpBitmapPathsTableNumbers);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AvatarBitmapPaths> getAvatarBitmapSnapshot() {
    // This selects only rows whose etag column equals the literal in the query. Each row is mapped
    // to an object exactly as in getAllAvatarBitmaps.
    final String _sql = "SELECT * FROM contact_avatar_metadata WHERE contact_avatar_metadata_etag = ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactAvatarMetadataBitmapPathsTablePrivateRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_avatar_metadata_username");
      final int _cursorIndexOfBitmapPathsTableNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_avatar_metadata_etag");
      final List<AvatarBitmapPaths> _result = new ArrayList<AvatarBitmapPaths>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AvatarBitmapPaths _item;
        _item = new AvatarBitmapPaths();
        final String _tmpContactAvatarMetadataBitmapPathsTablePrivateRowId;
        _tmpContactAvatarMetadataBitmapPathsTablePrivateRowId = _cursor.getString(_cursorIndexOfContactAvatarMetadataBitmapPathsTablePrivateRowId);
        _item.setOriginalPath(_tmpContactAvatarMetadataBitmapPathsTablePrivateRowId);
        final String _tmpBitmapPathsTableNumbers;
        _tmpBitmapPathsTableNumbers = _cursor.getString(_cursorIndexOfBitmapPathsTableNumbers);
        _item.setThumbnailPath(_tmpBitmapPathsTableNumbers);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<String> observeAvatarEtag(final String username) {
    final String _sql = "SELECT contact_avatar_metadata_etag FROM contact_avatar_metadata WHERE contact_avatar_metadata_username = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    // The tracker reruns the callable whenever contact_avatar_metadata is invalidated and pushes
    // the new value to observers. The false argument means the query is not wrapped in a
    // transaction.
    return this.__db.getInvalidationTracker().createLiveData(new String[]{"contact_avatar_metadata"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            // Column 0 is the single selected etag column. The result is null both when no row
            // matches and when the stored etag is NULL.
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int deleteAvatarBitmap(AvatarBitmapPaths avatarBitmapEntity) {
    int _total = 0;
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The deletion adapter returns the number of rows removed, which is 0 when no row has the
      // object's originalPath as its username.
      _total +=this.__deletionAdapterOfAvatarBitmapPaths.handle(avatarBitmapEntity);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }
}
