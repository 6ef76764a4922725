/*
 * Holds one event record: a timestamp, an event type, a duration and a payload string, through
 * plain getters and setters with identity equality.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.ubi;

public class UbiRecord {

    /**
     * timestamp and durationMs are longs defaulting to 0, so an unset value reads as 0 rather than
     * missing.
     */
    private long timestamp;
    private String eventType;
    private long durationMs;
    private String payload;

    public long getTimestamp() {
        return timestamp;
    }

    public String getEventType() {
        return eventType;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public String getPayload() {
        return payload;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
