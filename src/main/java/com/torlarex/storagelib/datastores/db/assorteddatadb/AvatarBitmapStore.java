/*
 * Reads and writes AvatarBitmapUrls rows through manager.getComments(). Each private method makes
 * one DAO call and lets its exceptions propagate to the scheduled task. Each public Async method
 * hands that call to ExecutorConfig on the DB executor, forwards the caller's callback and
 * callbackExecutorConfig unchanged, and returns before the call runs. getBitmapByKey and
 * updateBitmapNow skip the executor and call the DAO on the calling thread.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapUrls;
import com.torlarex.storagelib.db.managers.AssortedDataManager;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;

import java.util.List;

public class AvatarBitmapStore extends BaseStore {

    public AvatarBitmapStore(AssortedDataManager parent) {
        this.manager = parent;
    }

    /**
     * A single row goes through insertAvatarBitmap, while a list goes through saveAvatarBitmaps.
     * These are two separate DAO methods, not one looped over the other.
     */
    private Boolean saveAvatarBitmap(AvatarBitmapUrls entity)  throws Exception{
        return manager.getComments().insertAvatarBitmap(entity);
    }

    private Boolean saveAvatarBitmaps(List<AvatarBitmapUrls> entities)  throws Exception{
        return manager.getComments().saveAvatarBitmaps(entities);
    }

    /**
     * Uses getCachedAvatarBitmaps, a different DAO query from the getAllAvatarBitmaps call in
     * getPendingBitmaps, though both return a List of AvatarBitmapUrls.
     */
    private List<AvatarBitmapUrls> getCachedBitmaps() throws Exception{
        return manager.getComments().getCachedAvatarBitmaps();
    }

    private List<AvatarBitmapUrls> getPendingBitmaps() throws Exception{
        // Returns whatever getAllAvatarBitmaps returns; no filtering happens in this class.
        return manager.getComments().getAllAvatarBitmaps();
    }

    private AvatarBitmapUrls fetchBitmapByKey(String key) throws Exception{
        return manager.getComments().getAvatarBitmap(key);
    }

    private Boolean updateBitmap(AvatarBitmapUrls entity)  throws Exception{
        return manager.getComments().updateAvatarBitmap(entity);
    }

    /**
     * The entity is captured by reference in the lambda, so insertAvatarBitmap reads its fields
     * when the DB task runs, not when this method is called.
     */
    public void saveAvatarBitmapAsync(AvatarBitmapUrls entity, GenericEntity<Boolean> callback, StorageEntity callbackExecutorConfig) {
        ExecutorConfig.getInstance().execute(
                () -> saveAvatarBitmap(entity),
                ExecutorConfig.ExecutorType.DB,
                callback,
                callbackExecutorConfig
        );
    }

    public void saveAvatarBitmapsAsync(List<AvatarBitmapUrls> entities, GenericEntity<Boolean> callback, StorageEntity callbackExecutorConfig) {
        ExecutorConfig.getInstance().execute(
                () -> saveAvatarBitmaps(entities),
                ExecutorConfig.ExecutorType.DB,
                callback,
                callbackExecutorConfig
        );
    }

    public void getCachedBitmapsAsync(GenericEntity<List<AvatarBitmapUrls>> callback, StorageEntity callbackExecutorConfig) {
        ExecutorConfig.getInstance().execute(
                () -> getCachedBitmaps(),
                ExecutorConfig.ExecutorType.DB,
                callback,
                callbackExecutorConfig
        );
    }

    public void getPendingBitmapsAsync(GenericEntity<List<AvatarBitmapUrls>> callback, StorageEntity callbackExecutorConfig) {
        ExecutorConfig.getInstance().execute(
                () -> getPendingBitmaps(),
                ExecutorConfig.ExecutorType.DB,
                callback,
                callbackExecutorConfig
        );
    }

    /**
     * The key is captured when this method is called. The row found by getAvatarBitmap, or
     * whatever the DAO returns when nothing matches, is passed to callback.
     */
    public void getBitmapByKeyAsync(String key, GenericEntity<AvatarBitmapUrls> callback, StorageEntity callbackExecutorConfig) {
        ExecutorConfig.getInstance().execute(
                () -> fetchBitmapByKey(key),
                ExecutorConfig.ExecutorType.DB,
                callback,
                callbackExecutorConfig
        );
    }

    /**
     * Makes the same getAvatarBitmap call as getBitmapByKeyAsync, but on the calling thread, and
     * declares no checked exception, unlike fetchBitmapByKey.
     */
    public AvatarBitmapUrls getBitmapByKey(String key) {
        return manager.getComments().getAvatarBitmap(key);
    }

    /**
     * Uses the same updateAvatarBitmap call as updateBitmapNow, but the Boolean arrives through
     * callback instead of a return value.
     */
    public void updateBitmapAsync(AvatarBitmapUrls entity, GenericEntity<Boolean> callback, StorageEntity callbackExecutorConfig) {
        ExecutorConfig.getInstance().execute(
                () -> updateBitmap(entity),
                ExecutorConfig.ExecutorType.DB,
                callback,
                callbackExecutorConfig
        );
    }

    /**
     * Synchronous form of updateBitmapAsync. It runs on the calling thread and returns the DAO's
     * Boolean directly.
     */
    public boolean updateBitmapNow(AvatarBitmapUrls entity) {
        return manager.getComments().updateAvatarBitmap(entity);
    }


}
