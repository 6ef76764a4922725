/*
 * A DataResponse with no payload (Void) that carries only a status code and a header map.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;

import java.util.Map;

public class StringMapResponse extends DataResponse<Void> {
    public StringMapResponse(int statusCode, Map<String, String> headers) {
        super(statusCode, headers);
    }
}
