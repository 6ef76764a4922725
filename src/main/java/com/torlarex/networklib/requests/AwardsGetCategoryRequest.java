/*
 * Loads the awards of one category for an account with a GET and wraps the parsed
 * AwardsCategoryResponse, with the status code, in an AwardsCategoryResult. The names are crossed:
 * the library object is called a response, while the wrapper returned to the handler is called a
 * result.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.AwardsCategoryResult;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.requests.base.BodyRequest;
import com.torlarex.pojolib.backendapi.awards.AwardsCategoryResponse;

public class AwardsGetCategoryRequest extends BodyRequest<AwardsCategoryResult, AwardsCategoryResponse> {

    public AwardsGetCategoryRequest(String accountId, String category, ResponseHandler<AwardsCategoryResult> responseHandler, ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The category goes into the path and the account id into the query. Category "x" and
        // account "7" give "/v3/award/category/x?accountId=7", and both values are inserted
        // verbatim.
        super(Request.Method.GET,
                BackendApi.getInstance().getConfig().getApiBaseUrl() + String.format("/v3/award/category/%1$s?accountId=%2$s", category, accountId),
                null,
                null,
                "AwardsGetCategoryRequest",
                false,
                responseHandler,
                errorResponseCallback);
    }

    @Override
    public AwardsCategoryResponse parseBody(String jsonBody) throws JsonParseException {
        // Gson maps the JSON object onto AwardsCategoryResponse; malformed text raises
        // JsonSyntaxException.
        return new Gson().fromJson(jsonBody, AwardsCategoryResponse.class);
    }

    @Override
    public AwardsCategoryResult createResponse(NetworkResponse networkResponse, AwardsCategoryResponse parsedBody) {
        return new AwardsCategoryResult(networkResponse.statusCode, parsedBody);
    }
}
