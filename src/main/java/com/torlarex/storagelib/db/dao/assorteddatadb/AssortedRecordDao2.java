/*
 * Declares reading every assorted details record and bulk-inserting a list, which returns an array
 * of row ids.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedDetails;

import java.util.List;

public abstract class AssortedRecordDao2 {

    public abstract List<AssortedDetails> getAll();

    public abstract long[] insertAll(List<AssortedDetails> list);
}
