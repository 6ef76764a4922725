/*
 * Holds one promotion action (a title, an auth flag and a target string) and classifies the target
 * by its scheme prefix.
 */
package com.torlarex.pojolib.backendapi.promotions;

import com.google.gson.annotations.SerializedName;

public class PromotionAction {

    public enum PROMO_ACTION_TYPE {
        URL,
        PLAY_STORE,
        ACTIVITY,
        UNKNOWN
    }

    @SerializedName("title")
    String name;

    /**
     * Stays false when the JSON omits the key.
     */
    @SerializedName("authorizationRequired")
    boolean authRequired;

    @SerializedName("target")
    String target;

    public PromotionAction() {
    }

    public String getName() {
        return name;
    }

    public PROMO_ACTION_TYPE getPromoType() {
        if (target.startsWith("self://")) {
            return PROMO_ACTION_TYPE.ACTIVITY;
        } else if (target.startsWith("market://")) {
            return PROMO_ACTION_TYPE.PLAY_STORE;
        } else if (target.startsWith("http://") || target.startsWith("https://")) {
            return PROMO_ACTION_TYPE.URL;
        }
        return PROMO_ACTION_TYPE.UNKNOWN;
    }

    public String getTarget() {
        return target;
    }

    public boolean isAuthRequired() {
        return authRequired;
    }

    public void setAuthRequired(boolean authRequired) {
        this.authRequired = authRequired;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
