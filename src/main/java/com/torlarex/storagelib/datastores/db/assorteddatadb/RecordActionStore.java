/*
 * Records a per-id version in manager.getAccounts(). Six one-line private methods each call a
 * different DAO record method, and each is exposed as an Async wrapper that runs on the DB
 * executor. The wrappers pass no callback and return void, so callers never see the Boolean the
 * DAO returns. getCurrentRecord reads the ConversationCountersDSO counts on the calling thread.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.ConversationCountersDSO;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

public class RecordActionStore extends BaseStore {
    public RecordActionStore(AssortedDataManager parent)  {
        this.manager = parent;
    }

    // Sync
    private Boolean removeRecord(long id) throws Exception {
        return manager.getAccounts().recordActivityVersion(id);
    }

    private Boolean archiveRecord(long id) throws Exception {
        return manager.getAccounts().recordAddressbookVersion(id);
    }

    private Boolean restoreRecord(long id) throws Exception {
        return manager.getAccounts().recordContactInfoListVersion(id);
    }

    private Boolean markRecordRead(long id) throws Exception {
        return manager.getAccounts().recordRoomListVersion(id);
    }

    private Boolean purgeRecord(long id) throws Exception {
        return manager.getAccounts().recordHistoryRosterVersion(id);
    }

    private Boolean syncRecord(long id) throws Exception {
        return manager.getAccounts().recordPrivacyListVersion(id);
    }


    /**
     * getCounts runs on the calling thread and its ConversationCountersDSO is returned as is.
     */
    public ConversationCountersDSO getCurrentRecord() {
        return manager.getAccounts().getCounts();
    }

    /**
     * recordId is a primitive copied into the lambda, so the task uses exactly the id passed here.
     */
    public void removeRecordAsync(long recordId) {
        ExecutorConfig.getInstance().execute(
                () -> removeRecord(recordId),
                ExecutorConfig.ExecutorType.DB,
                null,
                null
        );
    }

    public void archiveRecordAsync(long recordId) {
        ExecutorConfig.getInstance().execute(
                () -> archiveRecord(recordId),
                ExecutorConfig.ExecutorType.DB,
                null,
                null
        );
    }

    public void restoreRecordAsync(long recordId) {
        ExecutorConfig.getInstance().execute(
                () -> restoreRecord(recordId),
                ExecutorConfig.ExecutorType.DB,
                null,
                null
        );
    }

    public void markRecordReadAsync(long recordId) {
        ExecutorConfig.getInstance().execute(
                () -> markRecordRead(recordId),
                ExecutorConfig.ExecutorType.DB,
                null,
                null
        );
    }

    public void purgeRecordAsync(long recordId) {
        ExecutorConfig.getInstance().execute(
                () -> purgeRecord(recordId),
                ExecutorConfig.ExecutorType.DB,
                null,
                null
        );
    }

    public void syncRecordAsync(long recordId) {
        ExecutorConfig.getInstance().execute(
                () -> syncRecord(recordId),
                ExecutorConfig.ExecutorType.DB,
                null,
                null
        );
    }

}
