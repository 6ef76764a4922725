package com.torlarex.storagelib.db.datastores.assorteddatadb;

import androidx.paging.DataSource;

import com.torlarex.storagelib.db.dao.assorteddatadb.ShopPagingDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedContact;

/**
 * Paged store implementation
 *
 */
public class PagedStore extends BaseStore {

    /**
     * All four queries read the same paging DAO and differ only in the value they filter on.
     */
    private ShopPagingDao dao;

    public PagedStore(AssortedDataDB database) {
        super(database);
        dao = database.getShopPagingDao();
    }

    /**
     * Gets paged content
     *
     * @param filter item filter
     * @return paged data source factory
     */
    public DataSource.Factory<Integer, AssortedContact> getPagedItems(String filter) {
        // Returns a factory rather than data; the query runs when a paged list built from it loads
        // its pages.
        return dao.searchWithRecents(filter);
    }

    /**
     * Gets paged content by category
     *
     * @param category item category
     * @return paged data source factory
     */
    public DataSource.Factory<Integer, AssortedContact> getPagedItemsByCategory(String category) {
        // Same as getPagedItems, with the category as the filter.
        return dao.searchAllContacts(category);
    }

    /**
     * Gets paged content by status
     *
     * @param status item status
     * @return paged data source factory
     */
    public DataSource.Factory<Integer, AssortedContact> getPagedItemsByStatus(String status) {
        return dao.searchContactsAndPhones(status);
    }

    /**
     * Gets paged content by owner
     *
     * @param owner item owner
     * @return paged data source factory
     */
    public DataSource.Factory<Integer, AssortedContact> getPagedItemsByOwner(String owner) {
        return dao.searchRosterContacts(owner);
    }
}
