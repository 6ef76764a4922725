package com.torlarex.storagelib.db.entities.assorteddatadb.conversations;

/**
 * Row of conversations_participants_table: conversationId is the row id, participantName the
 * conversation id and participantRole the participant id.
 */
public class ConversationParticipant {

    private long conversationId;
    private String participantName;
    private String participantRole;

    public long getConversationId() {
        return conversationId;
    }

    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }

    public String getParticipantName() {
        return participantName;
    }

    public void setParticipantName(String participantName) {
        this.participantName = participantName;
    }

    public String getParticipantRole() {
        return participantRole;
    }

    public void setParticipantRole(String participantRole) {
        this.participantRole = participantRole;
    }
}
