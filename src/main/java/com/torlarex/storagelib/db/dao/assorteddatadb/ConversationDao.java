package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.Conversation;

import java.util.List;

/**
 * This is the contract for reading, inserting and deleting Conversation entries by
 * conversation id.
 */
public abstract class ConversationDao {

    public abstract List<Conversation> getAll();

    public abstract Conversation getByConversationId(String conversation_id);

    public abstract int deleteAll();

    public abstract long[] insertAll(List<Conversation> conversation_id);

    public abstract long insert(Conversation conversation_id);

    public abstract int deleteByConversationId(String conversation_id);
}
