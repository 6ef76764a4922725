/*
 * Stores LeaderboardArea as its constant name; empty, unknown or null text throws on read, and a
 * null value throws on write.
 */
package com.torlarex.storagelib.db.typeconverters;

import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.enums.LeaderboardArea;

public class LeaderboardPeriodConverter {

    public static LeaderboardArea fromDbValue(String value) {
        return LeaderboardArea.valueOf(value);
    }

    public static String toDbValue(LeaderboardArea value) {
        return value.name();
    }
}
