/*
 * Registers an ad click by sending a bodyless GET to a fixed click-register path ending in MADME.
 * SimpleStatusRequest routes the status result to the handler and error callback.
 */
package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class AdMeSendAdClickRequest extends SimpleStatusRequest {

    public AdMeSendAdClickRequest(ResponseHandler<StringMapResponse> handler, ErrorResponseCallback<EmptyResponse> errorCallback) {
        // The path carries no per-ad identifier and there is no body, so every instance hits
        // exactly the same URL.
        super(Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/ads/desktop/click/register/MADME",
                null,
                AdMeSendAdClickRequest.class.getSimpleName(),
                handler,
                errorCallback);
    }
}
