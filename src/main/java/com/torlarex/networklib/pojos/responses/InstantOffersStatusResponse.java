/*
 * A typed DataResponse for InstantOffersStatus, forwarding the status code and status data through
 * the two-argument superclass constructor.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.offerwall.InstantOffersStatus;

public class InstantOffersStatusResponse extends DataResponse<InstantOffersStatus> {
    public InstantOffersStatusResponse(int statusCode, InstantOffersStatus data) {
        super(statusCode, data);
    }
}
