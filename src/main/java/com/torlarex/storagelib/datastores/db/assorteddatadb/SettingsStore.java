/*
 * Keeps account-level values in manager.getMessageStore(): earnings, network connection counts,
 * notification and invite counts, balance, account status and mode, plus recent-search items and
 * one session entity. Earnings and connections each have two paths. One sends a total and a delta
 * together (updateEarnings, updateNetworkConnections), and the other sends only the delta. Most
 * Async wrappers pass a null callbackExecutorConfig; only saveEntitiesAsync and clearEntitiesAsync
 * forward one, and setStatusAsync passes no callback at all. Reads of the session, summary and
 * cursor run on the calling thread.
 */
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
 * Settings reads and writes, all delegated to manager.getMessageStore(). The private methods make
 * the DAO call directly. Each public Async wrapper schedules that call on the DB executor and
 * returns before it runs.
 */
public class SettingsStore  extends BaseStore {
    public SettingsStore(AssortedDataManager parent) {
        this.manager = parent;
    }

    /**
     * amount, delta and the featured source type and details id are passed unchanged, with no
     * check here.
     */
    private Boolean updateEarnings(float amount, float delta, String featuredSourceType, String featuredSourceDetailsId)
            throws Exception {
        return manager.getMessageStore().updateEarnings(amount, delta, featuredSourceType, featuredSourceDetailsId);
    }

    /**
     * Only the delta and the featured source go to the DAO; no total is sent. How the stored
     * amount changes is left to updateEarningsDelta.
     */
    private Boolean updateEarningsDelta(float delta, String featuredSourceType, String featuredSourceDetailsId)
            throws Exception {
        return manager.getMessageStore().updateEarningsDelta(delta, featuredSourceType, featuredSourceDetailsId);
    }

    /**
     * Same split as earnings. This passes only delta, while updateNetworkConnections also passes
     * connectionsNo.
     */
    private Boolean updateNetworkConnectionsDelta(long delta) throws Exception {
        return manager.getMessageStore().updateNetworkConnectionsDelta(delta);
    }

    /**
     * connectionsNo and delta are passed unchanged, with no check here.
     */
    private Boolean updateNetworkConnections(long connectionsNo, long delta) throws Exception {
        return manager.getMessageStore().updateNetworkConnections(connectionsNo, delta);
    }

    /**
     * notificationsNo goes to updateNewNotifications unchanged; there is no range check here.
     */
    private Boolean updateNewNotifications(int notificationsNo) throws Exception {
        return manager.getMessageStore().updateNewNotifications(notificationsNo);
    }

    /**
     * saveEntities calls replaceItems with the list of RecentSearchDSO. saveEntity calls
     * saveSession with one AssortedGroup, so they are two unrelated DAO paths.
     */
    private Boolean saveEntities(List<RecentSearchDSO> items) throws Exception {
        return manager.getMessageStore().replaceItems(items);
    }

    private Boolean saveEntity(AssortedGroup item) throws Exception {
        return manager.getMessageStore().saveSession(item);
    }

    private Boolean clearEntities() throws Exception {
        return manager.getMessageStore().deleteAll();
    }

    private Boolean setStatus(AccountStatus2 status) throws Exception {
        return manager.getMessageStore().updateAccountStatus(status);
    }

    /**
     * The SwitchState is handed to updateAdmeStatus unchanged.
     */
    private Boolean setMode(SwitchState mode) throws Exception {
        return manager.getMessageStore().updateAdmeStatus(mode);
    }

    private Boolean setAvailableInvites(int invitesNo) throws Exception {
        return manager.getMessageStore().updateAvailableInvites(invitesNo);
    }

    /**
     * The float balance goes to updateBalance with no rounding or range check.
     */
    private Boolean setBalance(float balance) throws Exception {
        return manager.getMessageStore().updateBalance(balance);
    }

    /**
     * f is the AccountStatus2 to store. With a null callback, the Boolean from updateAccountStatus
     * never reaches the caller.
     */
    public void setStatusAsync(AccountStatus2 f) {
        ExecutorConfig.getInstance().execute(
                () -> setStatus(f),
                ExecutorConfig.ExecutorType.DB,
                null,
                null
        );
    }

    public void setModeAsync(SwitchState mode, GenericEntity<Boolean> callback) {
        ExecutorConfig.getInstance().execute(
                () -> setMode(mode),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }

    public void setAvailableInvitesAsync(int invitesNo, GenericEntity<Boolean> callback) {
        ExecutorConfig.getInstance().execute(
                () -> setAvailableInvites(invitesNo),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }

    public void setBalanceAsync(float balance, GenericEntity<Boolean> callback) {
        ExecutorConfig.getInstance().execute(
                () -> setBalance(balance),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }

    /**
     * amount and delta are primitives copied into the lambda at call time. The two strings are
     * captured as references.
     */
    public void updateEarningsAsync(float amount, float delta, String featuredSourceType, String featuredSourceDetailsId, GenericEntity<Boolean> callback) {
        ExecutorConfig.getInstance().execute(
                () -> updateEarnings(amount, delta, featuredSourceType, featuredSourceDetailsId),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }

    public void updateEarningsDeltaAsync(float delta, String featuredSourceType, String featuredSourceDetailsId, GenericEntity<Boolean> callback) {
        ExecutorConfig.getInstance().execute(
                () -> updateEarningsDelta(delta, featuredSourceType, featuredSourceDetailsId),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }

    public void updateNetworkConnectionsDeltaAsync(long delta, GenericEntity<Boolean> callback) {
        ExecutorConfig.getInstance().execute(
                () -> updateNetworkConnectionsDelta(delta),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }

    public void updateNetworkConnectionsAsync(long connectionsNo, long delta, GenericEntity<Boolean> callback) {
        ExecutorConfig.getInstance().execute(
                () -> updateNetworkConnections(connectionsNo, delta),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }

    public void updateNewNotificationsAsync(int notificationsNo, GenericEntity<Boolean> callback) {
        ExecutorConfig.getInstance().execute(
                () -> updateNewNotifications(notificationsNo),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }

    /**
     * The list is captured by reference, so replaceItems sees its contents as they are when the DB
     * task runs.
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
     * Takes no arguments, so the result depends only on what the DAO's deleteAll removes.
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
     * Calls saveSessionSync, not the saveSession used by saveEntityAsync, and runs on the calling
     * thread.
     */
    public boolean saveEntityNow(AssortedGroup item) {
        return manager.getMessageStore().saveSessionSync(item);
    }

    public AssortedGroup getEntity() {
        return manager.getMessageStore().getSession();
    }

    /**
     * Returns getCurrentRecord as an AssortedRecord, which is a different type from the
     * AssortedGroup that getEntity returns.
     */
    public AssortedRecord getSummary() {
        return manager.getMessageStore().getCurrentRecord();
    }

    /**
     * Returns the Cursor from getCursor. This class keeps no reference to it, so closing it is up
     * to the caller.
     */
    public Cursor getEntityCursor() {
        return manager.getMessageStore().getCursor();
    }
}
