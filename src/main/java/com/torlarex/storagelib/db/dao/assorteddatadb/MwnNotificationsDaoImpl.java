/*
 * Room-style data access for notifications in mwn_notifications_table, keyed by their mwn_ts
 * timestamp. The constructor builds one insertion adapter and two shared delete statements that
 * are reused across calls. Writes run inside transactions that roll back on failure, and getAll
 * returns the rows newest first. Each shared statement is acquired, used and released within a
 * single call.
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

import com.torlarex.storagelib.db.entities.assorteddatadb.MwnNotification;

import java.util.ArrayList;
import java.util.List;

public final class MwnNotificationsDaoImpl extends ShopItemListDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<MwnNotification> notificationInsertionAdapter;
    /**
     * Shared statements are reused between calls, so every acquire must be matched by a release.
     */
    private final SharedSQLiteStatement deleteByIdStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    public MwnNotificationsDaoImpl(RoomDatabase database) {
        this.database = database;
        notificationInsertionAdapter = new EntityInsertionAdapter<MwnNotification>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `mwn_notifications_table` (`mwn_ts`,`mwn_type_name`,`mwn_xml_content`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MwnNotification notification) {
                // The timestamp is a primitive long, so it needs no null check. Subject is stored
                // in mwn_type_name and body in mwn_xml_content.
                statement.bindLong(1, notification.getTimestamp());
                if (notification.getSubject() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, notification.getSubject());
                }
                if (notification.getBody() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, notification.getBody());
                }
            }
        };
        deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Rows are matched only by timestamp, so every row with that mwn_ts is removed.
                return "DELETE FROM mwn_notifications_table WHERE mwn_ts = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM mwn_notifications_table";
            }
        };
    }

    @Override
    public long[] insertAll(List<MwnNotification> list) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long[] ids;
        try {
            // The result holds one row id per list element, in list order. The whole list is
            // written in one transaction, so a failure stores none of it. An empty list gives an
            // empty array.
            ids = notificationInsertionAdapter.insertAndReturnIdsArray(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return ids;
    }

    @Override
    public List<MwnNotification> getAll() {
        // DESC ordering puts the newest timestamp first. For example, rows with mwn_ts 5, 9 and 7
        // come back as 9, 7, 5.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mwn_notifications_table ORDER BY mwn_ts DESC", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<MwnNotification> list;
        try {
            int tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mwn_ts");
            int typeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mwn_type_name");
            int xmlContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mwn_xml_content");
            // The list is presized to the row count, which gives an empty list when the table has
            // no rows.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MwnNotification notification = new MwnNotification();
                notification.setTimestamp(cursor.getLong(tsIndex));
                // This reads back the same column mapping the insert used: mwn_type_name becomes
                // subject and mwn_xml_content becomes body.
                notification.setSubject(cursor.getString(typeNameIndex));
                notification.setBody(cursor.getString(xmlContentIndex));
                list.add(notification);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public int deleteById(long ts) {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in the finally
        // block after it ends.
        SupportSQLiteStatement statement = deleteByIdStatement.acquire();
        statement.bindLong(1, ts);
        database.beginTransaction();
        int count;
        try {
            // This returns the number of rows deleted, which is 0 when no row has that timestamp.
            count = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByIdStatement.release(statement);
        }
        return count;
    }

    @Override
    public int deleteAll() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        int count;
        try {
            // This returns the number of rows removed, which is 0 when the table was already
            // empty.
            count = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
        return count;
    }
}
