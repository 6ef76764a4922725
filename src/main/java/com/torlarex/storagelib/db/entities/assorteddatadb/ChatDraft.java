package com.torlarex.storagelib.db.entities.assorteddatadb;

/**
 * Row of chat_drafts_table: the unsent text typed in one conversation.
 */
public class ChatDraft {

    private String conversationId;
    private String draft;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }
}
