package com.torlarex.networklib.pojos.requestbodies;

/**
 * One reported item of {@link MarkAsSpamRequestBody}: what kind of item, who sent it, its event id,
 * its time in milliseconds and its content.
 */
public class MarkAsSpamPayloadItem {

    public enum MarkAsSpamPayloadItemType {
        Text,
        FileShare,
        ContactShare,
        Location,
        Sticker,
        Call,
        FriendRequest,
        Unknown
    }

    private MarkAsSpamPayloadItemType type;
    private String author;
    private String eventId;
    private long timestamp;
    private String content;

    public MarkAsSpamPayloadItem() {}


    // SETTERS

    public void setType(MarkAsSpamPayloadItemType type) {
        this.type = type;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
