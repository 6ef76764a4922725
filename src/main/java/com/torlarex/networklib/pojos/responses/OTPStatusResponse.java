/*
 * Pairs an OTPStatus payload with its status code, passing headers explicitly as null so
 * getHeaders returns null.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.OTPStatus;

import java.util.Map;

public class OTPStatusResponse extends DataResponse<OTPStatus> {
    public OTPStatusResponse(int statusCode, OTPStatus data) {
        super(statusCode, (Map<String,String>)null, data);
    }
}
