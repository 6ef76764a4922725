/*
 * Keeps Conversation records through getRosterStore. Insert, read, lookup and clear run on the
 * calling thread. Deletion alone is handed to the DB executor along with the caller's callback and
 * toBeSynced entity.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.Conversation;
import com.torlarex.storagelib.db.managers.AssortedDataManager;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;

import java.util.List;

public class ReminderStore extends BaseStore {

    public ReminderStore(AssortedDataManager manager) {
        this.manager = manager;
    }

    public boolean insertAll(List<Conversation> subscriptions) {
        return manager.getRosterStore().insertAll(subscriptions);
    }

    public boolean insert(Conversation subscription) {
        return manager.getRosterStore().insert(subscription);
    }

    public void deleteAsync(Conversation subscription, GenericEntity<Boolean> cb, StorageEntity toBeSynced) {
        ExecutorConfig.getInstance().execute(() -> deleteInternal(subscription), ExecutorConfig.ExecutorType.DB, cb, toBeSynced);
    }

    public List<Conversation> getAll() {
        return manager.getRosterStore().getAll();
    }

    /**
     * Looks up by the name string through getByKey.
     */
    public Conversation findById(String name) {
        return manager.getRosterStore().getByKey(name);
    }

    public boolean clear() {
        return manager.getRosterStore().clear();
    }

    /**
     * Removes via remove; cb in deleteAsync is typed for this Boolean.
     */
    private Boolean deleteInternal(Conversation subscription) throws Exception {
        return manager.getRosterStore().remove(subscription);
    }
}
