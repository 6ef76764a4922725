/*
 * Requests the network size of another account, identified by its public id. NetworkSizeRequest
 * takes only the URL, tag and callbacks from here.
 */
package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.NetworkSizeResponse;
import com.torlarex.networklib.requests.base.NetworkSizeRequest;

public class NetworkOtherAccountSizeRequest extends NetworkSizeRequest {

    public NetworkOtherAccountSizeRequest(String publicId, ResponseHandler<NetworkSizeResponse> responseHandler,
                                          ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The public id goes into the path verbatim, so p1 gives /v3/network/p1/size after the
        // base URL, and a null id becomes the text null.
        super(BackendApi.getInstance().getConfig().getBaseUrl() + String.format("/v3/network/%1$s/size", publicId),
                "NetworkGetSizeOtherAccountRequest",
                responseHandler,
                errorResponseCallback);
    }
}
