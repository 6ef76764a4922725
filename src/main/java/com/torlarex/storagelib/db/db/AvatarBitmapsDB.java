/*
 * Room database for avatar bitmaps in wow_db_avatar_bitmaps.db, held as one double-checked lazy
 * singleton and reached through avatarBitmapsDao; importDatabase opens the file through
 * DatabaseUtils and hands it, with the instance, to resetAutoIncrement.
 */
package com.torlarex.storagelib.db.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.torlarex.storagelib.db.dao.avatarbitmapsdb.AvatarBitmapDao;
import com.torlarex.storagelib.utils.DatabaseUtils;

public abstract class AvatarBitmapsDB extends RoomDatabase {

    private static volatile AvatarBitmapsDB instance;

    public abstract AvatarBitmapDao avatarBitmapsDao();

    public static AvatarBitmapsDB getInstance(Context context) {
        if (instance == null) {
            synchronized (AvatarBitmapsDB.class) {
                if (instance == null) {
                    // Without allowMainThreadQueries Room rejects queries on the main thread, and
                    // with no migrations registered any version change rebuilds the tables empty.
                    instance = (AvatarBitmapsDB) Room.databaseBuilder(context, AvatarBitmapsDB.class, "wow_db_avatar_bitmaps.db")
                            .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public static void importDatabase(Context context) {
        SQLiteDatabase sqLiteDatabase = DatabaseUtils.openDatabase(context, "wow_db_avatar_bitmaps.db");
        // Returns early, without creating the Room instance, when no handle comes back.
        if (sqLiteDatabase == null) {
            return;
        }
        DatabaseUtils.resetAutoIncrement(sqLiteDatabase, getInstance(context));
    }
}
