/*
 * Gson model mapping each offer-wall offer type to an Integer, read from the JSON object colors,
 * at the end of the chain ClientConfig, OfferWallConfig, this class.
 */
package com.torlarex.pojolib.backendapi.config;

import com.google.gson.annotations.SerializedName;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallOfferType;

import java.util.Map;

public class OfferWallOfferTypesConfig {

    @SerializedName("colors")
    private Map<OfferWallOfferType, Integer> typesColorMap;

    public Map<OfferWallOfferType, Integer> getTypesColorMap() {
        return typesColorMap;
    }

    public void setTypesColorMap(Map<OfferWallOfferType, Integer> typesColorMap) {
        this.typesColorMap = typesColorMap;
    }
}
