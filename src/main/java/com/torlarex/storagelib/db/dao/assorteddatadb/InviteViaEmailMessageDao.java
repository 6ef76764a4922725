/*
 * Declares Room operations on invite_via_email_message_table, which is read as a single
 * CategoryDSO: delete every row, insert one row replacing on conflict, and read the first row, or
 * null when the table is empty.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.torlarex.storagelib.db.entities.assorteddatadb.CategoryDSO;

@Dao
public abstract class InviteViaEmailMessageDao {
    @Transaction
    @Query("DELETE FROM invite_via_email_message_table")
    public abstract int deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insert(CategoryDSO categoriesDSO);


    @Transaction
    @Query("SELECT * FROM invite_via_email_message_table")
    public abstract CategoryDSO getMessage();

}
