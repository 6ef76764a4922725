/*
 * Wraps the list of leaderboards from one response, plus the "reset_date" timestamp. It offers
 * lookup by location type, a version taken from the first board, and a shown value pushed to every
 * board.
 */
package com.torlarex.pojolib.backendapi.leaderboards;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LeaderboardsResponse {

    protected ArrayList<LeaderboardUsers> leaderboards;
    @SerializedName("reset_date")
    protected long resetTimestamp;

    /**
     * Throws when the list is empty or null; callers must ensure at least one board exists.
     */
    public LeaderboardUsers getFirstLeaderboard() {
        return leaderboards.get(0);
    }

    /**
     * Returns the first board whose lazily parsed location type equals type, or null if none does;
     * a null list throws here.
     */
    public LeaderboardUsers getLeaderboard(LeaderboardLocationType type) {
        for (LeaderboardUsers leaderboardUsers : leaderboards) {
            if (leaderboardUsers.getLeaderboardLocationType().equals(type)) {
                return leaderboardUsers;
            }
        }
        return null;
    }

    public ArrayList<LeaderboardUsers> getLeaderboards() {
        return leaderboards;
    }

    public long getResetTimestamp() {
        return resetTimestamp;
    }

    /**
     * Version of the first board, or 0 when the list is null or empty.
     */
    public long getVersion() {
        if (leaderboards != null && leaderboards.size() > 0) {
            return leaderboards.get(0).getVersion();
        } else {
            return 0;
        }
    }

    /**
     * Applies the same value to every board in the list; nothing happens when the list is null or
     * empty.
     */
    public void setShown(int shown) {
        if (leaderboards != null && leaderboards.size() > 0) {
            for (LeaderboardUsers leaderboardUsers : leaderboards) {
                leaderboardUsers.setShown(shown);
            }
        }
    }
}
