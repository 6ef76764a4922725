package com.torlarex.storagelib.db.entities.assorteddatadb.conversations;

/**
 * Row of conversations_table: title is the conversation id, summary the topic, displayName the owner
 * id and muted whether the current user is in the conversation.
 */
public class ConversationEntity {

    private String title;
    private String summary;
    private String displayName;
    private boolean muted;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
