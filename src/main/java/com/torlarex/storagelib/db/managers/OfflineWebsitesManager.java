/*
 * Wraps OfflineWebsitesDB with one data store, and implements clear() through Room's
 * clearAllTables on the database instance rather than a static call.
 */
package com.torlarex.storagelib.db.managers;

import android.content.Context;

import com.torlarex.storagelib.db.datastores.offlinewebsites.OfflineWebsitesDataStore;
import com.torlarex.storagelib.db.db.OfflineWebsitesDB;

public class OfflineWebsitesManager extends DatabaseManager<OfflineWebsitesDB> {

    private OfflineWebsitesDataStore websites;

    public OfflineWebsitesManager(Context context) {
        this.database = OfflineWebsitesDB.getInstance(context);
        websites = new OfflineWebsitesDataStore(database);
    }

    @Override
    public void clear() {
        // This path uses only the database field, never context, which the constructor does not
        // set.
        database.clearAllTables();
    }

    public OfflineWebsitesDataStore getWebsites() {
        return websites;
    }
}
