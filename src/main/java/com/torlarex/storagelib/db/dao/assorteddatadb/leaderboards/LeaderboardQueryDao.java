package com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards;

import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardSnapshotList;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.enums.LeaderboardScope;

import java.util.List;

/**
 * Reads leaderboards with their users; see LeaderboardDaoImpl2 for which version each query takes.
 */
public abstract class LeaderboardQueryDao {
    public abstract List<LeaderboardSnapshotList> findByType(LeaderboardScope type);

    public abstract List<LeaderboardSnapshotList> findAllByType(LeaderboardScope type);
}
