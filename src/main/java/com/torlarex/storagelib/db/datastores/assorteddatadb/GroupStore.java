/*
 * Manages ContactDetailDSO rows through CharitiesDao. replaceAll deletes rows by a key list and
 * inserts new entries inside one database.runInTransaction call. The other methods forward reads
 * and bulk inserts.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.CharitiesDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.ContactDetailDSO;

import java.util.List;

/**
 * GroupStore provides functionalities to manage group data
 */
public class GroupStore extends BaseStore {


    private CharitiesDao groupDao = database.getCharitiesDao();

    public GroupStore(AssortedDataDB database) {
        super(database);
    }

    /**
     * The delete's boolean is discarded, so the result is insertAll's alone. The keys need not
     * match the entries, and replaceAll returns true whenever the insert yields ids, even if no
     * key matched.
     */
    private Boolean saveBoth(List keys, List entries) throws Exception {
        deleteByNames(keys);
        return insertAll(entries);
    }

    public boolean deleteByNames(List<String> keys) {
        return groupDao.deleteByCharityIds(keys) > 0;
    }

    public boolean replaceAll(List<String> keys, List<ContactDetailDSO> entries) {
        return database.runInTransaction(() -> saveBoth(keys, entries));
    }

    public List<ContactDetailDSO> getAll() {
        return groupDao.getAll();
    }

    public ContactDetailDSO getByKey(String key) {
        return groupDao.getByCharityId(key);
    }

    public boolean insertAll(List<ContactDetailDSO> entries) {
        long[] ids = groupDao.insertAll(entries);
        // Null or zero-length id arrays give false.
        return ids != null && ids.length > 0;
    }
}
