package com.torlarex.storagelib.db.dao.assorteddatadb.groupchats;

import androidx.room.RoomDatabase;

public final class GroupChatDaoBaseImpl extends GroupChatDaoBase {
  private final RoomDatabase __db;

  public GroupChatDaoBaseImpl(final RoomDatabase __db) {
    this.__db = __db;
  }
}
