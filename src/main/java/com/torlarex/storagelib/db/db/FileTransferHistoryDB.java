/*
 * Room database for file transfer history in wow_db_file_transfer_history.db, created once through
 * double-checked locking and reached through getFileTransferHistoryDao; importDatabase opens the
 * file through DatabaseUtils and passes it, with the instance, to resetAutoIncrement.
 */
package com.torlarex.storagelib.db.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.torlarex.storagelib.db.dao.filetransferhistorydb.FileTransferHistoryDao;
import com.torlarex.storagelib.utils.DatabaseUtils;

public abstract class FileTransferHistoryDB extends RoomDatabase {

    private static volatile FileTransferHistoryDB instance;

    public abstract FileTransferHistoryDao getFileTransferHistoryDao();

    public static FileTransferHistoryDB getInstance(Context context) {
        if (instance == null) {
            synchronized (FileTransferHistoryDB.class) {
                if (instance == null) {
                    // The application context keeps the long-lived singleton from holding on to
                    // the caller's Activity or Service. Main-thread queries are allowed, and a
                    // version change without a migration rebuilds the tables.
                    instance = (FileTransferHistoryDB) Room.databaseBuilder(context.getApplicationContext(), FileTransferHistoryDB.class, "wow_db_file_transfer_history.db")
                            .allowMainThreadQueries()
                            .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public static void importDatabase(Context context) {
        SQLiteDatabase sqLiteDatabase = DatabaseUtils.openDatabase(context, "wow_db_file_transfer_history.db");
        // Returns early, without creating the Room instance, when nothing was opened.
        if (sqLiteDatabase == null) {
            return;
        }
        DatabaseUtils.resetAutoIncrement(sqLiteDatabase, getInstance(context));
    }
}
