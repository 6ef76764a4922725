/*
 * Sends a DELETE with no body to the network delta endpoint and leaves all status handling to
 * SimpleStatusRequest.
 */
package com.torlarex.networklib.requests;

import com.android.volley.Request.Method;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class NetworkDeleteDeltaRequest extends SimpleStatusRequest {

    public NetworkDeleteDeltaRequest(ResponseHandler<StringMapResponse> responseHandler,
                                     ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // This uses the longer SimpleStatusRequest constructor, passing null as the extra trailing
        // argument that the other status requests here leave out.
        super(Method.DELETE,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/network/delta",
                null,
                "NetworkDeleteDeltaRequest",
                responseHandler,
                errorResponseCallback,
                null);
    }
}
