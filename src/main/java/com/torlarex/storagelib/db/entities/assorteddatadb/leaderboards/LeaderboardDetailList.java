/*
 * Pairs one LeaderboardEntry with a list of LeaderboardDetail objects. The entry also carries its
 * own single detail, and nothing here keeps that detail in the list or in step with it.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards;

import java.util.List;

public class LeaderboardDetailList
{
    private LeaderboardEntry entry;

    private List<LeaderboardDetail> details;

    public LeaderboardEntry getEntry(){
        return entry;
    }
    public List<LeaderboardDetail> getDetails(){
        return details;
    }
    public void setEntry(LeaderboardEntry entry){
        this.entry = entry;
    }
    public void setDetails(List<LeaderboardDetail> details){
        this.details = details;
    }
}
