/*
 * Keeps string values in misc_data_table under keys that RoleConverter derives from typed values.
 * insertEntity writes one PendingActionDSO through an INSERT OR REPLACE adapter inside a
 * transaction. getKeyName reads a value back by key with a one-shot query. Both methods must
 * convert the key the same way, or a stored value cannot be found again. The constructor also
 * prepares a shared delete-by-key statement.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.PendingActionDSO;
import com.torlarex.storagelib.db.enums.BadgeCounterType;
import com.torlarex.storagelib.db.typeconverters.RoleConverter;

public final class MiscDataDaoImpl extends KeyedEntityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PendingActionDSO> __insertionAdapterOfPendingActionDSO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  public MiscDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPendingActionDSO = new EntityInsertionAdapter<PendingActionDSO>(__db) {
      @Override
      public String createQuery() {
        // When the key collides with an existing row's unique constraint, OR REPLACE drops that
        // row and writes the new value, so a later write for the same key wins.
        return "INSERT OR REPLACE INTO `misc_data_table` (`misc_data_key`,`misc_data_value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PendingActionDSO entity) {
        final String _tmp;
        // The action type becomes the key string through RoleConverter. If the conversion gives
        // null, the key is bound as NULL.
        _tmp = RoleConverter.toDbValue(entity.getActionType());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getActionData() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getActionData());
        }
      }
    };
    // Compiled once and handed out through acquire and release, so repeated deletes reuse the same
    // statement. It removes the row whose key equals the bound value.
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM misc_data_table WHERE misc_data_key = ?";
      }
    };
  }

  @Override
  public long insertEntity(final PendingActionDSO record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPendingActionDSO.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String getKeyName(final BadgeCounterType keyName) {
    // The lookup key goes through the same RoleConverter call as insertEntity. A different
    // conversion would miss values written there.
    final String _sql = "SELECT misc_data_value FROM misc_data_table WHERE misc_data_key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = RoleConverter.toDbValue(keyName);
    // A null converted key binds NULL. Since SQL equality never matches NULL, the query then finds
    // no row and the method returns null.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row's value is read. With no match the result is null, the same as for a
      // stored NULL value, so callers cannot tell a missing key from an empty value.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both freed in finally, even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
