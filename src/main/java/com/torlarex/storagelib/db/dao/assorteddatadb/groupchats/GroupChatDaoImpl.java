package com.torlarex.storagelib.db.dao.assorteddatadb.groupchats;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.groupchats.GroupChat;

import java.util.List;

/**
 * Room DAO for group_chats_table. A GroupChat holds the chat id with domain in name, the last
 * modified time in createdAt and the chat name in topic.
 */
public final class GroupChatDaoImpl extends GroupChatDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GroupChat> __insertionAdapterOfGroupChat;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public GroupChatDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupChat = new EntityInsertionAdapter<GroupChat>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `group_chats_table` (`group_chat_id_with_domain`,`group_chat_last_modified`,`group_chat_name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final GroupChat entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        statement.bindLong(2, entity.getCreatedAt());
        if (entity.getTopic() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTopic());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM group_chats_table WHERE group_chat_id_with_domain = ?";
      }
    };
  }

  @Override
  public long insert(final GroupChat chat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfGroupChat.insertAndReturnId(chat);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<GroupChat> chats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfGroupChat.insertAndReturnIdsArray(chats);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM group_chats_table", 0);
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
