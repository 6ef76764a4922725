/*
 * Gson model for offer-wall settings; its single field holds the per-type settings found under the
 * JSON key types.
 */
package com.torlarex.pojolib.backendapi.config;

import com.google.gson.annotations.SerializedName;

public class OfferWallConfig {

    @SerializedName("types")
    private OfferWallOfferTypesConfig typesConfig;

    public OfferWallOfferTypesConfig getTypesConfig() {
        return typesConfig;
    }

    public void setTypesConfig(OfferWallOfferTypesConfig typesConfig) {
        this.typesConfig = typesConfig;
    }
}
