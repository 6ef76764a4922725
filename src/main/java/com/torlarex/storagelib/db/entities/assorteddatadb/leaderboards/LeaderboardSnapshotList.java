/*
 * Holds one LeaderboardSnapshot beside a list of LeaderboardAvatar objects. The snapshot has its
 * own avatarInfo, and nothing here checks that it also appears in the list.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards;

import java.util.List;

public class LeaderboardSnapshotList
{
    private LeaderboardSnapshot snapshot;

    private List<LeaderboardAvatar> avatars;

    public LeaderboardSnapshot getSnapshot(){
        return snapshot;
    }
    public List<LeaderboardAvatar> getAvatars(){
        return avatars;
    }
    public void setSnapshot(LeaderboardSnapshot snapshot){
        this.snapshot = snapshot;
    }
    public void setAvatars(List<LeaderboardAvatar> avatars){
        this.avatars = avatars;
    }
}
