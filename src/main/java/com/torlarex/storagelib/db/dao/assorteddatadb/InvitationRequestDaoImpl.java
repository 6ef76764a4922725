/*
 * Stores Conversation objects as rows of invitation_requests_table, and the queries find rows by
 * invitation_request_jid. Inserts go through an INSERT OR REPLACE adapter, while the deletes use
 * shared statements that each call acquires and releases. Reads run a SELECT through DBUtil.query
 * and copy jid, message and timestamp back onto new Conversation objects with setters that mirror
 * the binder's getters. Each write runs in its own transaction.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.Conversation;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InvitationRequestDaoImpl extends ConversationDao {
  // Database used for every statement and transaction here, set once in the constructor.
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter shared by insert and insertAll.
  private final EntityInsertionAdapter<Conversation> __insertionAdapterOfConversation;

  // Shared DELETE keyed on invitation_request_jid, used by deleteByConversationId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByJid;

  // Unconditional DELETE used by deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public InvitationRequestDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binder indexes 1 to 3 must follow the column list in createQuery(): jid from getJid(), message from getMessage(),
    // timestamp from getTimestamp().
    this.__insertionAdapterOfConversation = new EntityInsertionAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness conflict SQLite removes the existing row and inserts this one, so a
        // duplicate replaces the old values instead of failing.
        return "INSERT OR REPLACE INTO `invitation_requests_table` (`invitation_request_jid`,`invitation_request_message`,`invitation_request_timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        if (value.getJid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getJid());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessage());
        }
        stmt.bindLong(3, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteByJid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM invitation_requests_table WHERE invitation_request_jid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM invitation_requests_table";
        return _query;
      }
    };
  }

  // The id is matched against invitation_request_jid, and the result is the number of rows
  // removed.
  @Override
  public int deleteByConversationId(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByJid.acquire();
    int _argIndex = 1;
    // A null id is bound as SQL NULL, which `= ?` never matches, so nothing is deleted and 0 is
    // returned.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The statement is fully bound before beginTransaction(). setTransactionSuccessful() is reached only if executeUpdateDelete() returns without
    // throwing.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction() and release(_stmt) sit in finally, so they run on both the success and the exception path.
      // release(_stmt) pairs with acquire() above.
      __db.endTransaction();
      __preparedStmtOfDeleteByJid.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    // Runs the check before acquiring, so a rejected call never holds the shared statement.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of invitation_requests_table and returns the count executeUpdateDelete()
      // reports, for example 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Conversation getByConversationId(final String id) {
    // A null id binds NULL and can match no row, so the method then returns null.
    final String _sql = "SELECT * FROM invitation_requests_table WHERE invitation_request_jid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInvitationRequestJid = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_request_jid");
      final int _cursorIndexOfInvitationRequestMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_request_message");
      final int _cursorIndexOfInvitationRequestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_request_timestamp");
      final Conversation _result;
      // moveToFirst() reads only the first matching row: any further matches are ignored, and an
      // empty cursor gives null.
      if(_cursor.moveToFirst()) {
        _result = new Conversation();
        final String _tmpInvitationRequestJid;
        _tmpInvitationRequestJid = _cursor.getString(_cursorIndexOfInvitationRequestJid);
        _result.setJid(_tmpInvitationRequestJid);
        final String _tmpInvitationRequestMessage;
        _tmpInvitationRequestMessage = _cursor.getString(_cursorIndexOfInvitationRequestMessage);
        _result.setMessage(_tmpInvitationRequestMessage);
        final long _tmpInvitationRequestTimestamp;
        _tmpInvitationRequestTimestamp = _cursor.getLong(_cursorIndexOfInvitationRequestTimestamp);
        _result.setTimestamp(_tmpInvitationRequestTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Conversation> getAll() {
    // There is no ORDER BY, so rows come back in no guaranteed order, and an empty table gives an
    // empty list.
    final String _sql = "SELECT * FROM invitation_requests_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInvitationRequestJid = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_request_jid");
      final int _cursorIndexOfInvitationRequestMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_request_message");
      final int _cursorIndexOfInvitationRequestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_request_timestamp");
      // Sized from the row count, so adding the rows never grows the list.
      final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Conversation _item;
        _item = new Conversation();
        final String _tmpInvitationRequestJid;
        _tmpInvitationRequestJid = _cursor.getString(_cursorIndexOfInvitationRequestJid);
        _item.setJid(_tmpInvitationRequestJid);
        final String _tmpInvitationRequestMessage;
        _tmpInvitationRequestMessage = _cursor.getString(_cursorIndexOfInvitationRequestMessage);
        _item.setMessage(_tmpInvitationRequestMessage);
        final long _tmpInvitationRequestTimestamp;
        _tmpInvitationRequestTimestamp = _cursor.getLong(_cursorIndexOfInvitationRequestTimestamp);
        _item.setTimestamp(_tmpInvitationRequestTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(final Conversation conversation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the id of the written row as reported by insertAndReturnId; with OR REPLACE a
      // conflicting jid leads to a replacement rather than a failure.
      final long _result = __insertionAdapterOfConversation.insertAndReturnId(conversation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list goes through insertAndReturnIdsArray() inside one beginTransaction()/endTransaction() pair. If any row throws, setTransactionSuccessful() is skipped for
  // the batch.
  @Override
  public long[] insertAll(final List<Conversation> conversations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ids come back in list order, one per conversation.
      final long[] _result = __insertionAdapterOfConversation.insertAndReturnIdsArray(conversations);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
