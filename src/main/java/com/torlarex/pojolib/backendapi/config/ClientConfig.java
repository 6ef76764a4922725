/*
 * Gson model for client configuration whose only member is the offer-wall settings, read from the
 * JSON key offerwall.
 */
package com.torlarex.pojolib.backendapi.config;

import com.google.gson.annotations.SerializedName;

public class ClientConfig {

    @SerializedName("offerwall")
    private OfferWallConfig offerWallConfig;

    public OfferWallConfig getOfferWallConfig() {
        return offerWallConfig;
    }

    public void setOfferWallConfig(OfferWallConfig offerWallConfig) {
        this.offerWallConfig = offerWallConfig;
    }
}
