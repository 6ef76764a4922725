/*
 * Providers that the maps in OfferWallOffersResponse are keyed by; it declares one constant.
 */
package com.torlarex.pojolib.backendapi.offerwall;

public enum OfferWallProvider {
    FYBER
}
