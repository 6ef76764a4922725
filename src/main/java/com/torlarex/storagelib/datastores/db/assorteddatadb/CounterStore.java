/*
 * Keeps a list of MwnNotification rows via getListDataStore. Bulk insert, read and clear run on
 * the calling thread, while removal by id runs on the DB executor.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.MwnNotification;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

import java.util.List;

public class CounterStore extends BaseStore {

    public CounterStore(AssortedDataManager manager) {
        this.manager = manager;
    }

    /**
     * Fire and forget: the callback and toBeSynced are both null, so no callback receives the
     * Boolean from deleteById.
     */
    public void deleteByIdAsync(long id) {
        ExecutorConfig.getInstance().execute(() -> deleteByIdInternal(id), ExecutorConfig.ExecutorType.DB, null, null);
    }

    public boolean insertAll(List<MwnNotification> users) {
        return manager.getListDataStore().saveAll(users);
    }

    public List<MwnNotification> getAll() {
        return manager.getListDataStore().getAll();
    }

    public boolean clear() {
        return manager.getListDataStore().clearAll();
    }

    private Boolean deleteByIdInternal(long notificationId) throws Exception {
        return manager.getListDataStore().deleteById(notificationId);
    }

}
