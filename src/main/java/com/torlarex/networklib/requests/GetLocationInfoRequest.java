/*
 * Builds a LocationInfoRequest under the name "GetLocationInfoRequest", passing the handler and
 * error callback straight through; the URL, method and parsing all come from the base class.
 */
package com.torlarex.networklib.requests;

import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.LocationInfoResponse;
import com.torlarex.networklib.requests.base.LocationInfoRequest;

public class GetLocationInfoRequest extends LocationInfoRequest {

    public GetLocationInfoRequest(ResponseHandler<LocationInfoResponse> responseHandler, ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        super("GetLocationInfoRequest", responseHandler, errorResponseCallback);
    }
}
