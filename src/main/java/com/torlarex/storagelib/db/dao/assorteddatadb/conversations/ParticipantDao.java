/*
 * Declares participant writes: inserting a list of participant rows while returning their ids, and
 * deleting all rows of one conversation.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.conversations;

import com.torlarex.storagelib.db.entities.assorteddatadb.conversations.ConversationParticipant;

import java.util.List;

public abstract class ParticipantDao {
    public abstract long[] insert(List<ConversationParticipant> participants);

    public abstract int deleteByConversationId(String conversationId);
}
