/*
 * Stores LeaderboardScope as its constant name; empty, unknown or null text throws on read, and a
 * null value throws on write.
 */
package com.torlarex.storagelib.db.typeconverters;

import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.enums.LeaderboardScope;

public class LeaderboardScopeConverter {

    public static LeaderboardScope fromDbValue(String value) {
        return LeaderboardScope.valueOf(value);
    }

    public static String toDbValue(LeaderboardScope value) {
        return value.name();
    }
}
