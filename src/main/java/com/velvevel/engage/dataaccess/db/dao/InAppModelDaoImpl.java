/*
 * Stores lists of InAppModelDBO in the in_app_models table through Room. The insertion adapter
 * maps each model, including its nested action, onto nine columns. It runs for the whole list
 * inside one transaction. A second adapter holds a delete statement keyed by the pair of
 * parent_notif_id and id.
 */
package com.velvevel.engage.dataaccess.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvevel.engage.dataaccess.db.model.ActionDBO;
import com.velvevel.engage.dataaccess.db.model.InAppModelDBO;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InAppModelDaoImpl implements InAppModelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InAppModelDBO> __insertionAdapterOfInAppModelDBO;

  // Deletes one in_app_models row matched by both its parent_notif_id and its own id.
  private final EntityDeletionOrUpdateAdapter<InAppModelDBO> __updateAdapterOfInAppModelDBO;

  public InAppModelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInAppModelDBO = new EntityInsertionAdapter<InAppModelDBO>(__db) {
      @Override
      public String createQuery() {
        // Columns 1 to 9 here fix the bind positions below. INSERT OR REPLACE overwrites a row
        // that conflicts on a key constraint instead of failing.
        return "INSERT OR REPLACE INTO `in_app_models` (`id`,`parent_notif_id`,`title`,`body`,`imageURL`,`action_id`,`action_title`,`action_target`,`action_auth_required`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, InAppModelDBO value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getParentNotifId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getParentNotifId());
        }
        if (value.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTitle());
        }
        if (value.getBody() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getBody());
        }
        if (value.getImageURL() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getImageURL());
        }
        final ActionDBO _tmpAction = value.getAction();
        // A null action writes NULL into all four action columns. The reading side then rebuilds
        // the action as null rather than as an empty ActionDBO.
        if (_tmpAction != null) {
          if (_tmpAction.getId() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, _tmpAction.getId());
          }
          if (_tmpAction.getTitle() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpAction.getTitle());
          }
          if (_tmpAction.getTarget() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpAction.getTarget());
          }
          if (_tmpAction.getIsAuthRequiredForUrl() == null) {
            statement.bindNull(9);
          } else {
            // The auth flag comes from a nullable getter and is stored as an integer. It is stored
            // as NULL when unset.
            statement.bindLong(9, _tmpAction.getIsAuthRequiredForUrl());
          }
        } else {
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
        }
      }
    };
    this.__updateAdapterOfInAppModelDBO = new EntityDeletionOrUpdateAdapter<InAppModelDBO>(__db) {
      @Override
      public String createQuery() {
        // Both conditions must match, so deleting a model needs both its parent id and its own id.
        return "DELETE FROM `in_app_models` WHERE `parent_notif_id` = ? AND `id` = ?";
      }

      // Binds parent_notif_id at position 1 and id at position 2, the order of the WHERE clause
      // above.
      @Override
      public void bind(SupportSQLiteStatement statement, InAppModelDBO value) {
        if (value.getParentNotifId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getParentNotifId());
        }
        if (value.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getId());
        }
      }
    };
  }

  @Override
  public void insertInAppModels(List<InAppModelDBO> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction. If any row fails, setTransactionSuccessful is not
      // reached and every row of the batch is rolled back. An empty list writes nothing.
      __insertionAdapterOfInAppModelDBO.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
