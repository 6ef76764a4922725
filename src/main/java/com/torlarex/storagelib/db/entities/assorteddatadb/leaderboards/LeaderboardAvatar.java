/*
 * Links one LeaderboardDetail to an AvatarBitmapPaths object for LeaderboardSnapshot and
 * LeaderboardSnapshotList. Both fields start null and are stored and returned by reference.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards;

import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapPaths;

public class LeaderboardAvatar
{
    private LeaderboardDetail detail;

    private AvatarBitmapPaths avatar;

    public AvatarBitmapPaths getAvatar(){
        return avatar;
    }
    public LeaderboardDetail getDetail(){
        return detail;
    }
    public void setAvatar(AvatarBitmapPaths avatar){
        this.avatar = avatar;
    }
    public void setDetail(LeaderboardDetail detail){
        this.detail = detail;
    }
}
