/*
 * Sends the caller's contacts body as a POST to the account address-book endpoint and passes the
 * outcome to the given handlers. SimpleStatusRequest does all of the reply and error handling.
 */
package com.torlarex.networklib.requests;

import com.android.volley.Request.Method;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.AutoPopulateContactsRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class AutoPopulateContactsRequest extends SimpleStatusRequest {

    public AutoPopulateContactsRequest(AutoPopulateContactsRequestBody requestBody, ResponseHandler<StringMapResponse> responseHandler,
                                       ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The base URL is read from the BackendApi singleton when this constructor runs, so its
        // config must be set before the request is built. Changing the config later does not
        // change an existing request. The tag string here is the label the base class receives for
        // this request.
        super(Method.POST,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/account/addressbook",
                requestBody,
                "AutoPopulateUploadContactsRequest",
                responseHandler,
                errorResponseCallback);
    }
}
