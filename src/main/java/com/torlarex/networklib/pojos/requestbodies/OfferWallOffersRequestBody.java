/*
 * Gathers device and locale details for an offer wall request and serializes them with Gson.
 * Several fields are renamed for the JSON keys.
 */
package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

public class OfferWallOffersRequestBody extends BaseRequestBody {


    /**
     * The OS version goes out as android_os_version, and gaid keeps its field name as its key.
     */
    @SerializedName("android_os_version")
    private String osVersion;
    private String gaid;
    /**
     * Written as gaid_limited. As a primitive boolean it is always present and defaults to false.
     */
    @SerializedName("gaid_limited")
    private boolean isLimitAdTrackingEnabled;
    private String locale;
    /**
     * Written as platform. The explicit name for hasGooglePlayServices below matches the field
     * name, so that key is unchanged.
     */
    @SerializedName(value = "platform")
    private String platformName;
    @SerializedName(value = "hasGooglePlayServices")
    private boolean hasGooglePlayServices;

    /**
     * Strings left null by this constructor are dropped from the JSON, but both booleans are still
     * written as false.
     */
    public OfferWallOffersRequestBody() {}

    public OfferWallOffersRequestBody(String osVersion, String gaid, boolean isLimitAdTrackingEnabled,
                                      String locale, String platformName, boolean hasGooglePlayServices) {
        this.osVersion = osVersion;
        this.gaid = gaid;
        this.isLimitAdTrackingEnabled = isLimitAdTrackingEnabled;
        this.locale = locale;
        this.platformName = platformName;
        this.hasGooglePlayServices = hasGooglePlayServices;
    }


    // GETTERS

    public String getGaid() {
        return gaid;
    }

    public String getLocale() {
        return locale;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlatformName() {
        return platformName;
    }

    public boolean hasGooglePlayServices() {
        return hasGooglePlayServices;
    }

    public boolean isLimitAdTrackingEnabled() {
        return isLimitAdTrackingEnabled;
    }


    // BaseRequestBody

    @Override
    public String serializeToJson() {
        // Gson reads the fields directly, not the getters, so the non-standard getter names such
        // as hasGooglePlayServices() do not affect the keys.
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    // SETTERS

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setHasGooglePlayServices(boolean hasGooglePlayServices) {
        this.hasGooglePlayServices = hasGooglePlayServices;
    }

    /**
     * The parameter name drops the "is" prefix, but the value is stored in the field
     * isLimitAdTrackingEnabled, which Gson writes as gaid_limited.
     */
    public void setLimitAdTrackingEnabled(boolean limitAdTrackingEnabled) {
        isLimitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

}
