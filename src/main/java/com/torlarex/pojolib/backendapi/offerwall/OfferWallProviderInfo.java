/*
 * Empty abstract base for the per-provider details held in the info map of
 * OfferWallOffersResponse.
 */
package com.torlarex.pojolib.backendapi.offerwall;

public abstract class OfferWallProviderInfo {
}
