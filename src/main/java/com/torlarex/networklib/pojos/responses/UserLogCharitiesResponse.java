/*
 * A typed DataResponse for UserLogCharities, forwarding the status code and data to the
 * two-argument superclass constructor.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.userlog.UserLogCharities;

public class UserLogCharitiesResponse extends DataResponse<UserLogCharities> {
    public UserLogCharitiesResponse(int statusCode, UserLogCharities data) {
        super(statusCode, data);
    }
}
