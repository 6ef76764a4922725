/*
 * Posts a body to the level1 contacted path and reports only the status through the handler.
 */
package com.torlarex.networklib.requests;

import com.android.volley.Request;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.NetworkItemsContactedRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class NetworkItemsContactedRequest extends SimpleStatusRequest {
    public NetworkItemsContactedRequest(String socialNetworkName, NetworkItemsContactedRequestBody requestBody, ResponseHandler<StringMapResponse> responseHandler, ErrorResponseCallback<EmptyResponse> errorCallback) {
        // The social network name is passed where other requests pass a fixed class name. Each
        // network therefore gives the request a different name, while the URL stays the same.
        super(Request.Method.POST,
                BackendApi.getInstance().getConfig().getApiBaseUrl() + "/v3/user/level1/contacted",
                requestBody,
                socialNetworkName,
                responseHandler,
                errorCallback
        );
    }
}
