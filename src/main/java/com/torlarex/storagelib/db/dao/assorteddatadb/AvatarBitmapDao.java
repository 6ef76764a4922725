/*
 * Declares storage for avatar bitmap path records, looked up by account id. It covers single and
 * bulk inserts, update, delete, removal of every row, a one-off lookup, two whole-table list
 * reads, and a LiveData of one account's etag that callers can observe for changes.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import androidx.lifecycle.LiveData;

import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapPaths;

import java.util.List;

public abstract class AvatarBitmapDao {
    public abstract long insertAvatarBitmap(AvatarBitmapPaths record);

    public abstract long[] insertAvatarBitmaps(List<AvatarBitmapPaths> record);

    public abstract int updateAvatarBitmap(AvatarBitmapPaths record);

    public abstract int deleteAvatarBitmap(AvatarBitmapPaths record);

    public abstract AvatarBitmapPaths getAvatarBitmap(String accountId);

    public abstract LiveData<String> observeAvatarEtag(String accountId);

    public abstract List<AvatarBitmapPaths> getAllAvatarBitmaps();

    public abstract List<AvatarBitmapPaths> getAvatarBitmapSnapshot();

    public abstract int deleteAll();
}
