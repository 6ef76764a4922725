package com.torlarex.storagelib.db.entities.assorteddatadb.conversations;

import java.util.List;

/**
 * A conversation with its participants.
 */
public class ConversationDetails {

    private ConversationEntity conversation;
    private List<ConversationParticipant> participants;

    public ConversationEntity getConversation() {
        return conversation;
    }

    public void setConversation(ConversationEntity conversation) {
        this.conversation = conversation;
    }

    public List<ConversationParticipant> getParticipants() {
        return participants;
    }

    public void setParticipants(List<ConversationParticipant> participants) {
        this.participants = participants;
    }
}
