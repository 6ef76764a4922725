/*
 * Saves and reads ShortcutSummaryDSO records through the manager's record store. Saving is handed
 * to the ExecutorConfig DB executor with no listeners, so the caller gets nothing back from it.
 * getCurrent reads on the calling thread.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.ShortcutSummaryDSO;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

public class ProfileStore2 extends BaseStore
{
    public ProfileStore2(AssortedDataManager manager)
    {
        this.manager = manager;
    }

    private Boolean saveInternal(ShortcutSummaryDSO summaryEntity) throws Exception
    {
        return manager.getRecordStore().saveRecord(summaryEntity);
    }

    public void saveAsync(ShortcutSummaryDSO summaryEntity)
    {
        ExecutorConfig.getInstance().execute(() -> saveInternal(summaryEntity),
                ExecutorConfig.ExecutorType.DB,
                null,null);
    }

    public ShortcutSummaryDSO getCurrent()
    {
        return manager.getRecordStore().getRecord();
    }
}
