/*
 * Declares abstract operations over AssortedRange records: listing, inserting, deleting by two
 * long values, and trimming by a record count.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedRange;

import java.util.List;

public abstract class RecentStickerDao {
    public abstract List<AssortedRange> getAll();

    public abstract long insert(AssortedRange recentSticker);

    public abstract int deleteBetween(long packId, long stickerId);

    public abstract int trimTo(int nthKeptRecord);
}
