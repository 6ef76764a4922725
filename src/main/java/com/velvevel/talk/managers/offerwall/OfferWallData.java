package com.velvevel.talk.managers.offerwall;

import com.torlarex.pojolib.backendapi.offerwall.FyberOfferWallOffer;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallOffer;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallProvider;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallProviderInfo;

import java.util.List;
import java.util.Map;

/**
 * The offers last received from the backend offer wall: the request id they belong to, the offers
 * and provider info per provider, and the daily offer. Each value is null until received, and is
 * set back to null when a request fails.
 */
public class OfferWallData {

    private String requestId;
    private Map<OfferWallProvider, List<? extends OfferWallOffer>> offers;
    private Map<OfferWallProvider, OfferWallProviderInfo> providerInfo;
    private FyberOfferWallOffer dailyOffer;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Map<OfferWallProvider, List<? extends OfferWallOffer>> getOffers() {
        return offers;
    }

    public void setOffers(Map<OfferWallProvider, List<? extends OfferWallOffer>> offers) {
        this.offers = offers;
    }

    public Map<OfferWallProvider, OfferWallProviderInfo> getProviderInfo() {
        return providerInfo;
    }

    public void setProviderInfo(Map<OfferWallProvider, OfferWallProviderInfo> providerInfo) {
        this.providerInfo = providerInfo;
    }

    public FyberOfferWallOffer getDailyOffer() {
        return dailyOffer;
    }

    public void setDailyOffer(FyberOfferWallOffer dailyOffer) {
        this.dailyOffer = dailyOffer;
    }

    /**
     * Looks the id up among the received offers, then the daily offer; null when none has it.
     */
    public FyberOfferWallOffer findOfferById(String offerId) {
        if (offers != null) {
            for (List<? extends OfferWallOffer> providerOffers : offers.values()) {
                if (providerOffers == null) {
                    continue;
                }
                for (OfferWallOffer offer : providerOffers) {
                    if (offer instanceof FyberOfferWallOffer && offer.getId() != null && offer.getId().equals(offerId)) {
                        return (FyberOfferWallOffer) offer;
                    }
                }
            }
        }
        if (dailyOffer != null && dailyOffer.getId() != null && dailyOffer.getId().equals(offerId)) {
            return dailyOffer;
        }
        return null;
    }
}
