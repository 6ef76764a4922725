/*
 * Pairs an offer wall offer URL payload with the status code of its request; headers are left
 * null.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallOfferUrlResponse;

public class OfferWallOfferUrlResult extends DataResponse<OfferWallOfferUrlResponse> {
    public OfferWallOfferUrlResult(int statusCode, OfferWallOfferUrlResponse data) {
        super(statusCode, data);
    }
}
