/*
 * Implements the conversation writes on a Room database, each wrapped in its own transaction. The
 * constructor builds one insertion adapter and several shared statements on the same database.
 * insert runs the adapter. setCurrentUserInConversation binds its two arguments into a reused
 * UPDATE statement, executes it, and then hands the statement back. Both methods first call
 * assertNotSuspendingTransaction, which guards against being called inside a Room suspending
 * transaction.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.conversations;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.conversations.ConversationEntity;

public final class ConversationDaoImpl extends ConversationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConversationEntity> __insertionAdapterOfConversation;

  private final SharedSQLiteStatement __preparedStmtOfSetCurrentUserInConversation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConversation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ConversationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes on a unique or primary key is deleted and
    // replaced by the new one, rather than the insert failing.
    this.__insertionAdapterOfConversation = new EntityInsertionAdapter<ConversationEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `conversations_table` (`conversations_conversation_id`,`conversations_topic`,`conversations_owner_id`,`conversations_current_user_in_conversation`) VALUES (?,?,?,?)";
      }

      // Fills the four placeholders in column order: getTitle() goes into the conversation id
      // column, getSummary() into topic, getDisplayName() into owner id, and isMuted() into the
      // current-user flag. A null string is bound as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement statement, ConversationEntity entity) {
        if (entity.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitle());
        }
        if (entity.getSummary() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSummary());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDisplayName());
        }
        final int _tmp;
        // The boolean is stored as an integer, so true becomes 1 and false 0; the reader in
        // ConversationWithParticipantsDaoImpl turns any non-zero value back into true.
        _tmp = entity.isMuted() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.__preparedStmtOfSetCurrentUserInConversation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations_table SET conversations_current_user_in_conversation = ? WHERE conversations_conversation_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConversation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversations_table WHERE conversations_conversation_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversations_table";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ConversationEntity conversation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful() is reached only when the insert returns normally, while endTransaction() sits in finally so it runs
    // after an exception too.
    try {
      // Returns the SQLite rowid of the row just written.
      long _result = __insertionAdapterOfConversation.insertAndReturnId(conversation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int setCurrentUserInConversation(final String conversationId, final boolean isInConversation) {
    __db.assertNotSuspendingTransaction();
    // acquire() hands out the shared compiled UPDATE statement, which must go back through
    // release() so that later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetCurrentUserInConversation.acquire();
    int _argIndex = 1;
    final int _tmp;
    // Placeholder 1 is the new flag (1 or 0) and placeholder 2 is the conversation id, matching
    // the order in the UPDATE text.
    _tmp = isInConversation ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null id is bound as NULL, and since NULL = NULL is never true in SQL, the update then
    // matches no rows and returns 0.
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    __db.beginTransaction();
    try {
      // Returns how many rows were changed, so 0 means no conversation has that id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Runs in finally, so the statement is handed back even when executeUpdateDelete() throws.
      __preparedStmtOfSetCurrentUserInConversation.release(_stmt);
    }
  }
}
