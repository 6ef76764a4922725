/*
 * Gson-mapped payload with a counter, a high score, an expiry time and a list of autodonation
 * items, each read from the key named on its field, with plain accessors and no checks.
 */
package com.velvevel.talk.pojos.ws;

import com.torlarex.pojolib.backendapi.userlog.UserLogAutodonationItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserLogDoGood {
    @SerializedName("counter")
    private int counter;

    @SerializedName("highscore")
    private int highscore;

    /**
     * Kept as a raw long; nothing here converts or compares it.
     */
    @SerializedName("expireTime")
    private long expireTime;

    /**
     * Read and written through getAutodonation and setAutodonation, while the JSON key stays
     * "items"; it is null when the key is missing.
     */
    @SerializedName("items")
    private ArrayList<UserLogAutodonationItem> items;

    public UserLogDoGood() {}

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public int getHighscore() {
        return highscore;
    }

    public void setHighscore(int highscore) {
        this.highscore = highscore;
    }

    public ArrayList<UserLogAutodonationItem> getAutodonation() {
        return items;
    }

    public void setAutodonation(ArrayList<UserLogAutodonationItem> items) {
        this.items = items;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
