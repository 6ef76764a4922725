/*
 * Wraps getItems for AssortedSetting records; every call runs on the calling thread and returns
 * whatever the manager returns.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedSetting;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

import java.util.List;

public class MessageStore extends BaseStore {

    public MessageStore(AssortedDataManager manager) {
        this.manager = manager;
    }

    /**
     * Returns a long from insertItem, while insertAll returns only one boolean for the whole list.
     */
    public long insert(AssortedSetting setting) {
        return manager.getItems().insertItem(setting);
    }

    public boolean insertAll(List<AssortedSetting> filters) {
        return manager.getItems().insertItems(filters);
    }

    public List<AssortedSetting> getAll() {
        return manager.getItems().getItems();
    }

    /**
     * Passes filter and id to updateItem and returns its int.
     */
    public int update(AssortedSetting filter, String id) {
        return manager.getItems().updateItem(filter,id);
    }

    public void deleteById(String id) {
        manager.getItems().deleteItem(id);
    }

    public void deleteAll(List<String> filterIds) {
        manager.getItems().deleteItems(filterIds);
    }

}
