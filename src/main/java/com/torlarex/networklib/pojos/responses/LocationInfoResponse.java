/*
 * Carries a LocationInfo payload together with the status code and header map, all forwarded to
 * the three-argument DataResponse constructor.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.LocationInfo;

import java.util.Map;

public class LocationInfoResponse extends DataResponse<LocationInfo> {
    public LocationInfoResponse(int statusCode, Map<String, String> headers, LocationInfo data) {
        super(statusCode, headers, data);
    }
}
