/*
 * Declares storage for one daily reward record: inserting it, reading or observing a single stored
 * row, and deleting every row.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.ubi;

import com.torlarex.storagelib.db.entities.assorteddatadb.ubi.UbiRecord;

import kotlinx.coroutines.flow.Flow;

public abstract class DailyRewardDao {
    public abstract long insert(UbiRecord record);

    public abstract UbiRecord getLatest();

    public abstract Flow<UbiRecord> observeLatest();

    public abstract int deleteAll();
}
