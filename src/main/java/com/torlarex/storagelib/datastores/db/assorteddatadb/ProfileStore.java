/*
 * Reads the latest TagDSO and saves new ones through getFriends.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.TagDSO;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

public class ProfileStore extends BaseStore {

    public ProfileStore(AssortedDataManager manager) {
        this.manager = manager;
    }

    public TagDSO getFirst() {
        return manager.getFriends().getLatest();
    }

    /**
     * Saving runs on the DB executor with no callback, so a getFirst call made right after may not
     * yet see the new tag.
     */
    public void insertAsync(TagDSO tag) {
        ExecutorConfig.getInstance().execute(() -> insertInternal(tag), ExecutorConfig.ExecutorType.DB, null, null);
    }

    private Boolean insertInternal(TagDSO item) throws Exception {
        return manager.getFriends().save(item);
    }

}
