/*
 * Declares a read that returns one conversation, looked up by conversation id, together with its
 * participant rows.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.conversations;

import com.torlarex.storagelib.db.entities.assorteddatadb.conversations.ConversationDetails;

public abstract class ConversationWithParticipantsDao {
    public abstract ConversationDetails getConversationWithParticipants(String conversationId);
}
