/*
 * Requests the network size of the caller's own account from a fixed URL. NetworkSizeRequest
 * receives only the URL, tag and callbacks.
 */
package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.NetworkSizeResponse;
import com.torlarex.networklib.requests.base.NetworkSizeRequest;

public class NetworkOwnAccountSizeRequest extends NetworkSizeRequest {

    public NetworkOwnAccountSizeRequest(ResponseHandler<NetworkSizeResponse> responseHandler,
                                        ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // This uses the same base class as NetworkOtherAccountSizeRequest. Only the URL, which
        // carries no account id, and the tag differ.
        super(BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/network/size",
                "NetworkGetSizeOwnAccountRequest",
                responseHandler,
                errorResponseCallback);
    }
}
