/*
 * Saves and lists AssortedNote records through getAttachmentStore; saving takes an int alongside
 * the note.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedNote;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

import java.util.List;

public class ItemStore extends BaseStore {

    public ItemStore(AssortedDataManager manager) {
        this.manager = manager;
    }

    /**
     * Both arguments are captured by the lambda and passed unchanged to saveAll on the DB
     * executor. No callback is given, so the caller sees no result.
     */
    public void saveAsync(int battery_saving_state, AssortedNote status) {
        ExecutorConfig.getInstance().execute(() -> saveInternal(battery_saving_state, status), ExecutorConfig.ExecutorType.DB, null, null);
    }

    public List<AssortedNote> getAll() {
        return manager.getAttachmentStore().getAll();
    }

    private Boolean saveInternal(int battery_saving_state, AssortedNote note) throws Exception {
        return manager.getAttachmentStore().saveAll(battery_saving_state, note);
    }

}
