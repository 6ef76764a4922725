/*
 * Declares the two operations on stored offline website records: writing one record and reading
 * back every stored record.
 */
package com.torlarex.storagelib.db.dao.offlinewebsitesdb;

import com.torlarex.storagelib.db.entities.offlinewebsitesdb.OfflineWebsiteRecord;

import java.util.List;

public abstract class OfflineWebsiteDao {

    public abstract void insert(OfflineWebsiteRecord record);

    public abstract List<OfflineWebsiteRecord> getAll();
}
