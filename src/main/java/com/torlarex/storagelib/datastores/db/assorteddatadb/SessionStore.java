/*
 * Reads the latest CategoryDSO and saves new ones through getLastSyncStore.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.CategoryDSO;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

public class SessionStore extends BaseStore {

    public SessionStore(AssortedDataManager manager) {
        this.manager = manager;
    }

    public CategoryDSO get() {
        return manager.getLastSyncStore().getLatest();
    }

    public void insertAsync(CategoryDSO item) {
        // Queued on the DB executor with no callback, so a get made right after may not yet see
        // the new item.
        ExecutorConfig.getInstance().execute(() -> insertInternal(item), ExecutorConfig.ExecutorType.DB, null, null);

    }

    private Boolean insertInternal(CategoryDSO item) throws Exception {
        return manager.getLastSyncStore().save(item);
    }
}
