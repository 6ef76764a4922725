/*
 * Reads, writes and observes AvatarBitmapPaths rows through AvatarBitmapDao. saveAll swaps the
 * whole table inside one database.runInTransaction call by clearing it and then calling insertAll.
 * Single-row writes report true when the DAO returns a positive row id or count. observeByKey
 * hands back the DAO's LiveData for one key.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import androidx.lifecycle.LiveData;

import com.torlarex.storagelib.db.dao.assorteddatadb.AvatarBitmapDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapPaths;

import java.util.List;

/**
 * AvatarStore provides functionalities for managing avatar details
 */
public class AvatarStore extends BaseStore {

    /**
     * Initialised after super(database) has set the inherited field, so it comes from the
     * constructor's database.
     */
    private AvatarBitmapDao avatarDao = database.getAvatarBitmapDao();

    public AvatarStore(AssortedDataDB database) {
        super(database);
    }

    /**
     * The delete call's result is discarded. The outcome comes only from insertAll.
     */
    private Boolean clearAndInsert(List entries) throws Exception {
        avatarDao.deleteAll();
        return insertAll(entries);
    }

    /**
     * The typed list goes into the raw-List helper. If the list is null, the delete still runs but
     * insertAll returns true, so saveAll(null) clears the table and reports success.
     */
    public boolean saveAll(List<AvatarBitmapPaths> entries) {
        return database.runInTransaction(() -> clearAndInsert(entries));
    }

    public AvatarBitmapPaths getByKey(String fileId) {
        return avatarDao.getAvatarBitmap(fileId);
    }

    public List<AvatarBitmapPaths> getAll() {
        return avatarDao.getAllAvatarBitmaps();
    }

    public List<AvatarBitmapPaths> getAllIds() {
        return avatarDao.getAvatarBitmapSnapshot();
    }

    public LiveData<String> observeByKey(String key) {
        return avatarDao.observeAvatarEtag(key);
    }

    public boolean insert(AvatarBitmapPaths entries) {
        return avatarDao.insertAvatarBitmap(entries) > 0;
    }

    /**
     * A null list counts as nothing to do and as success. An empty list still reaches the DAO, and
     * success then depends on the returned id array.
     */
    public boolean insertAll(List<AvatarBitmapPaths> entries) {
        if (entries == null) {
            return true;
        }
        long[] ids = avatarDao.insertAvatarBitmaps(entries);
        // The id array must be non-null and non-empty. A length of 2 gives true, while null or
        // length 0 gives false.
        return ids != null && ids.length > 0;
    }

    public boolean update(AvatarBitmapPaths entries) {
        return avatarDao.updateAvatarBitmap(entries) > 0;
    }

    /**
     * True only if an existing row was deleted.
     */
    public boolean delete(AvatarBitmapPaths entries) {
        return avatarDao.deleteAvatarBitmap(entries) > 0;
    }
}
