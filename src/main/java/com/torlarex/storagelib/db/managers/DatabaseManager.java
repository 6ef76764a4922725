/*
 * Base for managers holding one Room database and a Context; subclasses assign these
 * package-private fields directly and define clear().
 */
package com.torlarex.storagelib.db.managers;

import android.content.Context;

import androidx.room.RoomDatabase;

public abstract class DatabaseManager<T extends RoomDatabase> {

    T database;
    Context context;

    public abstract void clear();

    public T getDatabase() {
        return database;
    }

}
