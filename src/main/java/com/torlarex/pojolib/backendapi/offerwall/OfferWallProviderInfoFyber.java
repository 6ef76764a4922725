/*
 * Provider details with two links, which Gson reads from the JSON keys support_link and
 * privacy_link into supportUrl and privacyUrl.
 */
package com.torlarex.pojolib.backendapi.offerwall;

import com.google.gson.annotations.SerializedName;

public class OfferWallProviderInfoFyber extends OfferWallProviderInfo {

    @SerializedName("support_link")
    private String supportUrl;

    @SerializedName("privacy_link")
    private String privacyUrl;

    /**
     * The no-argument constructor lets Gson create the instance before it sets the fields.
     */
    public OfferWallProviderInfoFyber() {
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getSupportUrl() {
        return supportUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setSupportUrl(String supportUrl) {
        this.supportUrl = supportUrl;
    }
}
