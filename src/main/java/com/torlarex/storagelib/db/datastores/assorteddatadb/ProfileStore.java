/*
 * Keeps one ShortcutDSO entry through SettingsDao. save clears the table and inserts the entry in
 * one database.runInTransaction call, and getLatest reads it with getSettings.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.SettingsDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.ShortcutDSO;

/**
 * ProfileStore provides functionalities to manage profile metadata
 */
public class ProfileStore extends BaseStore {

    private SettingsDao profileDao = database.getSettingsDao();

    public ProfileStore(AssortedDataDB database) {
        super(database);
    }

    /**
     * The delete count is ignored. An insert row id above 0 gives true, and 0 or -1 gives false.
     */
    private Boolean replaceInTx(ShortcutDSO entry) throws Exception {
        profileDao.deleteAll();
        return profileDao.insert(entry) > 0;
    }

    public boolean save(ShortcutDSO entry) {
        return database.runInTransaction(() -> replaceInTx(entry));
    }

    public ShortcutDSO getLatest() {
        return profileDao.getSettings();
    }
}
