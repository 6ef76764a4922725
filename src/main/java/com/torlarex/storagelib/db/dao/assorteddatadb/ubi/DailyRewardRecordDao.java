/*
 * Declares batch insertion of UbiSession rows that returns their ids, and a flow that emits the
 * whole stored list.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.ubi;

import com.torlarex.storagelib.db.entities.assorteddatadb.ubi.UbiSession;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public abstract class DailyRewardRecordDao {

    public abstract long[] insertRecords(List<UbiSession> records);

    public abstract Flow<List<UbiSession>> observeRecords();
}
