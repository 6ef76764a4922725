/*
 * Holds an account's network totals mapped by Gson. The JSON keys delta and totalNumber map to
 * networkDelta and networkSize.
 */
package com.torlarex.pojolib.backendapi;

import com.google.gson.annotations.SerializedName;

public class NetworkSize {

    @SerializedName("delta")
    private int networkDelta;

    private String accountId;

    @SerializedName("totalNumber")
    private int networkSize;

    public int getNetworkSize() {
        return networkSize;
    }

    public int getNetworkDelta() {
        return networkDelta;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setNetworkDelta(int networkDelta) {
        this.networkDelta = networkDelta;
    }

    public void setNetworkSize(int networkSize) {
        this.networkSize = networkSize;
    }

}
