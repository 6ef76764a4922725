package com.torlarex.storagelib.db.dao.assorteddatadb.groupchats;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.groupchats.GroupMember;

import java.util.List;

/**
 * Room DAO for group_chats_participants_table.
 */
public final class GroupChatParticipantDaoImpl extends GroupChatParticipantDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GroupMember> __insertionAdapterOfGroupMember;

  public GroupChatParticipantDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupMember = new EntityInsertionAdapter<GroupMember>(__db) {
      @Override
      public String createQuery() {
        // A row id of 0 is bound as NULL through nullif, so SQLite assigns one.
        return "INSERT OR REPLACE INTO `group_chats_participants_table` (`group_chat_participants_row_id`,`group_chat_participants_id_with_domain`,`group_chat_participants_username_with_domain`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final GroupMember entity) {
        statement.bindLong(1, entity.getRowId());
        if (entity.getRoomJid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRoomJid());
        }
        if (entity.getMemberJid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMemberJid());
        }
      }
    };
  }

  @Override
  public long[] insertAll(final List<GroupMember> members) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfGroupMember.insertAndReturnIdsArray(members);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countById(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM group_chats_participants_table WHERE group_chat_participants_id_with_domain = ?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
