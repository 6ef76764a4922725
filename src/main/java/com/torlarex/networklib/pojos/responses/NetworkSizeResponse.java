/*
 * Pairs a NetworkSize payload with the status code of the request that returned it; headers stay
 * null.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.NetworkSize;

public class NetworkSizeResponse extends DataResponse<NetworkSize> {
    public NetworkSizeResponse(int statusCode, NetworkSize networkSize) {
        super(statusCode, networkSize);
    }
}
