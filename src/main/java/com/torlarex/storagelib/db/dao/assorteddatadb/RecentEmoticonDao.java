/*
 * Keeps a most-recent list of emoticons in recent_emoticons_table, storing each as an AssortedNote
 * with a row id, key, path and timestamp. insert adds rows, and getAll reads them newest first by
 * timestamp. deleteById removes rows by key, and deleteByIndex trims the table to a given number
 * of newest rows, so an insert followed by a trim caps the list. Every write runs in its own
 * transaction, and each shared statement is released only after that transaction ends.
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

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedNote;

import java.util.ArrayList;
import java.util.List;

public final class RecentEmoticonDao extends UserRecordDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<AssortedNote> insertionAdapter;
    private final SharedSQLiteStatement deleteByKeyStatement;
    private final SharedSQLiteStatement trimStatement;

    public RecentEmoticonDao(RoomDatabase db) {
        this.db = db;
        insertionAdapter = new EntityInsertionAdapter<AssortedNote>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so the row id column receives NULL
                // instead of 0, and the database can assign the id when that column is an
                // auto-assigned key. A nonzero id is written as given. INSERT OR ABORT makes a
                // conflicting row throw instead of replacing the stored one.
                return "INSERT OR ABORT INTO `recent_emoticons_table` (`recent_emoticons_row_id`,`recent_emoticons_key`,`recent_emoticons_path`,`recent_emoticons_ts`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AssortedNote recentEmoticon) {
                // The row id is always bound as a long. The text (key) and author (path) are
                // null-checked. The timestamp fills recent_emoticons_ts, the column that both
                // getAll and the trim order by.
                statement.bindLong(1, recentEmoticon.getId());
                if (recentEmoticon.getText() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, recentEmoticon.getText());
                }
                if (recentEmoticon.getAuthor() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, recentEmoticon.getAuthor());
                }
                statement.bindLong(4, recentEmoticon.getUpdatedAt());
            }
        };
        deleteByKeyStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM recent_emoticons_table WHERE recent_emoticons_key = ?";
            }
        };
        // Keeps only the given number of most recent rows
        trimStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // The subquery selects the row ids of the newest ? rows by recent_emoticons_ts,
                // and every other row is deleted. With 15 rows and a limit of 10, the 5 oldest go.
                // A limit of 0 deletes every row, and a negative limit keeps them all. Rows that
                // share the boundary timestamp are kept or dropped in no defined order.
                return "DELETE FROM recent_emoticons_table WHERE recent_emoticons_row_id NOT IN (SELECT recent_emoticons_row_id FROM recent_emoticons_table ORDER BY recent_emoticons_ts DESC LIMIT ?)";
            }
        };
    }

    /**
     * Reads every row, newest first, with no filter or limit, and returns an empty list for an
     * empty table.
     */
    @Override
    public List<AssortedNote> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recent_emoticons_table ORDER BY recent_emoticons_ts DESC",
                0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        List<AssortedNote> result;
        try {
            int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recent_emoticons_row_id");
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recent_emoticons_key");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recent_emoticons_path");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recent_emoticons_ts");
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AssortedNote recentEmoticon = new AssortedNote();
                recentEmoticon.setId(cursor.getLong(rowIdIndex));
                recentEmoticon.setText(cursor.getString(keyIndex));
                recentEmoticon.setAuthor(cursor.getString(pathIndex));
                recentEmoticon.setUpdatedAt(cursor.getLong(timestampIndex));
                result.add(recentEmoticon);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    /**
     * Returns the row id of the inserted row. A constraint violation throws from the adapter, so
     * setTransactionSuccessful is skipped and nothing is kept.
     */
    @Override
    public long insert(AssortedNote recentEmoticon) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        long id;
        try {
            id = insertionAdapter.insertAndReturnId(recentEmoticon);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return id;
    }

    /**
     * Matches the argument against the stored key text, not the row id. A null argument matches no
     * row and returns 0.
     */
    @Override
    public int deleteById(String emoticonId) {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByKeyStatement.acquire();
        if (emoticonId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, emoticonId);
        }
        db.beginTransaction();
        int deleted;
        try {
            deleted = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteByKeyStatement.release(statement);
        }
        return deleted;
    }

    /**
     * Returns how many rows the trim removed. The result is 0 when the table already holds
     * nthKeptRecord rows or fewer.
     */
    @Override
    public int deleteByIndex(int nthKeptRecord) {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = trimStatement.acquire();
        statement.bindLong(1, nthKeptRecord);
        db.beginTransaction();
        int deleted;
        try {
            deleted = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            trimStatement.release(statement);
        }
        return deleted;
    }
}
