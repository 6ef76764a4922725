/*
 * Holds a list of NetworkItem entries with the status code and the response headers, which
 * getHeaders and getContentLength then read.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.networkitems.NetworkItem;

import java.util.List;
import java.util.Map;

public class NetworkItemListResponse extends DataResponse<List<NetworkItem>> {
    public NetworkItemListResponse(int statusCode, Map<String, String> headers, List<NetworkItem> data) {
        super(statusCode, headers, data);
    }
}
