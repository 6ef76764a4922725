/*
 * Wraps the manager's getNotes accessor for AvatarBitmapPaths records, offering each operation in
 * one or both of two forms. The Async methods wrap a private Internal method in a lambda and pass
 * it to the shared ExecutorConfig instance with ExecutorType.DB, the caller's callback and the
 * toBeSynced entity. The plain methods call the manager directly on the calling thread. Nothing is
 * cached here, so every call goes to the manager and both forms see the same data.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import androidx.lifecycle.LiveData;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapPaths;
import com.torlarex.storagelib.db.managers.AssortedDataManager;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;

import java.util.List;

public class AvatarStore extends BaseStore {
    public AvatarStore(AssortedDataManager manager) {
        this.manager = manager;
    }

    /**
     * The lambda defers insertInternal until the executor runs it, so this method returns before
     * the row is written; cb is typed for the Boolean that insertInternal returns.
     */
    public void insertAsync(AvatarBitmapPaths post, GenericEntity<Boolean> cb, StorageEntity toBeSynced) {
        ExecutorConfig.getInstance().execute(() -> insertInternal(post), ExecutorConfig.ExecutorType.DB, cb, toBeSynced);
    }

    public void insertAllAsync(List<AvatarBitmapPaths> posts, GenericEntity<Boolean> cb, StorageEntity toBeSynced) {
        ExecutorConfig.getInstance().execute(() -> insertAllInternal(posts), ExecutorConfig.ExecutorType.DB, cb, toBeSynced);
    }

    public void getAllAsync(GenericEntity<List<AvatarBitmapPaths>> cb, StorageEntity toBeSynced) {
        ExecutorConfig.getInstance().execute(() -> loadAllInternal(), ExecutorConfig.ExecutorType.DB, cb, toBeSynced);
    }

    /**
     * Despite sharing getAllAsync's callback type, this loads through getAllIds rather than
     * getAll.
     */
    public void getRecentAsync(GenericEntity<List<AvatarBitmapPaths>> cb, StorageEntity toBeSynced) {
        ExecutorConfig.getInstance().execute(() -> loadRecentInternal(), ExecutorConfig.ExecutorType.DB, cb, toBeSynced);
    }

    public void findByKeyAsync(String postId, GenericEntity<AvatarBitmapPaths> cb, StorageEntity toBeSynced) {
        ExecutorConfig.getInstance().execute(() -> findByKeyInternal(postId), ExecutorConfig.ExecutorType.DB, cb, toBeSynced);
    }

    /**
     * Returns the manager's LiveData of a String keyed by postId, not an AvatarBitmapPaths record.
     */
    public LiveData<String> observeValue(String postId) {
        return manager.getNotes().observeByKey(postId);
    }

    /**
     * Runs the same getByKey lookup as findByKeyAsync, but on the calling thread, and returns the
     * result directly.
     */
    public AvatarBitmapPaths findByKey(String postId) {
        return manager.getNotes().getByKey(postId);
    }

    public void updateAsync(AvatarBitmapPaths backupItem, GenericEntity<Boolean> cb, StorageEntity toBeSynced) {
        ExecutorConfig.getInstance().execute(() -> updateInternal(backupItem), ExecutorConfig.ExecutorType.DB, cb, toBeSynced);
    }

    public boolean update(AvatarBitmapPaths prefValue) {
        return manager.getNotes().update(prefValue);
    }

    public void deleteAsync(AvatarBitmapPaths backupItem, GenericEntity<Boolean> cb, StorageEntity toBeSynced) {
        ExecutorConfig.getInstance().execute(() -> deleteInternal(backupItem), ExecutorConfig.ExecutorType.DB, cb, toBeSynced);
    }

    /**
     * Synchronous form of deleteAsync.
     */
    public boolean delete(AvatarBitmapPaths prefValue) {
        return manager.getNotes().delete(prefValue);
    }

    /**
     * Each Internal method declares throws Exception, so the lambdas handed to execute may pass on
     * checked exceptions from the manager.
     */
    private Boolean insertInternal(AvatarBitmapPaths post) throws Exception {
        return manager.getNotes().insert(post);
    }

    private Boolean insertAllInternal(List posts) throws Exception {
        return manager.getNotes().insertAll(posts);
    }

    private List<AvatarBitmapPaths> loadAllInternal() throws Exception {
        return manager.getNotes().getAll();
    }

    private List<AvatarBitmapPaths> loadRecentInternal() throws Exception {
        return manager.getNotes().getAllIds();
    }

    private AvatarBitmapPaths findByKeyInternal(String postId) throws Exception {
        return manager.getNotes().getByKey(postId);
    }

    private Boolean updateInternal(AvatarBitmapPaths item) throws Exception {
        return manager.getNotes().update(item);
    }

    private Boolean deleteInternal(AvatarBitmapPaths item) throws Exception {
        return manager.getNotes().delete(item);
    }

}
