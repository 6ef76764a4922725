/*
 * Reports an ad impression with a bodyless GET to the fixed /v3/aiinc path under the configured
 * base URL. SimpleStatusRequest routes the outcome to the handler and error callback.
 */
package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class AdMeSendAdImpressionRequest extends SimpleStatusRequest {

    public AdMeSendAdImpressionRequest(ResponseHandler<StringMapResponse> handler, ErrorResponseCallback<EmptyResponse> errorCallback) {
        // As with the click request, nothing that identifies the ad is added to the URL or the
        // body.
        super(Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/aiinc",
                null,
                AdMeSendAdImpressionRequest.class.getSimpleName(),
                handler,
                errorCallback);
    }
}
