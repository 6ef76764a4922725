package com.torlarex.pojolib.backendapi.offerwall;

/**
 * One offer of an offer wall: name, description, thumbnail and payout.
 */
public class OfferWallOffer {

    private String name;
    private String description;
    private String lowResThumbUrl;
    private float payout;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLowResThumbUrl() {
        return lowResThumbUrl;
    }

    public float getPayout() {
        return payout;
    }
}
