package com.velvevel.talk.utils;

import java.util.Date;

/**
 * Represents an entry in the log system of WoowTalk. It
 * has a timestamp which represents the time when the
 * entry was added to the log list and a message built
 * with the provided message, prepended with the tag.
 *
 */
public class LogEntry {

    // ==================== Variables ======================

    private String formattedMessage;
    private String tag;
    private Date timestamp;

    // ==================== Constructor ======================

    public LogEntry(String tag, String message, Date timestamp) {
        this.tag = tag;
        this.formattedMessage = tag + ": " + message;
        this.timestamp = timestamp;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getFormattedMessage() {
        return formattedMessage;
    }

    public String getTag() {
        return tag;
    }
}
