package com.torlarex.storagelib.db.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.torlarex.storagelib.db.dao.offlinewebsitesdb.OfflineWebsiteDao;

public abstract class OfflineWebsitesDB extends RoomDatabase {
    private static volatile OfflineWebsitesDB instance;

    public abstract OfflineWebsiteDao getOfflineWebsitesDao();

    /**
     * Creates and initializes a singleton offline websites database.
     * This instance of the database should be used in the entire application.
     * @param context Context whose application context the database is opened with.
     * @return        Instance for the database.
     */
    public static OfflineWebsitesDB getInstance(Context context) {
        // Double-checked so only the first caller builds the database. The application context
        // keeps the singleton from holding a shorter-lived context.
        if (null == instance) {
            synchronized (OfflineWebsitesDB.class) {
                if (null == instance) {
                    instance = (OfflineWebsitesDB) Room.databaseBuilder(context.getApplicationContext(), OfflineWebsitesDB.class, "offline_websites.db").allowMainThreadQueries()
                            .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
