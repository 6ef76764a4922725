/*
 * Has the same row shape as LeaderboardEntry, except that its nested object is a
 * LeaderboardAvatar, which bundles a LeaderboardDetail with AvatarBitmapPaths, instead of a bare
 * detail. Nothing converts between the two classes, so copying an entry into a snapshot means
 * calling each setter by hand and wrapping the entry's detail in a new LeaderboardAvatar.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards;

import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.enums.LeaderboardArea;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.enums.LeaderboardScope;

public class LeaderboardSnapshot
{
    private LeaderboardScope scope;

    private long position;

    /**
     * Stays null until setAvatarInfo is called, and the detail and avatar paths are reached
     * through it, so reading them takes two null checks.
     */
    private LeaderboardAvatar avatarInfo;

    private boolean active;

    private String nickname;

    private String region;

    /**
     * A long that reads 0 until set, and this class does not fix its unit.
     */
    private long updatedAt;

    private long rank;

    /**
     * Stays null until set; LeaderboardArea.UNDEFINED is a separate explicit value.
     */
    private LeaderboardArea areaType;

    private String country;

    private String label;

    public String getLabel(){
        return label;
    }
    public LeaderboardArea getAreaType(){
        return areaType;
    }
    public String getNickname(){
        return nickname;
    }
    public String getRegion(){
        return region;
    }
    public String getCountry(){
        return country;
    }
    public long getUpdatedAt(){
        return updatedAt;
    }
    public long getRank(){
        return rank;
    }
    public LeaderboardScope getScope(){
        return scope;
    }
    public long getPosition(){
        return position;
    }
    public LeaderboardAvatar getAvatarInfo(){
        return avatarInfo;
    }
    public void setLabel(String label){
        this.label = label;
    }
    public void setAreaType(LeaderboardArea areaType){
        this.areaType = areaType;
    }
    public void setNickname(String nickname){
        this.nickname = nickname;
    }
    public void setRegion(String region){
        this.region = region;
    }
    public void setCountry(String country){
        this.country = country;
    }
    public void setUpdatedAt(long updatedAt){
        this.updatedAt = updatedAt;
    }
    public void setRank(long rank){
        this.rank = rank;
    }
    public void setScope(LeaderboardScope scope){
        this.scope = scope;
    }
    public void setPosition(long position){
        this.position = position;
    }
    public void setAvatarInfo(LeaderboardAvatar avatarInfo){
        this.avatarInfo = avatarInfo;
    }
    public void setActive(boolean active){
        this.active = active;
    }
    public boolean isActive(){
        return active;
    }
}
