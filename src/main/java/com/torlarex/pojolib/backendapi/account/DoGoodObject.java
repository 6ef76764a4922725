/*
 * Maps the do_good JSON object: a daily streak and a high score, both nullable Integers, so an
 * absent key stays null.
 */
package com.torlarex.pojolib.backendapi.account;

import com.google.gson.annotations.SerializedName;

public class DoGoodObject {
    @SerializedName("daily_streak")
    private Integer dailyStreak;
    @SerializedName("highscore")
    private Integer highscore;

    public DoGoodObject() {
    }

    public Integer getDailyStreak() {
        return dailyStreak;
    }

    public Integer getHighscore() {
        return highscore;
    }

    public void setDailyStreak(Integer dailyStreak) {
        this.dailyStreak = dailyStreak;
    }

	public void setHighscore(Integer highscore) {
		this.highscore = highscore;
	}

	/**
	 * Sets both values, with the first argument as the streak and the second as the high score.
	 */
	public DoGoodObject(Integer dailyStreak, Integer highscore) {
		super();
		this.dailyStreak = dailyStreak;
		this.highscore = highscore;
	}
}
