/*
 * Writes and edits rows in awards_table. insertAwards inserts a list with conflicts ignored, then
 * updates only the items whose insert was skipped, all in one transaction. The two queries set the
 * seen flag of one award and delete one award by account, code and category.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.sqlite.SQLiteConstraintException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.torlarex.pojolib.logging.LogLevel;
import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.awards.AwardInfo;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class AwardsDao {


    @Nullable
    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long[] insertAll(@NonNull List<AwardInfo> awardInfo);

    @Transaction
    @Nullable
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract int updateAll(@NonNull List<AwardInfo> awardInfo);

    /**
     * Works as an upsert by position. insertAll returns one row id per input in input order, with
     * -1 where IGNORE skipped a conflicting row, so index i selects awards.get(i) for the update.
     * A SQLiteConstraintException is logged and passed to the crash reporter instead of being
     * rethrown, so the method returns normally.
     */
    @Transaction
    public void insertAwards(List<AwardInfo> awards) {
        try {
            long[] result = insertAll(awards);
            List<AwardInfo> awardsToUpdate = new ArrayList<>();
            for (int i = 0; i < result.length; i++) {
                if (result[i] == -1)
                    awardsToUpdate.add(awards.get(i));
            }
            if (!awardsToUpdate.isEmpty())
                updateAll(awardsToUpdate);
        } catch (SQLiteConstraintException e) {
            ExecutorConfig.getInstance().getLogger().log(LogLevel.D, "AwardsDAO", "award for missing category");
            ExecutorConfig.getInstance().getCrashReporter().onCrash(e, "award for missing category");
        }
    }


    /**
     * Returns the number of rows changed, where 0 means no award matched the account and code.
     */
    @Transaction
    @Query("UPDATE awards_table SET awards_seen=:seen where awards_account_id=:accountId AND awards_code=:code" )
    public abstract int setSeen(@NonNull boolean seen, @NonNull String accountId, @NonNull String code);

    /**
     * Returns the number of rows deleted, and all three values must match for a row to be removed.
     */
    @Nullable
    @Transaction
    @Query("DELETE FROM awards_table where awards_account_id=:accountId AND awards_code=:code AND awards_category=:categoryCode")
    public abstract int deleteByAccountAndCode(@NonNull String accountId, @NonNull String code, @NonNull String categoryCode);

}
