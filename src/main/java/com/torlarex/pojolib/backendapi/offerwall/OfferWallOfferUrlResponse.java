/*
 * Holds one offer link, which Gson reads from the JSON key "link" into offerUrl.
 */
package com.torlarex.pojolib.backendapi.offerwall;

import com.google.gson.annotations.SerializedName;

public class OfferWallOfferUrlResponse {

    @SerializedName("link")
    private String offerUrl;

    public String getOfferUrl() {
        return offerUrl;
    }

    public void setOfferUrl(String offerUrl) {
        this.offerUrl = offerUrl;
    }
}
