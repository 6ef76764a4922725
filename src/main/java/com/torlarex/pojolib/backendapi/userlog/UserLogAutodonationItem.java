package com.torlarex.pojolib.backendapi.userlog;

import com.torlarex.pojolib.backendapi.dogood.AutoDonationItemStatus;

/**
 * One automatic donation as listed in the do-good user log: id, amount, time and status.
 */
public class UserLogAutodonationItem {

    // region Data members

    private String id;

    private float amount;

    private long time;

    private AutoDonationItemStatus status;

    // endregion


    // region Getters

    public String getId() {
        return id;
    }

    public float getAmount() {
        return amount;
    }

    public long getTime() {
        return time;
    }

    public AutoDonationItemStatus getStatus() {
        return status;
    }

    // endregion
}
