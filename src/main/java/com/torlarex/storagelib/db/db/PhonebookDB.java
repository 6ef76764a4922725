/*
 * Keeps one Room database for phonebook data per process and exposes its four DAOs through
 * abstract getters, implemented by the class Room.databaseBuilder returns.
 */
package com.torlarex.storagelib.db.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.torlarex.storagelib.db.dao.phonebookdb.PhonebookContactDao;
import com.torlarex.storagelib.db.dao.phonebookdb.PhonebookEmailDao;
import com.torlarex.storagelib.db.dao.phonebookdb.PhonebookNameDao;
import com.torlarex.storagelib.db.dao.phonebookdb.PhonebookPhoneDao;

public abstract class PhonebookDB extends RoomDatabase {
    private static volatile PhonebookDB instance;

    public abstract PhonebookNameDao getGroupDao();
    public abstract PhonebookPhoneDao getMemberDao();
    public abstract PhonebookEmailDao getPhonebookDao();
    public abstract PhonebookContactDao getContactDao();

    /**
     * Singleton
     */
    public static PhonebookDB getInstance(Context context) {
        if (null == instance) {
            synchronized (PhonebookDB.class) {
                if (null == instance) {
                    // The application context keeps the singleton from holding an activity.
                    // Destructive fallback means a version change without a migration drops and
                    // recreates the tables, losing stored contacts.
                    instance = (PhonebookDB) Room.databaseBuilder(context.getApplicationContext(), PhonebookDB.class, "wow_db_phonebook.db")
                            .allowMainThreadQueries()
                            .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
