package com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards;

import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardDetail;

/**
 * Writes the users of a leaderboard into lb_users_table.
 */
public abstract class UserDao {
    public abstract long insert(LeaderboardDetail user);
}
