/*
 * Posts an AuthorizeDevice2FARequestBody to the authorize endpoint under the configured base URL.
 * The reply, parsed by SimpleStatusRequest, goes to a StringMapResponse handler, and errors go to
 * the EmptyResponse callback.
 */
package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.AuthorizeDevice2FARequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class AuthorizeDevice2FARequest extends SimpleStatusRequest {

    public AuthorizeDevice2FARequest(AuthorizeDevice2FARequestBody body,
                                     ResponseHandler<StringMapResponse> responseHandler,
                                     ErrorResponseCallback<EmptyResponse> errorCallback) {
        // Method, path and name are fixed, so only the body and the two callbacks vary per call.
        // The URL is read from BackendApi once, when the request is built.
        super(
                Method.POST,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/authentication/authorize",
                body,
                "AuthorizeDevice2FARequest",
                responseHandler,
                errorCallback
        );
    }
}
