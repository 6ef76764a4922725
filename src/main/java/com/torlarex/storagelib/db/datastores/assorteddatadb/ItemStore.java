package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedSetting;

import java.util.List;

/**
 * Item store implementation
 *
 */
public class ItemStore extends BaseStore {

    private com.torlarex.storagelib.db.dao.assorteddatadb.RosterEntryDao dao;

    public ItemStore(AssortedDataDB database) {
        super(database);
        dao = database.getRosterEntryDao();
    }

    /**
     * Deletes item by its id
     *
     * @param itemId item id
     */
    public void deleteItem(String itemId) {
        dao.deleteEntry(itemId);
    }

    /**
     * Deletes items by id list
     *
     * @param itemIds item ids list
     */
    public void deleteItems(List<String> itemIds) {
        dao.deleteEntries(itemIds);
    }

    /**
     * Gets stored items
     *
     * @return items list
     */
    public List<AssortedSetting> getItems() {
        return dao.getAll();
    }

    /**
     * Inserts a new item
     *
     * @param item item instance
     * @return item id
     */
    public long insertItem(AssortedSetting item) {
        // Returns the DAO's insert result directly as the new row id.
        return dao.insert(item);
    }

    /**
     * Inserts items
     *
     * @param items The items to insert
     * @return returns true if the operation was successful
     */
    public boolean insertItems(List<AssortedSetting> items) {
        long[] ids = dao.insertAll(items);
        // Null or empty result gives false. Any returned id counts as success; it does not need
        // one id per item, so 2 ids for 5 items is still true.
        return ids != null && ids.length > 0;
    }

    /**
     * Updates the item entry
     *
     * @param item item instance
     * @param id   The item id to update
     * @return updated rows count
     */
    public int updateItem(AssortedSetting item, String id) {
        // A null tag selects updateEntryState, which is given no tag; otherwise updateEntryDetails
        // writes the tag along with value, version and active.
        if (item.getTag() == null) {
            return dao.updateEntryState(id, item.getValue(), item.getVersion(), item.getActive());
        } else {
            return dao.updateEntryDetails(id, item.getValue(), item.getTag(), item.getVersion(), item.getActive());
        }
    }
}
