/*
 * Keeps one CategoryDSO entry through InviteViaEmailMessageDao. save clears the table and inserts
 * the entry in one database.runInTransaction call, and getLatest reads it back with getMessage.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaEmailMessageDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.CategoryDSO;

/**
 * LastSyncStore provides functionalities to manage Last sync Serial
 */
public class LastSyncStore extends BaseStore {

    private InviteViaEmailMessageDao lastSyncDao = database.getInviteViaEmailMessageDao();

    public LastSyncStore(AssortedDataDB database) {
        super(database);
    }

    /**
     * The delete count is ignored. The result is true when the inserted row id is above 0, so -1
     * gives false.
     */
    private Boolean replaceInTx(CategoryDSO entry) throws Exception {
        lastSyncDao.deleteAll();
        return lastSyncDao.insert(entry) > 0;
    }

    public boolean save(CategoryDSO serialEntity) {
        return database.runInTransaction(() -> replaceInTx(serialEntity));
    }

    public CategoryDSO getLatest() {
        return lastSyncDao.getMessage();
    }

}
