/*
 * Writes and reads SensorReadingDSO lists via getItemDataStore, either synchronously or on the DB
 * executor.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.SensorReadingDSO;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

import java.util.List;

public class EventStore extends BaseStore {
    public EventStore(AssortedDataManager manager) {
        this.manager = manager;
    }

    /**
     * The synchronous path calls insertItems, while insertAllAsync goes through saveItems, so the
     * two are not the same manager call.
     */
    public boolean insertAll(List<SensorReadingDSO> cutoffSyncStattes) {
        return manager.getItemDataStore().insertItems(cutoffSyncStattes);
    }

    /**
     * No callback or toBeSynced is supplied for the result.
     */
    public void insertAllAsync(List<SensorReadingDSO> readings) {
        ExecutorConfig.getInstance().execute(() -> insertAllInternal(readings), ExecutorConfig.ExecutorType.DB, null, null);
    }

    public List<SensorReadingDSO> getAll() {
        return manager.getItemDataStore().getItems();
    }

    private Boolean insertAllInternal(List list) throws Exception {
        return manager.getItemDataStore().saveItems(list);
    }

}
