/*
 * Stores questionnaire questions in the questionnaire_models table through Room. The constructor
 * builds an insertion adapter whose statement takes id, body, imageURL, the answers list and the
 * parent notification id, binding each missing value as SQL NULL. The answers list is first turned
 * into one string by ActionListConverter, so the whole list lives in a single column.
 * insertQuestionModels writes a batch off the main thread inside one transaction, so the batch is
 * either stored whole or not at all.
 */
package com.velvevel.engage.dataaccess.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvevel.engage.dataaccess.db.ActionListConverter;
import com.velvevel.engage.dataaccess.db.model.QuestionModelDBO;

import java.util.List;

public final class QuestionDaoImpl implements QuestionModelDao {
  private final RoomDatabase __db;

  /**
   * Used inside bind to turn each model's answer list into the string stored in the answers
   * column.
   */
  private final ActionListConverter converter = new ActionListConverter();

  private final EntityInsertionAdapter<QuestionModelDBO> __insertionAdapterOfQuestionModelDBO;

  private final EntityDeletionOrUpdateAdapter<QuestionModelDBO> __deletionAdapterOfQuestionModelDBO;

  public QuestionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionModelDBO = new EntityInsertionAdapter<QuestionModelDBO>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that conflicts with an existing one replace it instead of
        // failing the batch. The five placeholders are filled by position, so their order must
        // match the bind indices below.
        return "INSERT OR REPLACE INTO `questionnaire_models` (`id`,`body`,`imageURL`,`answers`,`parent_notif_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionModelDBO value) {
        // SQLite indices start at 1. Each nullable field is bound as NULL explicitly rather than
        // passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getBody() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBody());
        }
        if (value.getImageURL() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageURL());
        }
        // The converter's result decides the column value; if it returns null, NULL is stored
        // instead of a string.
        final String _tmp = converter.actionsToString(value.getAnswers());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getParentNotifId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParentNotifId());
        }
      }
    };
    this.__deletionAdapterOfQuestionModelDBO = new EntityDeletionOrUpdateAdapter<QuestionModelDBO>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `questionnaire_models` WHERE `parent_notif_id` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionModelDBO value) {
        if (value.getParentNotifId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParentNotifId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
      }
    };
  }

  @Override
  public void insertQuestionModels(List<QuestionModelDBO> models) {
    // Room refuses this call on the main thread, because a database write would block the UI.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionModelDBO.insert(models);
      // Marking success before endTransaction commits the batch; if insert throws, this is skipped
      // and the finally block rolls back every row of the list.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
