/*
 * Describes one shop: its name, logo, redirect link, cash-back instructions and tracking period.
 * Its cash-back offers are ShopSharingItemNO values, held both as a map keyed by string and as a
 * single total. Fields use boxed types, so a value absent from the source stays null instead of
 * defaulting to zero or false. Only isPremium turns a null into false; every other getter hands
 * back null as is.
 */
package com.torlarex.pojolib.backendapi.shop;

import java.util.Map;

public class ShopNO {
    public Map<String, ShopSharingItemNO> getAllCashBacks() {
        return allCashBacks;
    }

    public String getCashBackInstructions() {
        return cashBackInstructions;
    }

    public String getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public ShopSharingItemNO getTotalSharing() {
        return totalSharing;
    }

    public Integer getTrackingPeriodInDays() {
        return trackingPeriodInDays;
    }

    /**
     * Returns the boxed value, so callers must handle null when favorite was never set; unlike
     * isPremium, there is no fallback here.
     */
    public Boolean isFavorite() {
        return favorite;
    }

    public boolean isPremium() {
        // premium may be missing from the response
        return premium != null && premium;
    }

    public void setAllCashBacks(Map<String, ShopSharingItemNO> allCashBacks) {
        this.allCashBacks = allCashBacks;
    }

    public void setCashBackInstructions(String cashBackInstructions) {
        this.cashBackInstructions = cashBackInstructions;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Takes a primitive, so after this call premium is never null and isPremium returns exactly
     * the value passed.
     */
    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setTotalSharing(ShopSharingItemNO totalSharing) {
        this.totalSharing = totalSharing;
    }

    public void setTrackingPeriodInDays(Integer trackingPeriodInDays) {
        this.trackingPeriodInDays = trackingPeriodInDays;
    }

    private Map<String, ShopSharingItemNO> allCashBacks;
    private String cashBackInstructions;
    private Boolean favorite;
    private String id;
    private String logoUrl;
    private String name;
    private Boolean premium;
    private String redirectUrl;
    private ShopSharingItemNO totalSharing;
    private Integer trackingPeriodInDays;
}
