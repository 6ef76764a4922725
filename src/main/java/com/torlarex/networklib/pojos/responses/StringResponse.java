/*
 * Wraps a plain string body with its status code, passing headers explicitly as null for every
 * instance.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;

import java.util.Map;

public class StringResponse extends DataResponse<String> {
    public StringResponse(int statusCode, String data) {
        super(statusCode, (Map<String,String>)null, data);
    }
}
