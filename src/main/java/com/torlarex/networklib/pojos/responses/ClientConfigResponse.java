/*
 * Pairs the parsed ClientConfig payload with the request's status code; the headers field is left
 * null.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.config.ClientConfig;

public class ClientConfigResponse extends DataResponse<ClientConfig> {
    public ClientConfigResponse(int statusCode, ClientConfig clientConfig) {
        super(statusCode, clientConfig);
    }
}
