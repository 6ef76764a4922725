/*
 * Looks up AvatarWithInitialsDataDSO records by key through getLookupDataStore, either directly on
 * the calling thread or on the DB executor with a callback.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.AvatarWithInitialsDataDSO;
import com.torlarex.storagelib.db.managers.AssortedDataManager;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;

public class CountryStore extends BaseStore {

    public CountryStore(AssortedDataManager manager) {
        this.manager = manager;
    }

    /**
     * findByIdInternal runs the same findByKey call as findById; only the thread and the delivery
     * through cb differ.
     */
    public void findByIdAsync(String key, GenericEntity<AvatarWithInitialsDataDSO> cb, StorageEntity toBeSynced) {
        ExecutorConfig.getInstance().execute(() -> findByIdInternal(key), ExecutorConfig.ExecutorType.DB, cb, toBeSynced);
    }

    public AvatarWithInitialsDataDSO findById(String key) {
        return manager.getLookupDataStore().findByKey(key);
    }

    private AvatarWithInitialsDataDSO findByIdInternal(String key) throws Exception {
        return manager.getLookupDataStore().findByKey(key);
    }

}
