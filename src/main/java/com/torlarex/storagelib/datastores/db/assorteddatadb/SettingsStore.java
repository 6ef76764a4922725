package com.torlarex.storagelib.datastores.db.assorteddatadb;

import android.database.Cursor;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedGroup;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedRecord;
import com.torlarex.storagelib.db.entities.assorteddatadb.RecentSearchDSO;
import com.torlarex.storagelib.db.enums.AccountStatus2;
import com.torlarex.storagelib.db.enums.SwitchState;
import com.torlarex.storagelib.db.managers.AssortedDataManager;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;

import java.util.List;

/**
 * Settings reads and writes, all delegated to manager.getChatEvents(). The private methods make
 * the DAO call directly. Each public Async wrapper schedules that call on the DB executor and
 * returns before it runs.
 */
public class SettingsStore  extends BaseStore {
    public SettingsStore(AssortedDataManager parent) {
        this.manager = parent;
    }

    /**
     * start, end and both labels are passed unchanged, with no check here that start is not
     * greater than end.
     */
    private Boolean updateRangeWithLabels(float start, float end, String startLabel, String endLabel)
            throws Exception {
        return manager.getChatEvents().updateEarnings(start, end, startLabel, endLabel);
    }

    private Boolean updateValueWithLabels(float value, String distanceLabel, String unitLabel)
            throws Exception {
        return manager.getChatEvents().updateEarningsDelta(value, distanceLabel, unitLabel);
    }

    private Boolean removeById(long id) throws Exception {
        return manager.getChatEvents().updateNetworkConnectionsDelta(id);
    }

    /**
     * startId and endId are passed unchanged, with no ordering check here.
     */
    private Boolean removeByIdRange(long startId, long endId) throws Exception {
        return manager.getChatEvents().updateNetworkConnections(startId, endId);
    }

    private Boolean removeByCode(int code) throws Exception {
        return manager.getChatEvents().updateNewNotifications(code);
    }

    private Boolean saveEntities(List<RecentSearchDSO> items) throws Exception {
        return manager.getChatEvents().replaceItems(items);
    }

    private Boolean saveEntity(AssortedGroup item) throws Exception {
        return manager.getChatEvents().saveSession(item);
    }

    private Boolean clearEntities() throws Exception {
        return manager.getChatEvents().deleteAll();
    }

    private Boolean setStatus(AccountStatus2 status) throws Exception {
        return manager.getChatEvents().updateAccountStatus(status);
    }

    private Boolean setMode(SwitchState mode) throws Exception {
        return manager.getChatEvents().updateAdmeStatus(mode);
    }

    private Boolean setCount(int count) throws Exception {
        return manager.getChatEvents().updateAvailableInvites(count);
    }

    private Boolean setThreshold(float threshold) throws Exception {
        return manager.getChatEvents().updateBalance(threshold);
    }

    /**
     * The only setter without a callback, so the caller cannot learn whether the status write
     * succeeded.
     */
    public void setStatusAsync(AccountStatus2 f) {
        ExecutorConfig.getInstance().execute(
                () -> setStatus(f),
                ExecutorConfig.ExecutorType.DB,
                null,
                null
        );
    }

    /**
     * callback receives the DAO's Boolean. The callback config is always null here, unlike
     * saveEntitiesAsync and clearEntitiesAsync, which let the caller supply one.
     */
    public void setModeAsync(SwitchState mode, GenericEntity<Boolean> callback) {
        ExecutorConfig.getInstance().execute(
                () -> setMode(mode),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }

    public void setCountAsync(int count, GenericEntity<Boolean> callback) {
        ExecutorConfig.getInstance().execute(
                () -> setCount(count),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }

    public void setThresholdAsync(float threshold, GenericEntity<Boolean> callback) {
        ExecutorConfig.getInstance().execute(
                () -> setThreshold(threshold),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }

    public void updateRangeWithLabelsAsync(float start, float end, String startLabel, String endLabel, GenericEntity<Boolean> callback) {
        ExecutorConfig.getInstance().execute(
                () -> updateRangeWithLabels(start, end, startLabel, endLabel),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }

    public void updateValueWithLabelsAsync(float value, String distanceLabel, String unitLabel, GenericEntity<Boolean> callback) {
        ExecutorConfig.getInstance().execute(
                () -> updateValueWithLabels(value, distanceLabel, unitLabel),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }

    public void removeByIdAsync(long id, GenericEntity<Boolean> callback) {
        ExecutorConfig.getInstance().execute(
                () -> removeById(id),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }

    public void removeByIdRangeAsync(long startId, long endId, GenericEntity<Boolean> callback) {
        ExecutorConfig.getInstance().execute(
                () -> removeByIdRange(startId, endId),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }

    public void removeByCodeAsync(int code, GenericEntity<Boolean> callback) {
        ExecutorConfig.getInstance().execute(
                () -> removeByCode(code),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }

    /**
     * The list is captured by reference and read only when the task runs. Changing it after this
     * call can change what is saved.
     */
    public void saveEntitiesAsync(List<RecentSearchDSO> items, GenericEntity<Boolean> callback, StorageEntity callbackExecutorConfig) {
        ExecutorConfig.getInstance().execute(
                () -> saveEntities(items),
                ExecutorConfig.ExecutorType.DB,
                callback,
                callbackExecutorConfig
        );
    }

    public void saveEntityAsync(AssortedGroup item, GenericEntity<Boolean> callback) {
        ExecutorConfig.getInstance().execute(
                () -> saveEntity(item),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }

    /**
     * Takes no arguments, so the result depends only on what the DAO's clearEntities removes.
     */
    public void clearEntitiesAsync(GenericEntity<Boolean> callback, StorageEntity callbackExecutorConfig) {
        ExecutorConfig.getInstance().execute(
                () -> clearEntities(),
                ExecutorConfig.ExecutorType.DB,
                callback,
                callbackExecutorConfig
        );
    }

    /**
     * Synchronous: runs on the calling thread, unlike the Async writes above.
     */
    public boolean saveEntityNow(AssortedGroup item) {
        return manager.getChatEvents().saveSessionSync(item);
    }

    public AssortedGroup getEntity() {
        return manager.getChatEvents().getSession();
    }

    /**
     * Synchronous read on the calling thread.
     */
    public AssortedRecord getSummary() {
        return manager.getChatEvents().getCurrentRecord();
    }

    /**
     * Runs on the calling thread. The caller owns the returned Cursor and must close it.
     */
    public Cursor getEntityCursor() {
        return manager.getChatEvents().getCursor();
    }
}
