/*
 * Values for the scope field of LeaderboardEntry and LeaderboardSnapshot, ending with UNDEFINED.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.enums;

public enum LeaderboardScope
{
    PERSONAL,
    PRODUCT,
    TEAM,
    UNDEFINED
}
