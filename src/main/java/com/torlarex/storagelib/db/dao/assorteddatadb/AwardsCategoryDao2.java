/*
 * Declares a Room query that loads one awards category for an account and category code as an
 * AwardSection, which combines the category row with its related award rows and is read inside one
 * transaction.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.torlarex.storagelib.db.entities.assorteddatadb.awards.AwardSection;

@Dao
public abstract class AwardsCategoryDao2 {

    @Nullable
    @Query("SELECT * FROM awards_categories_table WHERE awards_categories_account_id=:accountId AND awards_categories_code=:code " +
            " ORDER BY awards_categories_code=:code ")
    @Transaction
    public abstract AwardSection findCategory(@NonNull String accountId, @Nullable String code);


}
