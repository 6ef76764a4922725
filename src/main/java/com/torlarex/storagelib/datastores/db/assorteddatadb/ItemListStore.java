/*
 * Persists and reads AssortedDetails lists through manager.getTagStore(). persistItemsAsync runs
 * insertAll on the DB executor and reports through callback, while getItems returns getAll on the
 * calling thread.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedDetails;
import com.torlarex.storagelib.db.managers.AssortedDataManager;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;

import java.util.List;

/**
 * AssortedDetails lists through manager.getTagStore(). The write is async and the read is synchronous.
 */
public class ItemListStore extends BaseStore {
    public ItemListStore(AssortedDataManager parent) {
        this.manager = parent;
    }

    private Boolean persistItems(List<AssortedDetails> items) throws Exception {
        return manager.getTagStore().insertAll(items);
    }

    /**
     * The list is captured by reference, so any changes made to it before the DB task runs are
     * what insertAll sees.
     */
    public void persistItemsAsync(List<AssortedDetails> items, GenericEntity<Boolean> callback, StorageEntity callbackExecutorConfig) {
        ExecutorConfig.getInstance().execute(
                () -> persistItems(items),
                ExecutorConfig.ExecutorType.DB,
                callback,
                callbackExecutorConfig
        );
    }

    /**
     * Runs getAll on the calling thread with no executor involved.
     */
    public List<AssortedDetails> getItems() {
        return manager.getTagStore().getAll();
    }


}
