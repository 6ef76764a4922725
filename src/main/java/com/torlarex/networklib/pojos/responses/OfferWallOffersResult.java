/*
 * Pairs an offer wall offers payload with the status code of its request; the headers field stays
 * null.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallOffersResponse;

public class OfferWallOffersResult extends DataResponse<OfferWallOffersResponse> {
    public OfferWallOffersResult(int statusCode, OfferWallOffersResponse data) {
        super(statusCode, data);
    }
}
