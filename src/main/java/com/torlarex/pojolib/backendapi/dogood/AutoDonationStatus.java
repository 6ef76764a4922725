package com.torlarex.pojolib.backendapi.dogood;

import java.util.List;

/**
 * State of the automatic donations: when it expires, the counter, the highscore and the history.
 */
public class AutoDonationStatus {

    private long expireTime;
    private int counter;
    private int highscore;
    private List<AutoDonationHistoryItem> autoDonationHistoryItems;

    public long getExpireTime() {
        return expireTime;
    }

    public int getCounter() {
        return counter;
    }

    public int getHighscore() {
        return highscore;
    }

    public List<AutoDonationHistoryItem> getAutoDonationHistoryItems() {
        return autoDonationHistoryItems;
    }
}
