/*
 * Fixed set of categories an offer-wall offer can carry, including an UNKNOWN constant.
 */
package com.torlarex.pojolib.backendapi.offerwall;

public enum OfferWallOfferType {
    MOBILE,
    NEW,
    TRIAL,
    SALE,
    REGISTRATION,
    ADVENTURE,
    GAMBLING,
    SURVEY,
    FREE,
    VIDEO,
    CHECKPOINT,
    UNKNOWN
}
