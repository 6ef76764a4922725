/*
 * Declares the conversation writes: inserting one conversation row, and setting its
 * current-user-in-conversation flag for a conversation id.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.conversations;

import com.torlarex.storagelib.db.entities.assorteddatadb.conversations.ConversationEntity;

public abstract class ConversationDao {
    public abstract long insert(ConversationEntity conversation);

    public abstract int setCurrentUserInConversation(String conversationId, boolean isInConversation);
}
