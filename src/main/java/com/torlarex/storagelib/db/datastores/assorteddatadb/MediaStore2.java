/*
 * Stores AssortedRange rows through RecentStickerDao. Inside one database.runInTransaction call,
 * saveAll deletes rows in the entity's own cursor-to-range-end span, inserts the entity, then
 * trims by the caller's cursor value.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.RecentStickerDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedRange;

import java.util.List;

public class MediaStore2 extends BaseStore {

    private RecentStickerDao mediaDao = database.getRecentStickerDao();

    public MediaStore2(AssortedDataDB database) {
        super(database);
    }

    /**
     * Only the insert decides the result, and both delete counts are dropped. A row id of 1 gives
     * true even if nothing was deleted.
     */
    private Boolean saveWithIndex(AssortedRange entity, int startCursor) throws Exception {
        deleteRange(entity.getCursor(), entity.getRangeEnd());
        long insertedRow = insert(entity);

        deleteById(startCursor);
        return insertedRow > 0;
    }

    /**
     * The DAO gets rangeEnd first and cursor second, the reverse of this method's parameter order.
     */
    public int deleteRange(long cursor, long rangeEnd) {
        return mediaDao.deleteBetween(rangeEnd, cursor);
    }

    /**
     * Forwards to trimTo. saveAll passes its nextCursor value here.
     */
    public int deleteById(int nextCursor) {
        return mediaDao.trimTo(nextCursor);
    }

    public boolean saveAll(int nextCursor, AssortedRange entity) {
        return database.runInTransaction(() -> saveWithIndex(entity, nextCursor));
    }

    public List<AssortedRange> getAll() {
        return mediaDao.getAll();
    }

    public long insert(AssortedRange entity) {
        return mediaDao.insert(entity);
    }
}
