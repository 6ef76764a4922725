package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.room.e;
import androidx.room.l;
import androidx.room.o;
import androidx.room.s;
import androidx.room.util.b;
import androidx.room.util.c;
import androidx.sqlite.db.f;

import com.torlarex.storagelib.db.entities.assorteddatadb.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style data access for invitation_requests_table. Every lookup and delete here is keyed by
 * invitation_request_jid.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InvitationRequestDaoImpl extends ConversationDao {
  private final l __db;

  private final e<Conversation> __insertionAdapterOfConversation;

  private final s __preparedStmtOfDeleteByJid;

  private final s __preparedStmtOfDeleteAll;

  public InvitationRequestDaoImpl(l __db) {
    this.__db = __db;
    // Binder indexes 1 to 3 must follow the column list in d(): jid from a(), message from b(),
    // timestamp from c().
    this.__insertionAdapterOfConversation = new e<Conversation>(__db) {
      @Override
      public String d() {
        // OR REPLACE makes an insert that conflicts on a unique key overwrite the existing row
        // instead of failing.
        return "INSERT OR REPLACE INTO `invitation_requests_table` (`invitation_request_jid`,`invitation_request_message`,`invitation_request_timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void g(f stmt, Conversation value) {
        // Strings are bound as SQL NULL explicitly. The timestamp is a primitive long, so it needs
        // no null check.
        if (value.a() == null) {
          stmt.r(1);
        } else {
          stmt.o(1, value.a());
        }
        if (value.b() == null) {
          stmt.r(2);
        } else {
          stmt.o(2, value.b());
        }
        stmt.p(3, value.c());
      }
    };
    this.__preparedStmtOfDeleteByJid = new s(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM invitation_requests_table WHERE invitation_request_jid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new s(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM invitation_requests_table";
        return _query;
      }
    };
  }

  // Returns the number of deleted rows. A null id binds NULL, and "= NULL" never matches in SQL,
  // so nothing is deleted and 0 is returned.
  @Override
  public int deleteByConversationId(final String id) {
    __db.b();
    final f _stmt = __preparedStmtOfDeleteByJid.a();
    int _argIndex = 1;
    if (id == null) {
      _stmt.r(_argIndex);
    } else {
      _stmt.o(_argIndex, id);
    }
    // The statement is fully bound before c(). x() is reached only if K() returns without
    // throwing.
    __db.c();
    try {
      final int _result = _stmt.K();
      __db.x();
      return _result;
    } finally {
      // h() and f(_stmt) sit in finally, so they run on both the success and the exception path.
      // f(_stmt) pairs with a() above.
      __db.h();
      __preparedStmtOfDeleteByJid.f(_stmt);
    }
  }

  @Override
  public int count() {
    __db.b();
    final f _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      final int _result = _stmt.K();
      __db.x();
      return _result;
    } finally {
      __db.h();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  // Returns the first matching row, or null when none matches. A null id always yields null,
  // because "= NULL" matches nothing.
  @Override
  public Conversation getByConversationId(final String id) {
    final String _sql = "SELECT * FROM invitation_requests_table WHERE invitation_request_jid = ?";
    final o _statement = o.a(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.r(_argIndex);
    } else {
      _statement.o(_argIndex, id);
    }
    __db.b();
    Cursor _cursor = c.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInvitationRequestJid = b.c(_cursor, "invitation_request_jid");
      final int _cursorIndexOfInvitationRequestMessage = b.c(_cursor, "invitation_request_message");
      final int _cursorIndexOfInvitationRequestTimestamp = b.c(_cursor, "invitation_request_timestamp");
      final Conversation _result;
      // Only the first row is read. Any further rows with the same jid are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Conversation();
        final String _tmpInvitationRequestJid;
        _tmpInvitationRequestJid = _cursor.getString(_cursorIndexOfInvitationRequestJid);
        _result.d(_tmpInvitationRequestJid);
        final String _tmpInvitationRequestMessage;
        _tmpInvitationRequestMessage = _cursor.getString(_cursorIndexOfInvitationRequestMessage);
        _result.e(_tmpInvitationRequestMessage);
        final long _tmpInvitationRequestTimestamp;
        _tmpInvitationRequestTimestamp = _cursor.getLong(_cursorIndexOfInvitationRequestTimestamp);
        _result.f(_tmpInvitationRequestTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and statement are closed on every path, including when a column read throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row in no defined order. An empty table gives an empty list, never null.
  @Override
  public List<Conversation> getAll() {
    final String _sql = "SELECT * FROM invitation_requests_table";
    final o _statement = o.a(_sql, 0);
    __db.b();
    final Cursor _cursor = c.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInvitationRequestJid = b.c(_cursor, "invitation_request_jid");
      final int _cursorIndexOfInvitationRequestMessage = b.c(_cursor, "invitation_request_message");
      final int _cursorIndexOfInvitationRequestTimestamp = b.c(_cursor, "invitation_request_timestamp");
      // Presized to the row count, so adding rows never grows the list.
      final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Conversation _item;
        _item = new Conversation();
        final String _tmpInvitationRequestJid;
        _tmpInvitationRequestJid = _cursor.getString(_cursorIndexOfInvitationRequestJid);
        _item.d(_tmpInvitationRequestJid);
        final String _tmpInvitationRequestMessage;
        _tmpInvitationRequestMessage = _cursor.getString(_cursorIndexOfInvitationRequestMessage);
        _item.e(_tmpInvitationRequestMessage);
        final long _tmpInvitationRequestTimestamp;
        _tmpInvitationRequestTimestamp = _cursor.getLong(_cursorIndexOfInvitationRequestTimestamp);
        _item.f(_tmpInvitationRequestTimestamp);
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
    __db.b();
    __db.c();
    try {
      final long _result = __insertionAdapterOfConversation.j(conversation);
      __db.x();
      return _result;
    } finally {
      __db.h();
    }
  }

  // The whole list goes through k() inside one c()/h() pair. If any row throws, x() is skipped for
  // the batch.
  @Override
  public long[] insertAll(final List<Conversation> conversations) {
    __db.b();
    __db.c();
    try {
      final long[] _result = __insertionAdapterOfConversation.k(conversations);
      __db.x();
      return _result;
    } finally {
      __db.h();
    }
  }
}
