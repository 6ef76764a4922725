/*
 * Carries a raw byte array body with its status code; the two-argument constructor leaves headers
 * null, the three-argument one keeps them.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;

import java.util.Map;

public class ByteArrayResponse extends DataResponse<byte[]> {
    public ByteArrayResponse(int statusCode, byte[] data) {
        super(statusCode, data);
    }

    public ByteArrayResponse(int statusCode, Map<String, String> headers, byte[] data) {
        super(statusCode, headers, data);
    }
}
