package com.torlarex.pojolib.backendapi.offerwall;

import java.util.List;

/**
 * One offer of an offer wall: id, name, description, thumbnails, payout, the link that opens it,
 * the actions it requires, its types and whether it is the daily offer.
 */
public class OfferWallOffer {

    private String id;
    private String name;
    private String description;
    private String lowResThumbUrl;
    private String highResThumbUrl;
    private float payout;
    private String offerUrl;
    private List<String> requiredActions;
    private List<OfferWallOfferType> types;
    private boolean dailyOffer;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLowResThumbUrl() {
        return lowResThumbUrl;
    }

    public String getHighResThumbUrl() {
        return highResThumbUrl;
    }

    public float getPayout() {
        return payout;
    }

    public String getOfferUrl() {
        return offerUrl;
    }

    public List<String> getRequiredActions() {
        return requiredActions;
    }

    public List<OfferWallOfferType> getTypes() {
        return types;
    }

    public boolean isDailyOffer() {
        return dailyOffer;
    }
}
