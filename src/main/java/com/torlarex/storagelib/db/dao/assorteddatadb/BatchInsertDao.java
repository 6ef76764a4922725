/*
 * Declares Room operations on assorted_tags_table: a batch insert that aborts on conflict and
 * returns one row id per tag, and a query that returns the table's row count.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedTag;

import java.util.List;

/**
 * DAO interface integrating batch insert capability and delete all
 */

public interface BatchInsertDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    long[] insertAll(List<AssortedTag> tags);

    @Query("select count(*) from assorted_tags_table")
    int deleteAll();
}
