package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapUrls;

import java.util.List;

/**
 * Reads, inserts and updates stored avatar bitmap URL records; deleteAll empties the table.
 */
public abstract class AvatarBitmapDao2 {

    public abstract AvatarBitmapUrls getByKey(String key);

    public abstract List<AvatarBitmapUrls> getAll();

    public abstract List<AvatarBitmapUrls> getAllSorted();

    public abstract int deleteAll();

    public abstract long insert(AvatarBitmapUrls urls);

    public abstract long[] insertAll(List<AvatarBitmapUrls> list);

    public abstract int update(AvatarBitmapUrls url);
}
