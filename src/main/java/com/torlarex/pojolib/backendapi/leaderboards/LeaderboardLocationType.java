/*
 * Enum of leaderboard location kinds, each paired with the text key it is parsed from.
 */
package com.torlarex.pojolib.backendapi.leaderboards;

public enum LeaderboardLocationType {

    COUNTRY("COUNTRY"),
    REGION("REGION"),
    UNDEFINED("UNDEFINED");

    private String key;

    LeaderboardLocationType(String key) {
        this.key = key;
    }

    /**
     * Compares case-insensitively against each key in declaration order; null or unmatched text
     * yields UNDEFINED, so callers never receive null.
     */
    public static LeaderboardLocationType fromString(String text) {
        if (text != null) {
            for (LeaderboardLocationType b : LeaderboardLocationType.values()) {
                if (text.equalsIgnoreCase(b.key)) {
                    return b;
                }
            }
        }
        return UNDEFINED;
    }

    public String getKey() {
        return key;
    }
}
