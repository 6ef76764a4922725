/*
 * Saves, loads and updates earnings reports through the history part of the inherited manager.
 * Each public method wraps a private one-line call in a lambda and hands it to the ExecutorConfig
 * singleton under the DB executor type, along with the caller's listeners when it has any. The
 * manager field is set in the constructor and must be assigned before any call.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.earningstab.EarningsReport;
import com.torlarex.storagelib.db.managers.AssortedDataManager;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;

public class EarningsTabStore extends BaseStore
{
    public EarningsTabStore(AssortedDataManager manager)
    {
        this.manager = manager;
    }

    private Boolean saveInternal(EarningsReport entity) throws Exception
    {
        return manager.getHistory().saveEarningsTab(entity);
    }

    /**
     * The Boolean from saveEarningsTab is what the lambda yields, and it is passed to execute
     * together with onSaveSuccessListener.
     */
    public void saveAsync(EarningsReport entity, GenericEntity<Boolean> onSaveSuccessListener, StorageEntity onSaveFailureListener)
    {
        ExecutorConfig.getInstance().execute(() -> saveInternal(entity),
                ExecutorConfig.ExecutorType.DB, onSaveSuccessListener, onSaveFailureListener);
    }

    private EarningsReport loadInternal(String identifier) throws Exception
    {
        return manager.getHistory().getEarningsTab(identifier);
    }

    /**
     * The report that getEarningsTab returns for identifier is the lambda's result, handed to
     * execute with onLoadSuccessListener as a GenericEntity of EarningsReport.
     */
    public void loadAsync(String identifier, GenericEntity<EarningsReport> onLoadSuccessListener, StorageEntity onLoadFailureListener)
    {
        ExecutorConfig.getInstance().execute(() -> loadInternal(identifier),
                ExecutorConfig.ExecutorType.DB, onLoadSuccessListener, onLoadFailureListener);
    }

    private Boolean updateInternal(String identifier, String newValue) throws Exception
    {
        return manager.getHistory().updateEarnings(identifier, newValue);
    }

    /**
     * No listeners are passed, so the Boolean from updateEarnings is not returned to the caller.
     */
    public void updateAsync(String identifier, String newValue)
    {
        ExecutorConfig.getInstance().execute(() -> updateInternal(identifier, newValue),
                ExecutorConfig.ExecutorType.DB, null, null);
    }
}
