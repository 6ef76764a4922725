/*
 * The current user's state within one tournament: earnings, join time, rank, whether it was seen,
 * and a stage string that Gson reads from userTournamentState. TournamentWrapper holds it under
 * the JSON key user.
 */
package com.torlarex.pojolib.backendapi.tournaments;

import com.google.gson.annotations.SerializedName;

public class TournamentUser {
    public float getEarnings() {
        return earnings;
    }

    public long getJoinedTime() {
        return joinedTime;
    }

    public int getRank() {
        return rank;
    }

    public boolean getSeen() {
        return seen;
    }

    public String getStage() {
        return stage;
    }

    public void setEarnings(float earnings) {
        this.earnings = earnings;
    }

    public void setJoinedTime(long joinedTime) {
        this.joinedTime = joinedTime;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    protected float earnings;
    protected long joinedTime;
    protected int rank;
    protected boolean seen;

    /**
     * Kept as a raw String, so any state value the source sends is accepted without validation.
     */
    @SerializedName("userTournamentState")
    protected String stage;
}
