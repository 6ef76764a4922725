package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.MwnNotification;

import java.util.List;

/**
 * Stored MWN notifications, newest first.
 */
public abstract class ShopItemListDao {
    public abstract long[] insertAll(List<MwnNotification> list);

    public abstract List<MwnNotification> getAll();

    public abstract int deleteById(long ts);

    public abstract int deleteAll();
}
