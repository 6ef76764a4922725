/*
 * Declares Room operations on request_metadata_table, keyed by request_metadata_request_name:
 * delete by name, insert an AssortedState replacing on conflict, and find by name. The CountryKey
 * argument is stored as text through LanguageConverter in the implementation.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedState;
import com.torlarex.storagelib.db.enums.CountryKey;

@Dao
public abstract class RequestMetadataDao {

    //delete by name
    @Transaction
    @Query("DELETE FROM request_metadata_table WHERE request_metadata_request_name = :requestName")
    public abstract int deleteByRequestName(@NonNull CountryKey requestName);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insert(AssortedState metadata);
    //insert: AssortedState


    @Transaction
    @Query("SELECT * FROM request_metadata_table WHERE request_metadata_request_name = :requestName")
    public abstract AssortedState findByRequestName(@NonNull CountryKey requestName);

}
