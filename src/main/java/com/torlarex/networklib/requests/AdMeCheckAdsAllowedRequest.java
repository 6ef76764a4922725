/*
 * Queries the ads list endpoint with a bodyless GET and hands the result to the handler and error
 * callback through SimpleStatusRequest. The URL is built from the configured base URL when the
 * request is constructed.
 */
package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class AdMeCheckAdsAllowedRequest extends SimpleStatusRequest {

    public AdMeCheckAdsAllowedRequest(ResponseHandler<StringMapResponse> handler, ErrorResponseCallback<EmptyResponse> errorCallback) {
        // No success callback is passed here, unlike the feedback requests, so only the handler
        // and error callback see the outcome.
        super(Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/ads/adme/list",
                null,
                AdMeCheckAdsAllowedRequest.class.getSimpleName(),
                handler,
                errorCallback);
    }
}
