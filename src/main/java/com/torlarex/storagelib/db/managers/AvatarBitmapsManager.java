/*
 * Pairs the avatar bitmap database with its one data store, built on the instance from
 * AvatarBitmapsDB.getInstance. clear() does not do the work itself: it posts clearBitmaps, which
 * calls AvatarBitmapsDB.importDatabase with the saved context, to ExecutorConfig's DB executor.
 */
package com.torlarex.storagelib.db.managers;

import android.content.Context;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.datastores.avatarbitmapsdb.AvatarBitmapsDataStore;
import com.torlarex.storagelib.db.db.AvatarBitmapsDB;

public class AvatarBitmapsManager extends DatabaseManager<AvatarBitmapsDB> {

    private AvatarBitmapsDataStore bitmaps;

    public AvatarBitmapsManager(Context context) {
        this.context = context;
        this.database = AvatarBitmapsDB.getInstance(context);
        bitmaps = new AvatarBitmapsDataStore(database);
    }

    /**
     * Runs as the posted task and reads the context field set in the constructor.
     */
    private void clearBitmaps() {
        AvatarBitmapsDB.importDatabase(context);
    }

    // Runs the clearing on the DB executor instead of the caller's thread
    @Override
    public void clear() {
        ExecutorConfig.getInstance().executeRunnable(this::clearBitmaps, ExecutorConfig.ExecutorType.DB, null, null);
    }

    public AvatarBitmapsDataStore getBitmaps() {
        return bitmaps;
    }
}
