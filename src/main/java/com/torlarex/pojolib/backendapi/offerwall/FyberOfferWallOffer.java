/*
 * Adds no members to OfferWallOffer, giving a distinct subtype of it.
 */
package com.torlarex.pojolib.backendapi.offerwall;

public class FyberOfferWallOffer extends OfferWallOffer {
}
