/*
 * Pairs a UserLogEarnings payload, typed by EarningsSource, with the status code of its request;
 * headers are left null here.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.earnings.EarningsSource;
import com.torlarex.pojolib.backendapi.userlog.UserLogEarnings;

public class UserLogEarningsResponse extends DataResponse<UserLogEarnings<EarningsSource>> {
    public UserLogEarningsResponse(int statusCode, UserLogEarnings<EarningsSource> data) {
        super(statusCode, data);
    }
}
