/*
 * Writes and reads ContactDetailDSO entries through the manager's group store. insertAll and
 * replace go to the ExecutorConfig DB executor with no listeners. getAll and getByKey call the
 * group store directly on the calling thread and return its result unchanged.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.ContactDetailDSO;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

import java.util.List;

public class EntryListStore extends BaseStore
{
    public EntryListStore(AssortedDataManager manager)
    {
        this.manager = manager;
    }

    private Boolean insertAllInternal(List<ContactDetailDSO> entries) throws Exception
    {
        return manager.getGroupStore().insertAll(entries);
    }

    public void insertAll(List<ContactDetailDSO> entries)
    {
        ExecutorConfig.getInstance().execute(() -> insertAllInternal(entries),
                ExecutorConfig.ExecutorType.DB, null, null);
    }

    public List<ContactDetailDSO> getAll()
    {
        return manager.getGroupStore().getAll();
    }

    public ContactDetailDSO getByKey(String key)
    {
        return manager.getGroupStore().getByKey(key);
    }

    private Boolean replaceInternal(List<String> oldKeys, List<ContactDetailDSO> entries) throws Exception
    {
        return manager.getGroupStore().replaceAll(oldKeys, entries);
    }

    /**
     * oldKeys and entries are passed together in one replaceAll call. No listeners are given, so
     * its Boolean is not returned to the caller.
     */
    public void replace(List<String> oldKeys, List<ContactDetailDSO> entries)
    {
        ExecutorConfig.getInstance().execute(() -> replaceInternal(oldKeys, entries),
                ExecutorConfig.ExecutorType.DB, null, null);
    }
}
