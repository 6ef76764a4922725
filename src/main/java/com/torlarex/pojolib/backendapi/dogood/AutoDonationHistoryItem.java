package com.torlarex.pojolib.backendapi.dogood;

/**
 * One automatic donation: its id, amount, time in milliseconds and status.
 */
public class AutoDonationHistoryItem {

    private String id;
    private float amount;
    private long timestamp;
    private AutoDonationItemStatus status;

    public String getId() {
        return id;
    }

    public float getAmount() {
        return amount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public AutoDonationItemStatus getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStatus(AutoDonationItemStatus status) {
        this.status = status;
    }
}
