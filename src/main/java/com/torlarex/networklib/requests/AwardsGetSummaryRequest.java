/*
 * Fetches an award summary for an account with a GET on the category path with no category
 * segment. It wraps the parsed AwardsSummaryResponse, with the status code, in an
 * AwardsSummaryResult.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.AwardsSummaryResult;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.requests.base.BodyRequest;
import com.torlarex.pojolib.backendapi.awards.AwardsSummaryResponse;

public class AwardsGetSummaryRequest extends BodyRequest<AwardsSummaryResult, AwardsSummaryResponse> {

    public AwardsGetSummaryRequest(String accountId, ResponseHandler<AwardsSummaryResult> responseHandler, ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // Built by plain concatenation: account "7" gives "/v3/award/category?accountId=7", the
        // same path that AwardsGetCategoryRequest extends with a category segment.
        super(Request.Method.GET,
                BackendApi.getInstance().getConfig().getApiBaseUrl() + "/v3/award/category?accountId=" + accountId,
                null,
                null,
                "AwardsGetSummaryRequest",
                false,
                responseHandler,
                errorResponseCallback);
    }

    @Override
    public AwardsSummaryResponse parseBody(String jsonBody) throws JsonParseException {
        return new Gson().fromJson(jsonBody, AwardsSummaryResponse.class);
    }

    @Override
    public AwardsSummaryResult createResponse(NetworkResponse networkResponse, AwardsSummaryResponse parsedBody) {
        // Only the status code and the parsed body are kept; the response headers are not passed
        // on.
        return new AwardsSummaryResult(networkResponse.statusCode, parsedBody);
    }
}
