/*
 * Models one offer-wall reply: the request id from key "id", lists of offers grouped by provider,
 * and provider details from key "info". Both maps are keyed by OfferWallProvider, so each holds at
 * most one entry per constant.
 */
package com.torlarex.pojolib.backendapi.offerwall;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class OfferWallOffersResponse {

    @SerializedName("id")
    private String requestId;
    private Map<OfferWallProvider, List<? extends OfferWallOffer>> offers;
    /**
     * Values are of the abstract OfferWallProviderInfo type, so JSON deserialization must yield a
     * concrete subclass such as OfferWallProviderInfoFyber.
     */
    @SerializedName("info")
    private Map<OfferWallProvider, OfferWallProviderInfo> providerInfo;

    public Map<OfferWallProvider, List<? extends OfferWallOffer>> getOffers() {
        return offers;
    }

    public Map<OfferWallProvider, OfferWallProviderInfo> getProviderInfo() {
        return providerInfo;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setOffers(Map<OfferWallProvider, List<? extends OfferWallOffer>> offers) {
        this.offers = offers;
    }

    public void setProviderInfo(Map<OfferWallProvider, OfferWallProviderInfo> providerInfo) {
        this.providerInfo = providerInfo;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
