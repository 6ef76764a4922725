/*
 * Holds one TagDSO entry through InviteViaEmailNigeriaRemitMessageDao. save clears the table and
 * reinserts inside a single database.runInTransaction call, and getLatest reads the entry back
 * with get().
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.InviteViaEmailNigeriaRemitMessageDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.TagDSO;

/**
 * SettingsStore provides functionalities to manage metadata settings
 */
public class SettingsStore extends BaseStore {


    private InviteViaEmailNigeriaRemitMessageDao settingsDao = database.getInviteViaEmailNigeriaRemitMessageDao();

    public SettingsStore(AssortedDataDB database) {
        super(database);
    }

    /**
     * deleteAll's count is dropped. The save succeeds when the new row id is above 0, so a
     * returned -1 makes save return false.
     */
    private Boolean saveInTx(TagDSO settings) throws Exception {
        settingsDao.deleteAll();
        long rowId = settingsDao.insert(settings);
        return rowId > 0;
    }

    public boolean save(TagDSO settings) {
        return database.runInTransaction(() -> saveInTx(settings));
    }

    public TagDSO getLatest() {
        return settingsDao.get();
    }
}
