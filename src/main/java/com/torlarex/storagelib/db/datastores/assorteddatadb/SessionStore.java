/*
 * Stores ProfileIconDSO rows through BlockedContactsDao, with list reads, inserts and removal
 * keyed by the entry's icon URL.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.BlockedContactsDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.ProfileIconDSO;

import java.util.List;

/**
 * SessionStore provides functionalities to manage session data
 */
public class SessionStore extends BaseStore {


    private BlockedContactsDao sessionDao = database.getBlockedContactsDao();

    public SessionStore(AssortedDataDB database) {
        super(database);
    }

    public boolean remove(ProfileIconDSO entry) {
        // The icon URL is passed as the contact id to deleteByContactId. The result is true only
        // if at least one row was deleted.
        return sessionDao.deleteByContactId(entry.getIconUrl()) > 0;
    }

    public List<ProfileIconDSO> getAll() {
        return sessionDao.getAll();
    }

    public boolean insert(ProfileIconDSO entry) {
        return sessionDao.insert(entry) > 0;
    }

    public boolean insertAll(List<ProfileIconDSO> entries) {
        long[] ids = sessionDao.insertAll(entries);
        // True only for a non-null, non-empty id array.
        return ids != null && ids.length > 0;
    }
}
