package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedTag;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

import java.util.List;

/**
 * Handles AssortedTag lists through the batch store accessor (getBatchStore). Adds and replaces are batch calls
 * returning the manager's boolean.
 */
public class TagStore extends BaseStore {

    public TagStore(AssortedDataManager manager) {
        this.manager = manager;
    }

    public boolean addAll(List<AssortedTag> locationEntities) {
        return manager.getBatchStore().insertRecords(locationEntities);
    }

    public boolean replaceAll(List<AssortedTag> locationEntities) {
        return manager.getBatchStore().replaceRecords(locationEntities);
    }

}
