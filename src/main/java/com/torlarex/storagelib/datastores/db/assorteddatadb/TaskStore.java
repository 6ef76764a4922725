/*
 * Saves and lists AssortedRange records through getMediaStore2; saving takes an int alongside the
 * record.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedRange;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

import java.util.List;

public class TaskStore extends BaseStore {

    public TaskStore(AssortedDataManager manager) {
        this.manager = manager;
    }

    /**
     * Both values are captured by the lambda and passed unchanged to saveAll on the DB executor.
     * With no callback, the caller gets no result.
     */
    public void saveAsync(int battery_saving_state, AssortedRange stats) {
        ExecutorConfig.getInstance().execute(() -> saveInternal(battery_saving_state, stats), ExecutorConfig.ExecutorType.DB, null, null);
    }

    public List<AssortedRange> getAll() {
        return manager.getMediaStore2().getAll();
    }

    private Boolean saveInternal(int battery_saving_state, AssortedRange stats) throws Exception {
        return manager.getMediaStore2().saveAll(battery_saving_state, stats);
    }

}
