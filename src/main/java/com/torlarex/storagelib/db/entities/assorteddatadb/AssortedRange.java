/*
 * Describes a span from rangeStart to rangeEnd with a cursor, an expiry value and a token string,
 * each read and written directly.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

public class AssortedRange {

    /**
     * The four longs default to 0, and nothing here checks that rangeStart is at most rangeEnd or
     * that the cursor lies between them, so any such ordering is up to the callers.
     */
    private long rangeStart;
    private long cursor;
    private long expiresAt;
    private String token;
    private long rangeEnd;

    public long getRangeEnd() {
        return rangeEnd;
    }

    public long getRangeStart() {
        return rangeStart;
    }

    public long getCursor() {
        return cursor;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public String getToken() {
        return token;
    }

    public void setRangeEnd(long rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public void setRangeStart(long rangeStart) {
        this.rangeStart = rangeStart;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
