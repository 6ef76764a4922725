/*
 * Enum of leaderboard kinds, each paired with the text key used to parse it.
 */
package com.torlarex.pojolib.backendapi.leaderboards;

public enum LeaderboardType {

    PERSONAL("PERSONAL"),
    PRODUCT("PRODUCT"),
    TEAM("TEAM"),
    UNDEFINED("");

    private String key;

    LeaderboardType(String key) {
        this.key = key;
    }

    /**
     * Case-insensitive match against each key in turn; null text, or text matching no key, returns
     * UNDEFINED rather than null.
     */
    public static LeaderboardType fromString(String text) {
        if (text != null) {
            for (LeaderboardType b : LeaderboardType.values()) {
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
