/*
 * Writes and deletes engage_items rows through Room. One reusable insert statement maps an
 * EngageItemDBO, including its nested properties, onto five columns. A shared delete statement
 * removes a row by id. Each public method first checks that the thread is not inside a suspending
 * transaction, then runs its one statement inside its own transaction, so a failure leaves the
 * table unchanged.
 */
package com.velvevel.engage.dataaccess.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvevel.engage.dataaccess.db.model.EngageItemDBO;
import com.velvevel.engage.dataaccess.db.model.ItemPropertiesDBO;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EngageItemDaoImpl implements EngageItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EngageItemDBO> __insertionAdapterOfEngageItemDBO;

  private final SharedSQLiteStatement __deleteAdapter;

  public EngageItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in this query fixes bind positions 1 to 5 in bind below. INSERT OR REPLACE
    // deletes any row that conflicts on a key constraint and writes the new one in its place.
    this.__insertionAdapterOfEngageItemDBO = new EntityInsertionAdapter<EngageItemDBO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `engage_items` (`id`,`type`,`created`,`campaign_id`,`tag`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EngageItemDBO value) {
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.id);
        }
        if (value.type == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.type);
        }
        // created is bound directly as a long, with no null branch.
        statement.bindLong(3, value.created);
        final ItemPropertiesDBO _tmpProperties = value.getProperties();
        // A null properties object stores NULL in both campaign_id and tag. LiveEngageItemDaoImpl
        // reads that pair back as no properties, so the null survives a write and a read.
        if (_tmpProperties != null) {
          if (_tmpProperties.getCampaignId() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, _tmpProperties.getCampaignId());
          }
          if (_tmpProperties.getTag() == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, _tmpProperties.getTag());
          }
        } else {
          statement.bindNull(4);
          statement.bindNull(5);
        }
      }
    };
    // One compiled DELETE is shared across calls, so every acquire must be matched by a release.
    this.__deleteAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM engage_items WHERE id = ?";
      }
    };
  }

  @Override
  public void insertItem(EngageItemDBO engageItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    try {
      __insertionAdapterOfEngageItemDBO.insert(engageItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteAdapter.acquire();
    // A null id binds SQL NULL. Because id = NULL matches no row, the call then deletes nothing.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the shared statement even when the delete throws, so the next
      // call can acquire it again.
      __deleteAdapter.release(_stmt);
    }
  }
}
