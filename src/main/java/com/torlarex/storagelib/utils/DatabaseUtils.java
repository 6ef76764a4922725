package com.torlarex.storagelib.utils;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.room.RoomDatabase;

public class DatabaseUtils {

    /**
     * Resets the auto-increment counters of the database's tables by clearing {@code sqlite_sequence}.
     * Does nothing unless the given Room database is open; that Room database's tables are cleared first.
     * <p>
     * <b>Note:</b> Call this <i>outside</i> the main thread of execution since database writes can be blocking
     * </p>
     *
     * @param database             The database whose tables' counters should be reset
     * @param originalDatabaseRoom The Room database the database instance belongs to
     */
    public static void resetAutoIncrement(SQLiteDatabase database, RoomDatabase originalDatabaseRoom) {
        if (originalDatabaseRoom == null || !originalDatabaseRoom.isOpen()) return;

        originalDatabaseRoom.clearAllTables();
        // The raw handle is checked on its own, so a null or closed database skips the reset.
        if (database == null || !database.isOpen()) return;

        // Without setTransactionSuccessful, endTransaction rolls back, so an SQLException leaves
        // sqlite_sequence as it was.
        database.beginTransaction();
        try {
            // AUTOINCREMENT keys then continue after the largest existing id, so they restart from
            // 1 in an emptied table.
            database.execSQL("DELETE FROM sqlite_sequence");

            database.setTransactionSuccessful();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Opens, or creates, the sqlite database with the given name in the context's database directory.
     * <b>Note:</b> Database enforced foreign keys are always enabled.
     *
     * @param context      the context for application-specific resources
     * @param databaseName the sqlite database name
     * @return the sqlite database instance associated with the name, or null if the context is null or the name is empty
     */
    public static SQLiteDatabase openDatabase(Context context, String databaseName) {
        if (context == null || TextUtils.isEmpty(databaseName)) return null;

        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(databaseName), null);
        //enable foreign keys for the database
        db.execSQL("PRAGMA foreign_keys=ON");
        return db;
    }


}
