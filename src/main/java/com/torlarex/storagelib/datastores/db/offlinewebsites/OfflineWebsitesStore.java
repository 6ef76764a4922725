/*
 * Lists and saves offline website records through the manager's websites accessor. Both calls run
 * synchronously on the caller's thread.
 */
package com.torlarex.storagelib.datastores.db.offlinewebsites;

import com.torlarex.storagelib.db.entities.offlinewebsitesdb.OfflineWebsiteRecord;
import com.torlarex.storagelib.db.managers.OfflineWebsitesManager;

import java.util.List;

public class OfflineWebsitesStore extends OfflineWebsitesStoreBase {
    public OfflineWebsitesStore(OfflineWebsitesManager offlineWebsitesManager) {
        this.manager = offlineWebsitesManager;
    }

    public List<OfflineWebsiteRecord> getAll() {
        return this.manager.getWebsites().getAllWebsites();
    }

    /**
     * Ignores any value that saveWebsite returns, so failures are not reported to the caller.
     */
    public void insert(OfflineWebsiteRecord offlineWebsiteRecord) {
        this.manager.getWebsites().saveWebsite(offlineWebsiteRecord);
    }
}
