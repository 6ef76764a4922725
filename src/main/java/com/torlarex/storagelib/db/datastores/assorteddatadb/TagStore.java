/*
 * Reads and bulk-inserts AssortedDetails rows through AssortedRecordDao2, with no deletes or
 * transactions.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.AssortedRecordDao2;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedDetails;

import java.util.List;

/**
 * TagStore provides functionalities to manage tag data
 */
public class TagStore extends BaseStore {


    private AssortedRecordDao2 tagDao = database.getAssortedRecordDao2();

    public TagStore(AssortedDataDB database) {
        super(database);
    }

    public List<AssortedDetails> getAll() {
        return tagDao.getAll();
    }

    public boolean insertAll(List<AssortedDetails> entries) {
        long[] ids = tagDao.insertAll(entries);
        // Success needs a non-null id array with at least one element, so an input whose insert
        // yields an empty array returns false.
        return ids != null && ids.length > 0;
    }
}
