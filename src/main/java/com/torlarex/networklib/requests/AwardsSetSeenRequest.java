/*
 * Sends a PUT with no body to a path that carries a category and a last viewed id, and reports
 * only the status outcome to the handler.
 */
package com.torlarex.networklib.requests;

import com.android.volley.Request;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class AwardsSetSeenRequest extends SimpleStatusRequest {

    public AwardsSetSeenRequest(String category, String lastViewedId, ResponseHandler<StringMapResponse> responseHandler, ErrorResponseCallback<EmptyResponse> errorCallback) {
        // For category "x" and id "5" the path is "/v3/award/category/x/5".
        super(Request.Method.PUT,
                BackendApi.getInstance().getConfig().getApiBaseUrl() + String.format("/v3/award/category/%1$s/%2$s", category, lastViewedId),
                null,
                "AwardsSetSeenRequest",
                responseHandler,
                errorCallback
        );
    }
}
