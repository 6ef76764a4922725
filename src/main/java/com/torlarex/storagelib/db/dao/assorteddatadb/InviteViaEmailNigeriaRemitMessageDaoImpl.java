package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.room.e;
import androidx.room.l;
import androidx.room.o;
import androidx.room.s;
import androidx.room.util.b;
import androidx.room.util.c;
import androidx.sqlite.db.f;

import com.torlarex.storagelib.db.entities.assorteddatadb.TagDSO;

/**
 * Room-style access for invite_via_email_nigeria_remit_message_table. get() reads a single row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InviteViaEmailNigeriaRemitMessageDaoImpl extends InviteViaEmailNigeriaRemitMessageDao {
  private final l __db;

  private final e<TagDSO> __insertionAdapterOfTagDSO;

  private final s __preparedStmtOfDeleteAll;

  public InviteViaEmailNigeriaRemitMessageDaoImpl(l __db) {
    this.__db = __db;
    this.__insertionAdapterOfTagDSO = new e<TagDSO>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) binds a row id of 0 as NULL, so SQLite assigns the id. OR REPLACE
        // overwrites a row that conflicts on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `invite_via_email_nigeria_remit_message_table` (`invite_via_email_nigeria_remit_row_id`,`invite_via_email_nigeria_remit_language`,`invite_via_email_nigeria_remit_subject`,`invite_via_email_nigeria_remit_body`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void g(f stmt, TagDSO value) {
        // The row id c() is a primitive long and is always bound. Language b(), subject d() and
        // body a() are bound as NULL when null.
        stmt.p(1, value.c());
        if (value.b() == null) {
          stmt.r(2);
        } else {
          stmt.o(2, value.b());
        }
        if (value.d() == null) {
          stmt.r(3);
        } else {
          stmt.o(3, value.d());
        }
        if (value.a() == null) {
          stmt.r(4);
        } else {
          stmt.o(4, value.a());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new s(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM invite_via_email_nigeria_remit_message_table";
        return _query;
      }
    };
  }

  // Returns how many rows were removed, which is 0 on an empty table.
  @Override
  public int deleteAll() {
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

  @Override
  public long insert(final TagDSO message) {
    __db.b();
    __db.c();
    try {
      final long _result = __insertionAdapterOfTagDSO.j(message);
      __db.x();
      return _result;
    } finally {
      __db.h();
    }
  }

  // Returns the first row the table yields, or null when it is empty. With no ORDER BY, SQL does
  // not define which of several rows comes first.
  @Override
  public TagDSO get() {
    final String _sql = "SELECT * FROM invite_via_email_nigeria_remit_message_table";
    final o _statement = o.a(_sql, 0);
    __db.b();
    final Cursor _cursor = c.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInviteViaEmailNigeriaRemitRowId = b.c(_cursor, "invite_via_email_nigeria_remit_row_id");
      final int _cursorIndexOfInviteViaEmailNigeriaRemitLanguage = b.c(_cursor, "invite_via_email_nigeria_remit_language");
      final int _cursorIndexOfInviteViaEmailNigeriaRemitSubject = b.c(_cursor, "invite_via_email_nigeria_remit_subject");
      final int _cursorIndexOfInviteViaEmailNigeriaRemitBody = b.c(_cursor, "invite_via_email_nigeria_remit_body");
      final TagDSO _result;
      if(_cursor.moveToFirst()) {
        _result = new TagDSO();
        final long _tmpInviteViaEmailNigeriaRemitRowId;
        _tmpInviteViaEmailNigeriaRemitRowId = _cursor.getLong(_cursorIndexOfInviteViaEmailNigeriaRemitRowId);
        _result.g(_tmpInviteViaEmailNigeriaRemitRowId);
        final String _tmpInviteViaEmailNigeriaRemitLanguage;
        _tmpInviteViaEmailNigeriaRemitLanguage = _cursor.getString(_cursorIndexOfInviteViaEmailNigeriaRemitLanguage);
        _result.f(_tmpInviteViaEmailNigeriaRemitLanguage);
        final String _tmpInviteViaEmailNigeriaRemitSubject;
        _tmpInviteViaEmailNigeriaRemitSubject = _cursor.getString(_cursorIndexOfInviteViaEmailNigeriaRemitSubject);
        _result.h(_tmpInviteViaEmailNigeriaRemitSubject);
        final String _tmpInviteViaEmailNigeriaRemitBody;
        _tmpInviteViaEmailNigeriaRemitBody = _cursor.getString(_cursorIndexOfInviteViaEmailNigeriaRemitBody);
        _result.e(_tmpInviteViaEmailNigeriaRemitBody);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
