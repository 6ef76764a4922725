/*
 * Posts an analytics event payload, carried as a StringRequestBody, to a fixed path under the
 * configured base URL. It hands the reply, read by the inherited SimpleStatusRequest logic, to a
 * StringMapResponse handler.
 */
package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.StringRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class AnalyticsEventsRequest extends SimpleStatusRequest {

    public AnalyticsEventsRequest(StringRequestBody body,
                                  ResponseHandler<StringMapResponse> responseHandler,
                                  ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The body object goes to the base class unchanged. The URL is built once, at
        // construction.
        super(
                Method.POST,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/info/ce",
                body,
                "AnalyticsSendEventsRequest",
                responseHandler,
                errorResponseCallback
        );
    }
}
