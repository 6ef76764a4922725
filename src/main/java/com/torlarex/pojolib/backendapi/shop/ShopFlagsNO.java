/*
 * Holds one boolean that Gson maps from the JSON key featured_earnings_source; because it is
 * primitive, it stays false when the key is missing.
 */
package com.torlarex.pojolib.backendapi.shop;

import com.google.gson.annotations.SerializedName;

public class ShopFlagsNO {

    public boolean isFeaturedEarningsSource() {
        return featuredEarningsSource;
    }

    @SerializedName("featured_earnings_source")
    private boolean featuredEarningsSource;

    public void setFeaturedEarningsSource(boolean featuredEarningsSource) {
        this.featuredEarningsSource = featuredEarningsSource;
    }
}
