/*
 * Implements the offline website store on top of a Room database. insert writes one record through
 * a prepared INSERT OR REPLACE statement inside its own transaction, and getAll runs a full-table
 * SELECT and rebuilds one record per row. Both methods rely on the same pairing between record
 * fields and table columns, which bind and getAll each spell out, so the two must be changed
 * together. The database handle and the insertion adapter are created once in the constructor and
 * reused by every call.
 */
package com.torlarex.storagelib.db.dao.offlinewebsitesdb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.offlinewebsitesdb.OfflineWebsiteRecord;

import java.util.ArrayList;
import java.util.List;

public final class OfflineWebsiteDaoImpl extends OfflineWebsiteDao {
  /**
   * Database shared by both methods; the insertion adapter is bound to the same instance.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the field binding; EntityInsertionAdapter reuses one compiled
   * statement across calls instead of recompiling the SQL each time.
   */
  private final EntityInsertionAdapter<OfflineWebsiteRecord> __insertionAdapterOfOfflineWebsiteRecord;

  public OfflineWebsiteDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineWebsiteRecord = new EntityInsertionAdapter<OfflineWebsiteRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a record whose key conflicts with a stored row replaces that row
        // instead of failing; bind fills the nine placeholders in column order.
        return "INSERT OR REPLACE INTO `offline_websites_table` (`website_id`,`website_name`,`website_language`,`website_url`,`website_version`,`website_timestamp`,`website_title`,`website_subtitle`,`website_icon_url`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final OfflineWebsiteRecord entity) {
        // Placeholder numbers follow the column list above, so url goes to website_id, title to
        // website_name, iconUrl to website_language, and so on down to name in website_icon_url;
        // getAll reads the columns back into the same fields. Each null string is bound explicitly
        // as SQL NULL rather than passed to bindString.
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIconUrl());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCategory());
        }
        // The last-opened time is a primitive long, so it needs no null branch and is always
        // written as a number.
        statement.bindLong(6, entity.getLastOpenedTime());
        if (entity.getLocalPath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLocalPath());
        }
        if (entity.getThumbnailUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getThumbnailUrl());
        }
        if (entity.getName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getName());
        }
      }
    };
  }

  @Override
  public void insert(final OfflineWebsiteRecord record) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful() is reached only when the insert does not throw; endTransaction() runs either way.
    try {
      __insertionAdapterOfOfflineWebsiteRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OfflineWebsiteRecord> getAll() {
    final String _sql = "SELECT * FROM offline_websites_table";
    // Takes a pooled query object with no bind arguments; release in the finally block returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // A single read, so it runs without an explicit transaction, with no cursor copy and no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop, and getColumnIndexOrThrow fails fast if
      // the table lacks a column this mapping expects. Each index mirrors the bind pairing: for
      // example, website_id feeds setUrl because getUrl is stored there.
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "website_name");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website_language");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "website_url");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "website_version");
      final int _cursorIndexOfLastOpenedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "website_timestamp");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "website_title");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website_subtitle");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "website_icon_url");
      // Pre-sized to the row count; an empty table gives an empty list, never null.
      final List<OfflineWebsiteRecord> _result = new ArrayList<OfflineWebsiteRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineWebsiteRecord _item;
        _item = new OfflineWebsiteRecord();
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        _item.setIconUrl(_tmpIconUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final long _tmpLastOpenedTime;
        // Read with getLong to match the bindLong used on insert.
        _tmpLastOpenedTime = _cursor.getLong(_cursorIndexOfLastOpenedTime);
        _item.setLastOpenedTime(_tmpLastOpenedTime);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.setLocalPath(_tmpLocalPath);
        final String _tmpThumbnailUrl;
        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        _item.setThumbnailUrl(_tmpThumbnailUrl);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws, so neither is
      // left open.
      _cursor.close();
      _statement.release();
    }
  }
}
