package com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards;

import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardEntry;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.enums.LeaderboardScope;

/**
 * Writes lb_leaderboards_table. Deleting a leaderboard removes its users through the cascade on
 * lb_users_table.
 */
public abstract class LeaderboardDao {
    public abstract long insert(LeaderboardEntry leaderboard);

    public abstract int deleteByType(LeaderboardScope type);

    public abstract int deleteByTypeBeforeVersion(LeaderboardScope type, long version);

    public abstract int countByType(LeaderboardScope type);

    public abstract int updateWasShown(LeaderboardScope type, long version, boolean wasShown);
}
