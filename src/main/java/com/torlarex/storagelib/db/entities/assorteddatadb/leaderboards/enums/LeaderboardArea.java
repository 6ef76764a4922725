/*
 * Values for the areaType field of LeaderboardEntry and LeaderboardSnapshot.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.enums;

public enum LeaderboardArea
{
    COUNTRY,
    REGION,
    UNDEFINED
}
