/*
 * Unlike the other store bases, this one is public with a public constructor, while its db field
 * stays package-private.
 */
package com.torlarex.storagelib.db.datastores.offlinewebsites;

import com.torlarex.storagelib.db.db.OfflineWebsitesDB;

public abstract class OfflineWebsitesDataStoreBase {

    OfflineWebsitesDB db;

    public OfflineWebsitesDataStoreBase(OfflineWebsitesDB offlineWebsitesDB) {
        this.db = offlineWebsitesDB;
    }
}
