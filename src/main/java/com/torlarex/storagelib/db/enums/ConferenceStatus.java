/*
 * Conference states, each paired with a lowercase string key; fromKey maps a key string back to
 * its constant.
 */
package com.torlarex.storagelib.db.enums;

public enum ConferenceStatus {

    OPEN("open"),
    ACTIVE("active"),
    FULL("full"),
    ENDING("ending"),
    EXPIRED("expired"),
    CALCULATING("calculating"),
    FINISHED("finished"),
    UNKNOWN("unknown");

    private String key;

    ConferenceStatus(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Linear, case-insensitive scan, so "OPEN" and "open" both give OPEN; a null or unrecognised
     * key falls back to UNKNOWN, never null.
     */
    public static ConferenceStatus fromKey(String key) {
        if (key != null) {
            for (ConferenceStatus conferenceStatus : ConferenceStatus.values()) {
                if (key.equalsIgnoreCase(conferenceStatus.key)) {
                    return conferenceStatus;
                }
            }
        }
        return UNKNOWN;
    }

}
