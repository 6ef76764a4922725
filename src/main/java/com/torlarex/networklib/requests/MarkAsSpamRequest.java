/*
 * Reports spam by posting the caller's MarkAsSpamRequestBody to the spam-report endpoint.
 * SimpleStatusRequest processes the reply and hands the result to the handler or the error
 * callback.
 */
package com.torlarex.networklib.requests;

import com.android.volley.Request.Method;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.MarkAsSpamRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class MarkAsSpamRequest extends SimpleStatusRequest {


    public MarkAsSpamRequest(MarkAsSpamRequestBody requestBody,
                             ResponseHandler<StringMapResponse> responseHandler,
                             ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The body is handed to the base class as given. The base URL is read from BackendApi when
        // the constructor runs.
        super(Method.POST,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/spam-report/report",
                requestBody,
                "MarkAsSpamRequest",
                responseHandler,
                errorResponseCallback);
    }
}
