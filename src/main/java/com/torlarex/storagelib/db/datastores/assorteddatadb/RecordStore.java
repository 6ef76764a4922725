package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaSmsMessageDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.ShortcutSummaryDSO;

/**
 * Simple record store implementation
 *
 */
public class RecordStore extends BaseStore {

    private InviteViaSmsMessageDao dao;

    public RecordStore(AssortedDataDB database) {
        super(database);
        dao = database.getInviteViaSmsMessageDao();
    }

    /**
     * Clears every stored record before inserting, so at most one record is kept. Only a positive
     * row id from the insert counts as success.
     */
    private Boolean insertInTransaction(ShortcutSummaryDSO record) throws Exception {
        dao.deleteAll();
        return dao.insert(record) > 0;
    }

    /**
     * Safely saves record
     *
     * @param record record instance
     * @return true if record saved successfully
     */
    public boolean saveRecord(ShortcutSummaryDSO record) {
        // The clear and the insert run in one transaction, so they are committed together.
        return database.runInTransaction(() -> insertInTransaction(record));
    }

    /**
     * Gets stored record
     *
     * @return record instance
     */
    public ShortcutSummaryDSO getRecord() {
        return dao.get();
    }
}
