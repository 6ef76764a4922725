/*
 * A typed DataResponse for TicketsInfo; the constructor explicitly passes null headers to the
 * three-argument superclass constructor.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.tournaments.TicketsInfo;

public class TicketsInfoResponse extends DataResponse<TicketsInfo> {
    public TicketsInfoResponse(int statusCode, TicketsInfo data) {
        super(statusCode, null, data);
    }
}
