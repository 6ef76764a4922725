package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedRecord;
import com.torlarex.storagelib.db.enums.AccountStatus2;
import com.torlarex.storagelib.db.enums.SwitchState;

/**
 * Data Access Object for the AssortedRecord table.
 */
public abstract class MiscDataDao2 {

    public abstract long insert(AssortedRecord item);

    public abstract int update(AssortedRecord item);

    public abstract Cursor queryAll();

    public abstract int count();

    public abstract AssortedRecord getFirst();

    public abstract int deleteById(int id);

    public abstract int deleteByCategory(SwitchState category);

    public abstract int deleteByType(AccountStatus2 status);

    public abstract int deleteByLevel(int threshold);

    public abstract int deleteBelow(float value);

    /**
     * Both bounds are floats and both names are Strings, so swapped arguments still compile.
     */
    public abstract int deleteInRange(float min, float max, String field, String table);

    public abstract int deleteWithin(float top, String prefix, String suffix);

    public abstract int deleteOlderThan(long timestamp);

    /**
     * start and end share one type, so the compiler does not catch them swapped.
     */
    public abstract int deleteBetween(long start, long end);
}
