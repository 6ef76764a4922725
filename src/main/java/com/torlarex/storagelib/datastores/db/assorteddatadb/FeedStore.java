/*
 * Exposes four paged views of AssortedContact, each passing the query string to a different
 * getPagedStore method: all items, by category, by status and by owner. Each returns a
 * DataSource.Factory, so rows load only when the paging library creates a data source from it.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import androidx.paging.DataSource;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedContact;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

public class FeedStore extends BaseStore {

    public FeedStore(AssortedDataManager manager) {
        this.manager = manager;
    }

    public DataSource.Factory<Integer, AssortedContact> getAllPaged(String query) {
        return manager.getPagedStore().getPagedItems(query);
    }

    public DataSource.Factory<Integer, AssortedContact> getByKeyPaged(String query) {
        return manager.getPagedStore().getPagedItemsByCategory(query);
    }

    public DataSource.Factory<Integer, AssortedContact> getByTypePaged(String query) {
        return manager.getPagedStore().getPagedItemsByStatus(query);
    }

    public DataSource.Factory<Integer, AssortedContact> getSearchPaged(String query) {
        return manager.getPagedStore().getPagedItemsByOwner(query);
    }

}
