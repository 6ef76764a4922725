/*
 * Inserts ChatDraft records and looks them up by key through the manager's file meta store. Both
 * calls run on the calling thread with no executor and return the store's result unchanged.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.ChatDraft;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

public class LookupStore extends BaseStore
{
    public LookupStore(AssortedDataManager manager)
    {
        this.manager = manager;
    }

    public boolean insert(ChatDraft chatDraft)
    {
        return manager.getFileMetaStore().insert(chatDraft);
    }

    public ChatDraft findByKey(String key)
    {
        return manager.getFileMetaStore().getByKey(key);
    }
}
