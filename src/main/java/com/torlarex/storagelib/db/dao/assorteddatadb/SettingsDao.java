/*
 * Declares Room operations on settings_table, read as a ShortcutDSO: delete every row and return
 * the count removed, insert one row replacing on conflict, and read the table as a single object.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.torlarex.storagelib.db.entities.assorteddatadb.ShortcutDSO;

@Dao
public abstract class SettingsDao {

    @Transaction
    @Query("DELETE FROM settings_table")
    public abstract int deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insert(ShortcutDSO categoriesDSO);


    @Transaction
    @Query("SELECT * FROM settings_table")
    public abstract ShortcutDSO getSettings();

}
