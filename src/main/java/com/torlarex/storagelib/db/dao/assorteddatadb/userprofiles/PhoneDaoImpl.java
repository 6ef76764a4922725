/*
 * Writes lists of UserInventoryItem objects into user_profiles_phones_table through a Room
 * insertion adapter. The adapter is built once in the constructor and shared by every call to
 * insertPhones. Its bind() sends the item's owner id to the row id column, the item name to the
 * username column, the converted item type to the type column, the icon URL to the number column
 * and the equipped flag to the validated column. insertPhones wraps the whole batch in one
 * transaction, so when one insert throws, none of the batch is kept. Two delete statements on the
 * same table are also prepared against the same RoomDatabase.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserInventoryItem;
import com.torlarex.storagelib.db.typeconverters.RegionConverter;

import java.util.List;

/**
 * Writes UserInventoryItem rows into user_profiles_phones_table. The item fields map to the phone
 * columns in the order bound in bind().
 */
public final class PhoneDaoImpl extends PhoneDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserInventoryItem> __phoneInsertionAdapter;

  private final SharedSQLiteStatement __deletePhonesByUsernameStatement;

  private final SharedSQLiteStatement __deleteAllPhonesStatement;

  public PhoneDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__phoneInsertionAdapter = new EntityInsertionAdapter<UserInventoryItem>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces an existing row that conflicts on a key instead of failing.
        // nullif(?, 0) sends NULL instead of 0 in the row id slot, so an owner id of 0 is written
        // as NULL while 7 stays 7.
        return "INSERT OR REPLACE INTO `user_profiles_phones_table` (`user_profile_phones_row_id`,`user_profile_phones_username_with_domain`,`user_profile_phones_type`,`user_profile_phones_number`,`user_profile_phones_validated`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final UserInventoryItem value) {
        // Bound without a null check; this value reaches the row id column through nullif in the
        // SQL above.
        stmt.bindLong(1, value.getOwnerId());
        if (value.getItemName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItemName());
        }
        final String _tmp;
        // The item type is stored as the string RegionConverter gives for it, and a null result is
        // stored as NULL.
        _tmp = RegionConverter.toDbValue(value.getItemType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconUrl());
        }
        final int _tmp_1;
        // SQLite has no boolean type, so the equipped flag is stored as 1 or 0.
        _tmp_1 = value.isEquipped() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.__deletePhonesByUsernameStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_profiles_phones_table WHERE user_profile_phones_username_with_domain = ?";
        return _query;
      }
    };
    this.__deleteAllPhonesStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_profiles_phones_table";
        return _query;
      }
    };
  }

  /**
   * All items are written between beginTransaction() and setTransactionSuccessful(). endTransaction() in finally runs even if an insert throws.
   */
  @Override
  public long[] insertPhones(final List<UserInventoryItem> users) {
    // Room throws here if this blocking path is called inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per list item, in list order; if any insert throws,
      // setTransactionSuccessful() is never reached and endTransaction() rolls back the whole
      // batch.
      final long[] _result = __phoneInsertionAdapter.insertAndReturnIdsArray(users);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
