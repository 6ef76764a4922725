package com.torlarex.storagelib.db.entities.assorteddatadb;

/**
 * Row of invitation_requests_table: a pending invitation from jid, its message and when it arrived.
 */
public class Conversation {

    private String jid;
    private String message;
    private long timestamp;

    public Conversation() {
    }

    public Conversation(String jid, String message, long timestamp) {
        this.jid = jid;
        this.message = message;
        this.timestamp = timestamp;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
