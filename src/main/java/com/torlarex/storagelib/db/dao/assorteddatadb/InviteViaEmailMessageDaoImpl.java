/*
 * Runs the invite-message operations through Room. The constructor builds an insertion adapter and
 * a shared DELETE statement once, and later calls reuse them. Each write runs in its own
 * transaction and the read runs without one. CategoryDSO fields map to columns by position: id to
 * the row id, name to language, description to subject and color to body, and getMessage reads
 * them back the same way.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.CategoryDSO;

public final class InviteViaEmailMessageDaoImpl extends InviteViaEmailMessageDao {

    private final RoomDatabase __db;

    /**
     * Reused for every insert, it holds the INSERT OR REPLACE text and the binding of CategoryDSO
     * fields to its parameters.
     */
    private final EntityInsertionAdapter<CategoryDSO> __insertionAdapterOfCategoryDSO;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public InviteViaEmailMessageDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCategoryDSO = new EntityInsertionAdapter<CategoryDSO>(__db) {
            @NonNull
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL instead of an id of 0, so a new object with id 0 does
                // not write 0 as its row id. Any other id is written as given, and on a key
                // conflict the old row is replaced.
                return "INSERT OR REPLACE INTO `invite_via_email_message_table` (`invite_via_email_row_id`,`invite_via_email_language`,`invite_via_email_subject`,`invite_via_email_body`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                          final CategoryDSO entity) {
                // Parameter positions follow the column list: 1 id, 2 language, 3 subject, 4 body.
                // Null strings are bound with bindNull because bindString rejects null.
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDescription());
                }
                if (entity.getColor() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getColor());
                }
            }
        };
        // A shared compiled statement that has to be released after each use before it can be
        // acquired again.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM invite_via_email_message_table";
                return _query;
            }
        };
    }

    @Override
    public int deleteAll() {
        // Returns the number of rows deleted. The acquired statement is released in finally after
        // the transaction ends, even when the delete throws.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public long insert(final CategoryDSO categoriesDSO) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id reported for the written row. With REPLACE this is the id of the
            // row that now holds the data.
            final long _result = __insertionAdapterOfCategoryDSO
                    .insertAndReturnId(categoriesDSO);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Reads only the first row and ignores any others; an empty table gives null.
     */
    @Override
    public CategoryDSO getMessage() {
        final String _sql = "SELECT * FROM invite_via_email_message_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // These lookups throw on a missing column, so the -1 branches below never choose null.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_via_email_row_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_via_email_language");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_via_email_subject");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_via_email_body");
            final CategoryDSO _result;
            if (_cursor.moveToFirst()) {
                _result = new CategoryDSO();
                final long _tmpId;
                // The id is read with getLong, so a NULL id reads as 0.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpName;
                if (_cursorIndexOfName != -1) {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                } else {
                    _tmpName = null;
                }
                _result.setName(_tmpName);
                final String _tmpDescription;
                if (_cursorIndexOfDescription != -1) {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                } else {
                    _tmpDescription = null;
                }
                _result.setDescription(_tmpDescription);
                final String _tmpColor;
                if (_cursorIndexOfColor != -1) {
                    _tmpColor = _cursor.getString(_cursorIndexOfColor);
                } else {
                    _tmpColor = null;
                }
                _result.setColor(_tmpColor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
