/*
 * Wraps getPushStateStore for AvatarSettingsDSO records, with every call on the calling thread.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import android.database.Cursor;

import com.torlarex.storagelib.db.entities.assorteddatadb.AvatarSettingsDSO;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

import java.util.List;

public class RecordStore2 extends BaseStore {

    public RecordStore2(AssortedDataManager manager) {
        this.manager = manager;
    }

    public List<AvatarSettingsDSO> getAll() {
        return manager.getPushStateStore().getAll();
    }

    /**
     * Returns one boolean for the whole list from insertAll.
     */
    public boolean insertAll(List<AvatarSettingsDSO> cutoffSyncStates) {
        return manager.getPushStateStore().insertAll(cutoffSyncStates);
    }

    public boolean insert(AvatarSettingsDSO record) {
        return manager.getPushStateStore().insert(record);
    }

    /**
     * Deletes through deleteMatching, passing the whole record rather than an id.
     */
    public boolean delete(AvatarSettingsDSO record) {
        return manager.getPushStateStore().deleteMatching(record);
    }

    /**
     * queryCursor and queryList take the same syncOptions string; the Cursor form is returned
     * unclosed, so the caller must close it.
     */
    public Cursor queryCursor(String syncOptions) {
        return manager.getPushStateStore().getCursor(syncOptions);
    }

    public List<AvatarSettingsDSO> queryList(String syncOptions) {
        return manager.getPushStateStore().getByKey(syncOptions);
    }

}
