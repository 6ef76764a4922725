/*
 * Sends general user feedback by posting FeedbackRequestBody to the feedback2 endpoint.
 * SimpleStatusRequest passes the result to the handler, error callback and success callback.
 */
package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.requestbodies.feedback.FeedbackRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class FeedbackSendRequest extends SimpleStatusRequest {

    public FeedbackSendRequest(FeedbackRequestBody body,
                            ResponseHandler<StringMapResponse> handler,
                            ErrorResponseCallback<EmptyResponse> errorCallback,
                            SuccessCallback<StringMapResponse> successCallback) {
        // Unlike the call quality variant, the URL takes no account id, and the request name is
        // derived from the class name.
        super(Method.POST,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/feedback/feedback2",
                body,
                FeedbackSendRequest.class.getSimpleName(),
                handler,
                errorCallback,
                successCallback);
    }
}
