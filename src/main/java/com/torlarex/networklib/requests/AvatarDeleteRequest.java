/*
 * Issues a DELETE with no request body on the user avatar endpoint and leaves all status and error
 * handling to SimpleStatusRequest.
 */
package com.torlarex.networklib.requests;

import com.android.volley.Request.Method;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class AvatarDeleteRequest extends SimpleStatusRequest {

    public AvatarDeleteRequest(ResponseHandler<StringMapResponse> responseHandler,
                               ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The body is null because this DELETE carries no payload. Only the base URL, read from
        // BackendApi when the constructor runs, can vary in the address.
        super(Method.DELETE,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/avatar/user",
                null,
                "AvatarDeleteRequest",
                responseHandler,
                errorResponseCallback

        );
    }
}
