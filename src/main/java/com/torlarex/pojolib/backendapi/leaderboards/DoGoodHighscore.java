/*
 * Holds two counters read from the JSON keys "current_counter" and "highscore", with plain getters
 * and setters and no rule linking the two values.
 */
package com.torlarex.pojolib.backendapi.leaderboards;

import com.google.gson.annotations.SerializedName;

public class DoGoodHighscore {

    @SerializedName("current_counter")
    protected int currentCounter;

    @SerializedName("highscore")
    protected int highscore;

    public int getCurrentCounter() {
        return currentCounter;
    }

    public int getHighscore() {
        return highscore;
    }

    public void setCurrentCounter(int currentCounter) {
        this.currentCounter = currentCounter;
    }

    public void setHighscore(int highscore) {
        this.highscore = highscore;
    }
}
