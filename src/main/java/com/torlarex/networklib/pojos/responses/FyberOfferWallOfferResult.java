/*
 * Pairs a single offer wall offer payload with the status code of its request; headers are left
 * null.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.offerwall.FyberOfferWallOffer;

public class FyberOfferWallOfferResult extends DataResponse<FyberOfferWallOffer> {
    public FyberOfferWallOfferResult(int statusCode, FyberOfferWallOffer data) {
        super(statusCode, data);
    }
}
