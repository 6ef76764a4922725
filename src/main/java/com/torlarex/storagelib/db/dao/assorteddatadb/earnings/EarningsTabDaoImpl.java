/*
 * Writes earnings tab rows. An INSERT OR REPLACE adapter stores an EarningsSummary, and a shared
 * UPDATE statement sets the badge column of the tab whose id matches. Each write runs in its own
 * transaction.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.earnings;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.earningstab.EarningsSummary;

public final class EarningsTabDaoImpl extends EarningsTabDao {
    private final RoomDatabase database;
    /**
     * Binds the label into the tab id column and the note into the badge column, with NULL for
     * null strings. Start and end times are bound as longs into the date and expire-time columns.
     */
    private final EntityInsertionAdapter<EarningsSummary> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;
    /**
     * A single compiled UPDATE reused across calls. Each acquire must be paired with a release, as
     * updateBadge does in its finally block, so later calls can take the statement again.
     */
    private final SharedSQLiteStatement updateBadgeStatement;

    public EarningsTabDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<EarningsSummary>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `earnings_tab_table` (`earnings_tab_id`,`earnings_tab_date`,`earnings_tab_expire_time`,`earnings_tab_badge`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EarningsSummary entity) {
                if (entity.getLabel() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getLabel());
                }
                statement.bindLong(2, entity.getStartTime());
                statement.bindLong(3, entity.getEndTime());
                if (entity.getNote() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getNote());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM earnings_tab_table WHERE earnings_tab_id=?";
            }
        };
        this.updateBadgeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE earnings_tab_table SET earnings_tab_badge = ? WHERE (earnings_tab_id = ?)";
            }
        };
    }

    /**
     * Returns the new row id. Because of OR REPLACE, inserting a tab whose id already exists
     * replaces the stored row.
     */
    @Override
    public long insertEarningsTab(EarningsSummary tab) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long j = this.insertionAdapter.insertAndReturnId(tab);
            this.database.setTransactionSuccessful();
            return j;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the number of rows whose id equals tabId, so the result is 0 when none match or when
     * tabId is null, because '= NULL' never matches. The arguments are bound before the
     * transaction starts. release runs after endTransaction in the finally block, so the statement
     * goes back even when the update throws.
     */
    @Override
    public int updateBadge(String badge, String tabId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.updateBadgeStatement.acquire();
        if (badge == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, badge);
        }
        if (tabId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, tabId);
        }
        this.database.beginTransaction();
        try {
            int _result = stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.updateBadgeStatement.release(stmt);
        }
    }
}
