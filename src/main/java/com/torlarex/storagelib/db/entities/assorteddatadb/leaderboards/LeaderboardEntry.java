/*
 * Mutable record of one leaderboard row: scope and area enums, position and rank, nickname, label,
 * region, country, an active flag, an update time and a nested LeaderboardDetail. Each field is
 * set through its own setter and nothing ties the fields together. LeaderboardSnapshot has the
 * same ten other fields but holds a LeaderboardAvatar where this class holds the detail.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards;

import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.enums.LeaderboardArea;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.enums.LeaderboardScope;

public class LeaderboardEntry
{
    /**
     * Stays null until set; LeaderboardScope.UNDEFINED is an explicit value and is distinct from
     * null.
     */
    private LeaderboardScope scope;

    /**
     * position and rank are separate longs that both start at 0, and no setter copies one into the
     * other, so they can disagree.
     */
    private long position;

    private LeaderboardDetail detail;

    private String label;

    private LeaderboardArea areaType;

    private String nickname;

    private String region;

    private String country;

    /**
     * Read through isActive and false until setActive(true) is called.
     */
    private boolean active;

    private long updatedAt;

    private long rank;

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
    public LeaderboardDetail getDetail(){
        return detail;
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
    public void setActive(boolean active){
        this.active = active;
    }
    public void setDetail(LeaderboardDetail detail){
        this.detail = detail;
    }
    public boolean isActive(){
        return active;
    }
}
