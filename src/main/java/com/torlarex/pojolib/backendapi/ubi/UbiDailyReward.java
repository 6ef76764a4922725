/*
 * Holds one daily reward response as Gson maps it from JSON: a list of reward records, a collect
 * status and a target time given both as a number and as a string. Each field has a plain getter
 * and setter, and no field is checked or derived from another.
 */
package com.torlarex.pojolib.backendapi.ubi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UbiDailyReward {

    @SerializedName("records")
    protected List<UbiDailyRewardRecord> records;

    @SerializedName("status")
    protected UbiDailyRewardStatusType status;

    /**
     * Held as a long so the whole numeric JSON value fits; nothing here converts between it and
     * targetTimeIso.
     */
    @SerializedName("targetTime")
    protected long targetTime;

    @SerializedName("targetTimeIso")
    protected String targetTimeIso;


    public List<UbiDailyRewardRecord> getRecords() {

        return records;
    }

    public UbiDailyRewardStatusType getStatus() {

        return status;
    }

    public long getTargetTime() {

        return targetTime;
    }

    public String getTargetTimeIso() {

        return targetTimeIso;
    }


    public void setRecords(List<UbiDailyRewardRecord> records) {

        this.records = records;
    }

    public void setStatus(UbiDailyRewardStatusType status) {

        this.status = status;
    }

    public void setTargetTime(long targetTime) {

        this.targetTime = targetTime;
    }

    public void setTargetTimeIso(String targetTimeIso) {

        this.targetTimeIso = targetTimeIso;
    }

}
