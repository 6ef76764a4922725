/*
 * Holds the doGood data of a user log entry as Gson maps it: a list of autodonation items plus a
 * counter, an expire time and a high score, each with a plain getter and setter.
 */
package com.torlarex.pojolib.backendapi.userlog;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserLogDoGood {

    // region Data members

    @SerializedName("items")
    private ArrayList<UserLogAutodonationItem> items;

    @SerializedName("counter")
    private int counter;

    @SerializedName("expireTime")
    private long expireTime;

    @SerializedName("highscore")
    private int highscore;

    // endregion


    // region Getters

    public ArrayList<UserLogAutodonationItem> getAutodonation() {
        // Returns the list read from the JSON key items; Gson maps fields, not accessors, so the
        // differing getter and setter names do not affect parsing.
        return items;
    }

    public int getCounter() {
        return counter;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getHighscore() {
        return highscore;
    }

    // endregion


    // region Setters

    public void setAutodonation(ArrayList<UserLogAutodonationItem> items) {
        this.items = items;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setHighscore(int highscore) {
        this.highscore = highscore;
    }

    // endregion

}
