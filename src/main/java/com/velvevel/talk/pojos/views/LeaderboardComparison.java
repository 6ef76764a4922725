/*
 * Compares the user's leaderboard stats with another entry's. The position delta is computed
 * lazily and cached. Both stat setters clear the cache so the next read recomputes it. No setter
 * dispatches; refresh does.
 */
package com.velvevel.talk.pojos.views;

import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardLocationType;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardUsers;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

public class LeaderboardComparison extends UpdateNotifier<LeaderboardComparison> {

    private LeaderboardUsers userStats;
    private LeaderboardUsers otherStats;
    private LeaderboardLocationType locationType;
    private String label;

    /**
     * null means not yet computed; 0 is stored when either side is missing.
     */
    private Integer cachedDelta = null;

    public LeaderboardComparison() {
        setDelay(1000L);
    }

    public LeaderboardUsers getUserStats() {
        return userStats;
    }

    public LeaderboardLocationType getLocationType() {
        return locationType;
    }

    public int getPositionDelta() {
        if (cachedDelta == null) {
            if(userStats != null && otherStats != null) {
                cachedDelta = userStats.getPosition() - otherStats.getPosition();
            } else {
                cachedDelta = 0;
            }
        }

        return cachedDelta;
    }

    public LeaderboardUsers getOtherStats() {
        return otherStats;
    }

    /**
     * With both sides present, differing positions give the user's rank minus the other's rank, so
     * ranks 10 and 12 give -2. Equal positions give the user's deltaRank negated (4 gives -4), or
     * 0 when that is 0. Missing stats give 0.
     */
    public int getRankDifference() {

        if(userStats != null && otherStats != null) {
            if(getPositionDelta() == 0) {
                if(userStats.getYou().getDeltaRank() == 0) {
                    return getPositionDelta();
                }
                else {
                    return userStats.getYou().getDeltaRank() * -1;
                }
            }

            return userStats.getYou().getRank() - otherStats.getYou().getRank();
        }

        return 0;
    }


    public String getLabel() {
        return label;
    }

    /**
     * Forwards the optional force flags to dispatchUpdate unchanged.
     */
    public void refresh(boolean ...force) {
        dispatchUpdate(force);
    }

    public void setUserStats(LeaderboardUsers userStats) {
        this.userStats = userStats;
        this.cachedDelta = null;
    }

    public void setLocationType(LeaderboardLocationType locationType) {
        this.locationType = locationType;
    }

    public void setOtherStats(LeaderboardUsers otherStats) {
        this.otherStats = otherStats;
        this.cachedDelta = null;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
