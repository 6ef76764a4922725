/*
 * Holds one chat event: sender, read flag, a CallEventType and a ChatEventType, timestamp, message
 * text, extra text, room id, pinned flag and sequence number. Every field has a setter, but only
 * the call type, timestamp, message and read flag have getters. With no equals or hashCode
 * override, two events built from the same data stay distinct in sets and maps.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.chatevents;

import com.torlarex.storagelib.db.enums.chatevents.CallEventType;
import com.torlarex.storagelib.db.enums.chatevents.ChatEventType;

public class ChatEvent {

    private String sender;

    private boolean read;

    /**
     * type holds a CallEventType while category holds a ChatEventType; the two come from separate
     * enums and are set independently.
     */
    private CallEventType type;

    private ChatEventType category;

    private long timestamp;

    private String message;

    private String extra;
    private String roomId;

    private boolean pinned;

    private long sequence;

    public CallEventType getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setType(CallEventType type) {
        this.type = type;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setCategory(ChatEventType category) {
        this.category = category;
    }
}
