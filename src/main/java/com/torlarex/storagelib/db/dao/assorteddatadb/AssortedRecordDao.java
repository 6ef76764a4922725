/*
 * Declares a bulk insert of recent-search records, returning one id each, plus a stored-record
 * count.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.RecentSearchDSO;

import java.util.List;

public abstract class AssortedRecordDao {
    public abstract long[] insertRecords(List<RecentSearchDSO> records);

    public abstract int getRecordCount();
}
