/*
 * Only insertEntriesAsync leaves the calling thread; it runs saveUbiEvent with a UbiRecord and its
 * UbiSession list on the DB executor. Clearing and reading the latest entry run on the caller's
 * thread. The two observe methods return Kotlin Flow streams from the DAO.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.ubi.UbiRecord;
import com.torlarex.storagelib.db.entities.assorteddatadb.ubi.UbiSession;
import com.torlarex.storagelib.db.managers.AssortedDataManager;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Thin wrapper over manager.getUbiDataStore(); every method passes straight through to that object.
 */
public class UbiEntryStore extends BaseStore {
    public UbiEntryStore(AssortedDataManager parent) {
        this.manager = parent;
    }


    /**
     * The record and its session list go to saveUbiEvent together in one call.
     */
    private Boolean insertEntries(UbiRecord ubiRecord, List<UbiSession> userBehaviourItems) throws Exception {
        return manager.getUbiDataStore().saveUbiEvent(ubiRecord, userBehaviourItems);
    }

    /**
     * callback is a raw GenericEntity, so the compiler does not check that it accepts the Boolean
     * from insertEntries.
     */
    public void insertEntriesAsync(UbiRecord ubiRecord, List<UbiSession> userBehaviourItems, GenericEntity callback, StorageEntity callbackExecutorConfig) {
        ExecutorConfig.getInstance().execute(
                () -> insertEntries(ubiRecord, userBehaviourItems),
                ExecutorConfig.ExecutorType.DB,
                callback,
                callbackExecutorConfig
        );
    }

    /**
     * Runs deleteUbiEvents on the calling thread and discards anything it returns.
     */
    public void clearEntries() {
        manager.getUbiDataStore().deleteUbiEvents();
    }

    public Flow<UbiRecord> observeLatestEntry() {
        return manager.getUbiDataStore().observeLatestUbiEvent();
    }

    public Flow<List<UbiSession>> observeEntryList() {
        return manager.getUbiDataStore().observeUbiEventItems();
    }



    /**
     * getLatestUbiEvent is read once on the calling thread, while observeLatestEntry gives a Flow
     * of the same value.
     */
    public UbiRecord getCurrentEntry() {
        return manager.getUbiDataStore().getLatestUbiEvent();
    }


}
