package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapUrls;

import java.util.List;

/**
 * Reads, counts, inserts and deletes stored avatar bitmap URL records, singly or as a list.
 */
public abstract class AvatarBitmapDao2 {

    public abstract AvatarBitmapUrls getByKey(String key);

    public abstract List<AvatarBitmapUrls> getAll();

    public abstract List<AvatarBitmapUrls> getAllSorted();

    public abstract int count();

    public abstract long insert(AvatarBitmapUrls urls);

    public abstract long[] insertAll(List<AvatarBitmapUrls> list);

    public abstract int delete(AvatarBitmapUrls url);
}
