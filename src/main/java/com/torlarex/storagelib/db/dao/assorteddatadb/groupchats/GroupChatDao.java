package com.torlarex.storagelib.db.dao.assorteddatadb.groupchats;

import com.torlarex.storagelib.db.entities.assorteddatadb.groupchats.GroupChat;

import java.util.List;

/**
 * Group chats in group_chats_table, keyed by the chat id with domain.
 */
public abstract class GroupChatDao {
    public abstract long insert(GroupChat chat);

    public abstract long[] insertAll(List<GroupChat> chats);

    public abstract int deleteById(String id);

    public abstract int count();
}
