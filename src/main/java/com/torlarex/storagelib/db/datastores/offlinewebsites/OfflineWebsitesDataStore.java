/*
 * Reads and writes saved websites through OfflineWebsiteDao, fetched once in the constructor from
 * the database kept by the base class; getAllWebsites returns the DAO's full list and saveWebsite
 * inserts one record.
 */
package com.torlarex.storagelib.db.datastores.offlinewebsites;

import com.torlarex.storagelib.db.dao.offlinewebsitesdb.OfflineWebsiteDao;
import com.torlarex.storagelib.db.db.OfflineWebsitesDB;
import com.torlarex.storagelib.db.entities.offlinewebsitesdb.OfflineWebsiteRecord;

import java.util.List;

public class OfflineWebsitesDataStore extends OfflineWebsitesDataStoreBase {

    private OfflineWebsiteDao offlineWebsitesDao;

    public OfflineWebsitesDataStore(OfflineWebsitesDB offlineWebsitesDB) {
        super(offlineWebsitesDB);
        this.offlineWebsitesDao = this.db.getOfflineWebsitesDao();
    }

    public List<OfflineWebsiteRecord> getAllWebsites() {
        return this.offlineWebsitesDao.getAll();
    }

    public void saveWebsite(OfflineWebsiteRecord offlineWebsiteDSO) {
        // Any result of the insert is discarded, so callers get no success signal.
        this.offlineWebsitesDao.insert(offlineWebsiteDSO);
    }
}
