/*
 * A typed DataResponse for MWNGetNotificationsResult; the status code and result go straight to
 * the two-argument superclass constructor.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.mwn.MWNGetNotificationsResult;

public class MWNGetNotificationsResponse extends DataResponse<MWNGetNotificationsResult> {
    public MWNGetNotificationsResponse(int statusCode, MWNGetNotificationsResult data) {
        super(statusCode, data);
    }
}
