/*
 * Implements participant writes on a Room database. The constructor prepares one insertion adapter
 * and several shared DELETE statements. insert sends the whole list through the adapter in one
 * transaction. deleteByConversationId binds an id into its shared DELETE statement, runs it in a
 * transaction, and hands the statement back afterwards.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.conversations;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.conversations.ConversationParticipant;

import java.util.List;

public final class ParticipantDaoImpl extends ParticipantDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConversationParticipant> __insertionAdapterOfConversationParticipant;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByConversationId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteParticipant;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ParticipantDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a row that clashes on a key replace the old one. nullif(?, 0) binds
    // a 0 for the row id column as NULL; for example, getConversationId() 0 is stored as NULL
    // while 17 is stored as 17.
    this.__insertionAdapterOfConversationParticipant = new EntityInsertionAdapter<ConversationParticipant>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `conversations_participants_table` (`conversations_participants_row_id`,`conversations_participants_conversation_id`,`conversations_participants_participant_id`) VALUES (nullif(?, 0),?,?)";
      }

      // Binds getConversationId() into the row id column, getParticipantName() into the
      // conversation id column, and getParticipantRole() into the participant id column; null
      // names and roles become SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement statement, ConversationParticipant entity) {
        statement.bindLong(1, entity.getConversationId());
        if (entity.getParticipantName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getParticipantName());
        }
        if (entity.getParticipantRole() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getParticipantRole());
        }
      }
    };
    this.__preparedStmtOfDeleteByConversationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversations_participants_table WHERE conversations_participants_conversation_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteParticipant = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversations_participants_table WHERE conversations_participants_conversation_id = ? AND conversations_participants_participant_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversations_participants_table";
        return _query;
      }
    };
  }

  /**
   * Returns one rowid per participant, in list order; an empty list writes nothing and returns an
   * empty array.
   */
  @Override
  public long[] insert(final List<ConversationParticipant> participants) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written between beginTransaction() and setTransactionSuccessful(); endTransaction() in finally runs even if a row fails
      // partway through.
      long[] _result = __insertionAdapterOfConversationParticipant.insertAndReturnIdsArray(participants);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByConversationId(final String conversationId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled DELETE statement; release() in finally hands it back even if the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByConversationId.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and since = never matches NULL, nothing is deleted and 0 is returned.
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    __db.beginTransaction();
    try {
      // Returns the number of participant rows removed for that conversation.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByConversationId.release(_stmt);
    }
  }
}
