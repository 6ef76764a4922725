package com.torlarex.storagelib.db.entities.assorteddatadb;

/**
 * Row of mwn_notifications_table: timestamp is mwn_ts, subject the notification type name and body
 * its XML content.
 */
public class MwnNotification {

    private long timestamp;
    private String subject;
    private String body;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
