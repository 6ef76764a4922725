/*
 * Posts a user profile payload as a StringRequestBody to a fixed analytics path under the
 * configured base URL. It reuses SimpleStatusRequest for sending and for turning the reply into a
 * StringMapResponse.
 */
package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.StringRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class AnalyticsUserProfileRequest extends SimpleStatusRequest {

    public AnalyticsUserProfileRequest(StringRequestBody body,
                                       ResponseHandler<StringMapResponse> responseHandler,
                                       ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // Differs from AnalyticsEventsRequest only in the path and in the name string passed to
        // the base class.
        super(
                Method.POST,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/info/ppe",
                body,
                "AnalyticsSendUserProfileRequest",
                responseHandler,
                errorResponseCallback
        );
    }
}
