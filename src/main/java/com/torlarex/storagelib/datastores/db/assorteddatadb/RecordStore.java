/*
 * Each public method hands a private one-line DAO call, insertEntry or removeEntry, to
 * ExecutorConfig on the DB executor. It forwards the caller's callback and callbackExecutorConfig
 * unchanged and returns at once.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.DisplayNameDSO;
import com.torlarex.storagelib.db.managers.AssortedDataManager;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;

/**
 * Save and delete of DisplayNameDSO rows through manager.getMiscRecordStore(). Both exist only in async
 * form, so every result arrives through callback.
 */
public class RecordStore extends BaseStore {
    public RecordStore(AssortedDataManager parent) {
        this.manager = parent;
    }

    private Boolean saveRecord(DisplayNameDSO record) throws Exception {
        return manager.getMiscRecordStore().insertEntry(record);
    }

    /**
     * Passes the whole DisplayNameDSO to removeEntry rather than an id, so the DAO decides which
     * row matches it.
     */
    private Boolean deleteRecord(DisplayNameDSO record) throws Exception {
        return manager.getMiscRecordStore().removeEntry(record);
    }

    /**
     * The record object is captured by reference, so insertEntry reads its fields when the task
     * runs, not when this method is called.
     */
    public void saveRecordAsync(DisplayNameDSO record, GenericEntity<Boolean> callback, StorageEntity callbackExecutorConfig) {
        ExecutorConfig.getInstance().execute(
                () -> saveRecord(record),
                ExecutorConfig.ExecutorType.DB,
                callback,
                callbackExecutorConfig
        );
    }

    public void deleteRecordAsync(DisplayNameDSO record, GenericEntity<Boolean> callback, StorageEntity callbackExecutorConfig) {
        ExecutorConfig.getInstance().execute(
                () -> deleteRecord(record),
                ExecutorConfig.ExecutorType.DB,
                callback,
                callbackExecutorConfig
        );
    }


}
