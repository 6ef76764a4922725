/*
 * Saves and reads the ShortcutDSO record through the manager's profile store. saveAsync hands the
 * save to the ExecutorConfig DB executor with no listeners. getCurrent returns getLatest from the
 * profile store on the calling thread.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.ShortcutDSO;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

public class SingleRecordStore extends BaseStore
{
    public SingleRecordStore(AssortedDataManager manager)
    {
        this.manager = manager;
    }

    private Boolean saveInternal(ShortcutDSO record) throws Exception
    {
        return manager.getProfileStore().save(record);
    }

    public void saveAsync(ShortcutDSO record)
    {
        ExecutorConfig.getInstance().execute(() -> saveInternal(record),
                ExecutorConfig.ExecutorType.DB,
                null, null);
    }

    public ShortcutDSO getCurrent()
    {
        return manager.getProfileStore().getLatest();
    }
}
