/*
 * Stores earnings detail rows in earnings_table with INSERT OR REPLACE. The insertion adapter
 * binds each entity's getters to the seven column placeholders by position, and
 * insertEarningSources runs the whole list inside one transaction.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.earnings;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.earningstab.EarningsDetail;

import java.util.List;

public final class EarningSourceDaoImpl extends EarningSourceDao {
    private final RoomDatabase database;
    /**
     * The statement is compiled per DAO and reused for each row. String getters bind NULL when
     * null, and the two int values, amount and rank, are always bound as longs into the last two
     * columns.
     */
    private final EntityInsertionAdapter<EarningsDetail> insertionAdapter;
    private final SharedSQLiteStatement deleteByTabIdStatement;

    public EarningSourceDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<EarningsDetail>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, an existing row whose key collides is deleted and the new row
                // inserted, so writing the same source again overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `earnings_table` (`earning_source_id`,`earning_source_earnings_tab_id`,`earning_source_default_label`,`earning_source_value`,`earning_source_value_type`,`earning_source_group_id`,`earning_source_order`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EarningsDetail entity) {
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }
                if (entity.getType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getType());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                if (entity.getSubtitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSubtitle());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getStatus());
                }
                statement.bindLong(6, entity.getAmount());
                statement.bindLong(7, entity.getRank());
            }
        };
        this.deleteByTabIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM earnings_table WHERE earning_source_earnings_tab_id=?";
            }
        };
    }

    /**
     * Either every row in the list is written or, if any bind or insert throws, the transaction
     * ends without being marked successful and none are. The returned ids follow list order, one
     * per entity, and an empty list yields an empty array.
     */
    @Override
    public long[] insertEarningSources(List<EarningsDetail> sources) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long[] ids = this.insertionAdapter.insertAndReturnIdsArray(sources);
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }
}
