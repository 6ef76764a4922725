/*
 * Posts a two-factor device body to the unauthorize path and reports only the status. The body
 * type it takes is AuthorizeDevice2FARequestBody.
 */
package com.torlarex.networklib.requests;

import com.android.volley.Request;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.AuthorizeDevice2FARequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class UnauthorizeDevice2FARequest extends SimpleStatusRequest {

    public UnauthorizeDevice2FARequest(AuthorizeDevice2FARequestBody requestBody, ResponseHandler<StringMapResponse> responseHandler, ErrorResponseCallback<EmptyResponse> errorCallback) {
        // Apart from the path and the name, this is a plain POST with the given body, handler and
        // error callback.
        super(Request.Method.POST,
                BackendApi.getInstance().getConfig().getApiBaseUrl() + "/v3/authentication/unauthorize",
                requestBody,
                "UnauthorizeDevice2FARequest",
                responseHandler,
                errorCallback);
    }
}
