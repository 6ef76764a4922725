/*
 * Stores TagDSO values as rows of invite_via_email_nigeria_remit_message_table and reads one back.
 * insert writes through an INSERT OR REPLACE adapter, deleteAll clears the table with a shared
 * statement, and get copies the first row the SELECT returns into a new TagDSO, or returns null
 * when the table is empty. The binder's getter-to-column pairing (getId, getName, getDescription,
 * getColor) matches the setter pairing in get, and each write runs in its own transaction.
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

import com.torlarex.storagelib.db.entities.assorteddatadb.TagDSO;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InviteViaEmailNigeriaRemitMessageDaoImpl extends InviteViaEmailNigeriaRemitMessageDao {
  // Database behind every statement and transaction here, set once in the constructor.
  private final RoomDatabase __db;

  // Insert adapter used only by insert.
  private final EntityInsertionAdapter<TagDSO> __insertionAdapterOfTagDSO;

  // Shared unconditional DELETE used by deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public InviteViaEmailNigeriaRemitMessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTagDSO = new EntityInsertionAdapter<TagDSO>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a getId() of 0 into NULL before it reaches the row id column, while a
        // nonzero id such as 7 is written as 7 and OR REPLACE overwrites any row it conflicts
        // with.
        return "INSERT OR REPLACE INTO `invite_via_email_nigeria_remit_message_table` (`invite_via_email_nigeria_remit_row_id`,`invite_via_email_nigeria_remit_language`,`invite_via_email_nigeria_remit_subject`,`invite_via_email_nigeria_remit_body`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagDSO value) {
        // The row id getId() is a primitive long and is always bound. Language getName(), subject getDescription() and
        // body getColor() are bound as NULL when null.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getColor());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM invite_via_email_nigeria_remit_message_table";
        return _query;
      }
    };
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the count of removed rows, for example 0 when the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public long insert(final TagDSO message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert runs in its own transaction, so a throw leaves the table as it was.
      final long _result = __insertionAdapterOfTagDSO.insertAndReturnId(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TagDSO get() {
    // There is no WHERE or ORDER BY, so with more than one row the query does not fix which one
    // moveToFirst() lands on.
    final String _sql = "SELECT * FROM invite_via_email_nigeria_remit_message_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name, and a missing column throws before any value is
      // read.
      final int _cursorIndexOfInviteViaEmailNigeriaRemitRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_via_email_nigeria_remit_row_id");
      final int _cursorIndexOfInviteViaEmailNigeriaRemitLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_via_email_nigeria_remit_language");
      final int _cursorIndexOfInviteViaEmailNigeriaRemitSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_via_email_nigeria_remit_subject");
      final int _cursorIndexOfInviteViaEmailNigeriaRemitBody = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_via_email_nigeria_remit_body");
      final TagDSO _result;
      // An empty table gives null, so callers must handle a missing message.
      if(_cursor.moveToFirst()) {
        _result = new TagDSO();
        final long _tmpInviteViaEmailNigeriaRemitRowId;
        _tmpInviteViaEmailNigeriaRemitRowId = _cursor.getLong(_cursorIndexOfInviteViaEmailNigeriaRemitRowId);
        _result.setId(_tmpInviteViaEmailNigeriaRemitRowId);
        final String _tmpInviteViaEmailNigeriaRemitLanguage;
        _tmpInviteViaEmailNigeriaRemitLanguage = _cursor.getString(_cursorIndexOfInviteViaEmailNigeriaRemitLanguage);
        _result.setName(_tmpInviteViaEmailNigeriaRemitLanguage);
        final String _tmpInviteViaEmailNigeriaRemitSubject;
        _tmpInviteViaEmailNigeriaRemitSubject = _cursor.getString(_cursorIndexOfInviteViaEmailNigeriaRemitSubject);
        _result.setDescription(_tmpInviteViaEmailNigeriaRemitSubject);
        final String _tmpInviteViaEmailNigeriaRemitBody;
        _tmpInviteViaEmailNigeriaRemitBody = _cursor.getString(_cursorIndexOfInviteViaEmailNigeriaRemitBody);
        _result.setColor(_tmpInviteViaEmailNigeriaRemitBody);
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
