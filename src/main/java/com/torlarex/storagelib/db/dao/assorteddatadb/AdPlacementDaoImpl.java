/*
 * Writes and clears rows of ad_placements_table for Room, binding a PlacementKey's id, converted
 * placement and slot into three columns. The constructor prepares two insert adapters that differ
 * only in conflict handling (OR REPLACE and OR ABORT) and a shared delete-all statement. insert
 * uses the OR ABORT adapter and deleteAll uses the delete statement. Each runs inside a
 * transaction that commits only when no exception escapes.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.PlacementKey;
import com.torlarex.storagelib.db.typeconverters.AdNetworkConverter;

@SuppressWarnings("deprecation")
public final class AdPlacementDaoImpl extends AdsConfigDao {
  private final RoomDatabase __db;

  /**
   * OR REPLACE adapter: a row that conflicts on a unique key is deleted and the new row is
   * inserted in its place.
   */
  private final EntityInsertionAdapter<PlacementKey> __insertionAdapterOfPlacementKey;

  /**
   * OR ABORT adapter: a conflicting row makes the insert throw instead of overwriting; insert uses
   * this one.
   */
  private final EntityInsertionAdapter<PlacementKey> __insertionAdapterOfPlacementKey_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AdPlacementDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlacementKey = new EntityInsertionAdapter<PlacementKey>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database assigns the row id; for example
        // id 0 stores a generated id, while id 5 stores 5.
        return "INSERT OR REPLACE INTO `ad_placements_table` (`ad_placements_row_id`,`ad_placements_ad_placement`,`ad_placements_ad_refresh_interval_seconds`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlacementKey value) {
        stmt.bindLong(1, value.id);
        final String _tmp;
        _tmp = AdNetworkConverter.toDbValue(value.placement);
        // Android's bindString rejects null, so a null converter result is bound explicitly as
        // NULL.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.slot);
      }
    };
    this.__insertionAdapterOfPlacementKey_1 = new EntityInsertionAdapter<PlacementKey>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ad_placements_table` (`ad_placements_row_id`,`ad_placements_ad_placement`,`ad_placements_ad_refresh_interval_seconds`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlacementKey value) {
        stmt.bindLong(1, value.id);
        final String _tmp;
        _tmp = AdNetworkConverter.toDbValue(value.placement);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.slot);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ad_placements_table";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PlacementKey item) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns insertAndReturnId()'s result. An exception skips setTransactionSuccessful().
      long __result = __insertionAdapterOfPlacementKey_1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return __result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row in ad_placements_table and returns executeUpdateDelete()'s result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, in finally, so the shared compiled statement is handed back
      // even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
