/*
 * Holds one reward entry from a daily reward response, mapped by Gson: an amount, a separate
 * doGood amount, a record type and a transaction type string, each with a plain getter and setter.
 */
package com.torlarex.pojolib.backendapi.ubi;

import com.google.gson.annotations.SerializedName;

public class UbiDailyRewardRecord {

    @SerializedName("amount")
    protected float amount;

    /**
     * The JSON key doGood maps to this differently named field, so the field can be renamed freely
     * but the annotation value cannot.
     */
    @SerializedName("doGood")
    protected float doGoodAmount;

    @SerializedName("recordType")
    protected UbiDailyRewardRecordType recordType;

    @SerializedName("txType")
    protected String txType;


    public float getAmount() {

        return amount;
    }

    public float getDoGoodAmount() {

        return doGoodAmount;
    }

    public UbiDailyRewardRecordType getRecordType() {

        return recordType;
    }

    public String getTxType() {

        return txType;
    }


    public void setAmount(float amount) {

        this.amount = amount;
    }

    public void setDoGoodAmount(float doGoodAmount) {

        this.doGoodAmount = doGoodAmount;
    }

    public void setRecordType(UbiDailyRewardRecordType recordType) {

        this.recordType = recordType;
    }

    public void setTxType(String txType) {

        this.txType = txType;
    }

}
