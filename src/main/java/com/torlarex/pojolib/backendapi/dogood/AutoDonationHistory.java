/*
 * Gson model for auto-donation history, holding the entries read from the JSON array items; the
 * list stays null when the key is absent.
 */
package com.torlarex.pojolib.backendapi.dogood;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AutoDonationHistory {

    @SerializedName("items")
    private List<AutoDonationHistoryItem> historyItems;

    public List<AutoDonationHistoryItem> getHistoryItems() {
        return historyItems;
    }

    public void setHistoryItems(List<AutoDonationHistoryItem> historyItems) {
        this.historyItems = historyItems;
    }
}
