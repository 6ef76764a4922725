/*
 * Reads and writes award data through the manager's getAwardDataStore accessor. Loads and status
 * updates run on the DB executor with no toBeSynced entity. The replace, merge and lookup calls
 * run on the calling thread and return the store's result directly.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.awards.Award2;
import com.torlarex.storagelib.db.entities.assorteddatadb.awards.AwardInfo;
import com.torlarex.storagelib.db.entities.assorteddatadb.awards.AwardSection;
import com.torlarex.storagelib.db.managers.AssortedDataManager;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;

import java.util.List;

public class AwardStore extends BaseStore {

    public AwardStore(AssortedDataManager manager) {
        this.manager = manager;
    }

    public void loadAsync(String fileId, GenericEntity<List<Award2>> cb) {
        ExecutorConfig.getInstance().execute(() -> loadListInternal(fileId), ExecutorConfig.ExecutorType.DB, cb, null);
    }

    public void loadHistoryAsync(String fileId, GenericEntity<List<Award2>> cb) {
        ExecutorConfig.getInstance().execute(() -> loadHistoryInternal(fileId), ExecutorConfig.ExecutorType.DB, cb, null);
    }

    /**
     * Passes both the old and the new Award2 lists to saveAwards; how they are compared is decided
     * there.
     */
    public boolean replaceAll(List<Award2> oldServers, List<Award2> newServers) {
        return manager.getAwardDataStore().saveAwards(oldServers, newServers);
    }

    /**
     * Same pairing as replaceAll but for AwardInfo records, via saveAwardRecords.
     */
    public boolean mergeAll(List<AwardInfo> oldServers, List<AwardInfo> newServers) {
        return manager.getAwardDataStore().saveAwardRecords(oldServers, newServers);
    }

    /**
     * cb is a raw GenericEntity; the task it accompanies returns the Boolean from
     * updateAwardRecord. The three strings keep their order, so id, fileStatus and responseCode
     * become serverId, newState and taskId.
     */
    public void updateAsync(String id, String fileStatus, String responseCode, GenericEntity cb) {
        ExecutorConfig.getInstance().execute(() -> updateInternal(id, fileStatus, responseCode), ExecutorConfig.ExecutorType.DB, cb, null);
    }

    public AwardSection findAward(String id, String category) {
        return manager.getAwardDataStore().getAwardRecord(id, category);
    }

    public List<Award2> loadAwards(String category) {
        return manager.getAwardDataStore().getAwards(category);
    }

    /**
     * Uses the same getAwards query as loadAwards, here fed the fileId from loadAsync.
     */
    private List loadListInternal(String id) throws Exception {
        return manager.getAwardDataStore().getAwards(id);
    }

    private List loadHistoryInternal(String id) throws Exception {
        return manager.getAwardDataStore().getAwardsForKey(id);
    }

    private Boolean updateInternal(String serverId, String newState, String taskId) throws Exception {
        return manager.getAwardDataStore().updateAwardRecord(serverId, newState, taskId);
    }

}
