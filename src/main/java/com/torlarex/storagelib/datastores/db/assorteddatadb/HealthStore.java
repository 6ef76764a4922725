/*
 * Stores NetworkHealthReport lists and reads NetworkDiagnostics summaries through
 * getNetworkHealthStore. Synchronous methods return the store's result directly. The Async ones
 * hand a private Internal method to the DB executor with the caller's callback and, where given,
 * the toBeSynced entity.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkDiagnostics;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkHealthReport;
import com.torlarex.storagelib.db.managers.AssortedDataManager;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;

import java.util.List;

public class HealthStore extends BaseStore {

    public HealthStore(AssortedDataManager manager) {
        this.manager = manager;
    }

    /**
     * The synchronous insert uses saveReports, whereas insertAsync goes through replaceReports;
     * choose the one whose manager behaviour is wanted.
     */
    public boolean insertAll(List<NetworkHealthReport> updates) {
        return manager.getNetworkHealthStore().saveReports(updates);
    }

    /**
     * Runs with neither callback nor toBeSynced, so its caller gets no result.
     */
    public void insertAsync(List<NetworkHealthReport> updates) {
        ExecutorConfig.getInstance().execute(() -> insertAllInternal(updates), ExecutorConfig.ExecutorType.DB, null, null);
    }

    public void getAllAsync(GenericEntity<List<NetworkDiagnostics>> cb, StorageEntity toBeSynced) {
        ExecutorConfig.getInstance().execute(() -> getAllInternal(), ExecutorConfig.ExecutorType.DB, cb, toBeSynced);
    }

    /**
     * Reads getActiveSummaries, a different query from the getSummaries used by getAll and
     * getAllAsync.
     */
    public void getLatestAsync(GenericEntity<List<NetworkDiagnostics>> cb, StorageEntity toBeSynced) {
        ExecutorConfig.getInstance().execute(() -> getLatestInternal(), ExecutorConfig.ExecutorType.DB, cb, toBeSynced);
    }

    public List<NetworkDiagnostics> getAll() {
        return manager.getNetworkHealthStore().getSummaries();
    }

    /**
     * Returns the NetworkHealthReport groups, not the diagnostics summaries that getAll returns.
     */
    public List<NetworkHealthReport> getPendingAll() {
        return manager.getNetworkHealthStore().getGroups();
    }

    /**
     * cb receives the Boolean from clearStaleData.
     */
    public void clearStaleDataAsync(GenericEntity<Boolean> cb) {
        ExecutorConfig.getInstance().execute(() -> clearStaleDataInternal(), ExecutorConfig.ExecutorType.DB, cb, null);
    }

    private Boolean insertAllInternal(List updates) throws Exception {
        return manager.getNetworkHealthStore().replaceReports(updates);
    }

    /**
     * Same getSummaries call as getAll, run on the executor thread.
     */
    private List<NetworkDiagnostics> getAllInternal() throws Exception {
        return manager.getNetworkHealthStore().getSummaries();
    }

    private List<NetworkDiagnostics> getLatestInternal() throws Exception {
        return manager.getNetworkHealthStore().getActiveSummaries();
    }

    private Boolean clearStaleDataInternal() throws Exception {
        return manager.getNetworkHealthStore().clearStaleData();
    }
}
