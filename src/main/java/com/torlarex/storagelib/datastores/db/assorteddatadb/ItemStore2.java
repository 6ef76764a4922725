/*
 * Stores and reads ProfileIconDSO entities through the manager's session store. Single and bulk
 * saves go to the ExecutorConfig DB executor, with the insert result passed along with the success
 * listener. remove and getAll call the session store directly on the calling thread.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.ProfileIconDSO;
import com.torlarex.storagelib.db.managers.AssortedDataManager;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;

import java.util.List;

public class ItemStore2 extends BaseStore
{
    public ItemStore2(AssortedDataManager manager)
    {
        this.manager = manager;
    }

    /**
     * Reached only through saveAllAsync. Its Boolean from insertAll is the value execute receives
     * along with onSaveSuccessListener.
     */
    private Boolean saveAll(List<ProfileIconDSO> entities) throws Exception
    {
        return manager.getSessionStore().insertAll(entities);
    }

    /**
     * Unlike the saves, this call is not passed to ExecutorConfig, so it runs on the calling
     * thread.
     */
    public boolean remove(ProfileIconDSO entity)
    {
        return manager.getSessionStore().remove(entity);
    }

    public void saveAllAsync(List<ProfileIconDSO> entities, GenericEntity<Boolean> onSaveSuccessListener, StorageEntity onSaveFailureListener)
    {
        ExecutorConfig.getInstance().execute(() -> saveAll(entities),
                ExecutorConfig.ExecutorType.DB, onSaveSuccessListener, onSaveFailureListener);
    }

    private Boolean save(ProfileIconDSO entity) throws Exception
    {
        return manager.getSessionStore().insert(entity);
    }

    public void saveAsync(ProfileIconDSO entity, GenericEntity<Boolean> onSaveSuccessListener, StorageEntity onSaveFailureListener)
    {
        ExecutorConfig.getInstance().execute(() -> save(entity),
                ExecutorConfig.ExecutorType.DB, onSaveSuccessListener, onSaveFailureListener);
    }

    public List<ProfileIconDSO> getAll()
    {
        return manager.getSessionStore().getAll();
    }
}
