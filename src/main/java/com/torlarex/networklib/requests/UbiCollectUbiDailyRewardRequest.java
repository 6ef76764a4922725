/*
 * Sends a PUT with no body to the collectable earnings collect path, reports only the status, and
 * turns off retries on server errors.
 */
package com.torlarex.networklib.requests;

import com.android.volley.Request;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class UbiCollectUbiDailyRewardRequest extends SimpleStatusRequest {

    public UbiCollectUbiDailyRewardRequest(ResponseHandler<StringMapResponse> responseHandler, ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        super(
                Request.Method.PUT,
                BackendApi.getInstance().getConfig().getApiBaseUrl() + "/v3/earnings/collectable/collect",
                null, // body
                "UbiCollectUbiDailyReward",
                responseHandler,
                errorResponseCallback
        );
        // Called after the base setup. With this set to false, Volley does not retry the PUT when
        // the server replies with a 5xx error; other retry cases are not affected.
        setShouldRetryServerErrors(false);
    }
}
