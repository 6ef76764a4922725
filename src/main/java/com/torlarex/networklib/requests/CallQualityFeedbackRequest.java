/*
 * Posts call quality feedback for one account, placing the account id in the URL path and sending
 * FeedbackCQFRequestBody as the body. SimpleStatusRequest delivers the outcome to the handler,
 * error callback and success callback.
 */
package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.requestbodies.feedback.FeedbackCQFRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class CallQualityFeedbackRequest extends SimpleStatusRequest {

    public CallQualityFeedbackRequest(FeedbackCQFRequestBody body,
                                      String accountId,
                                      ResponseHandler<StringMapResponse> handler,
                                      ErrorResponseCallback<EmptyResponse> errorCallback,
                                      SuccessCallback<StringMapResponse> successCallback) {
        // String.format inserts the account id as given, so a null id yields the literal segment
        // null, as in .../accounts/null/call-quality-feedback2. The request name is a fixed string
        // rather than the class's simple name, so renaming the class leaves it unchanged.
        super(Method.POST,
                BackendApi.getInstance().getConfig().getBaseUrl() + String.format("/v3/feedback/accounts/%1$s/call-quality-feedback2", accountId),
                body,
                "FeedbackSendCQFRequest",
                handler,
                errorCallback,
                successCallback);
    }
}
