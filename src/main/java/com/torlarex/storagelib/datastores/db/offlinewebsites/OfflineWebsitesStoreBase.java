/*
 * Holds the package-visible manager that OfflineWebsitesStore assigns.
 */
package com.torlarex.storagelib.datastores.db.offlinewebsites;

import com.torlarex.storagelib.db.managers.OfflineWebsitesManager;

abstract class OfflineWebsitesStoreBase {
    OfflineWebsitesManager manager;
}
