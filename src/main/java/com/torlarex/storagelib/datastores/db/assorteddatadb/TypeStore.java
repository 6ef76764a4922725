/*
 * Saves PendingActionDSO entries and reads names by BadgeCounterType through getStringKeyStore.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.PendingActionDSO;
import com.torlarex.storagelib.db.enums.BadgeCounterType;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

public class TypeStore extends BaseStore {

    public TypeStore(AssortedDataManager manager) {
        this.manager = manager;
    }

    /**
     * Runs saveRecord on the DB executor with no callback or toBeSynced.
     */
    public void insertAsync(PendingActionDSO badgeCounter) {
        ExecutorConfig.getInstance().execute(() -> insertInternal(badgeCounter), ExecutorConfig.ExecutorType.DB, null, null);
    }

    /**
     * A synchronous lookup that returns getNameForKey's String for the given type on the calling
     * thread.
     */
    public String getNameForType(BadgeCounterType badgeCounterType) {
        return manager.getStringKeyStore().getNameForKey(badgeCounterType);
    }

    private Boolean insertInternal(PendingActionDSO entry) throws Exception {
        return manager.getStringKeyStore().saveRecord(entry);
    }

}
