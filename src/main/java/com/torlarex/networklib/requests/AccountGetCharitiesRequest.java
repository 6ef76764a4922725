/*
 * Fetches charity data with a GET on a fixed path. parseBody reads the JSON into UserLogCharities,
 * and createResponse wraps it with the status code. No id appears in the URL, so every call uses
 * the same address.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.UserLogCharitiesResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.userlog.UserLogCharities;

public class AccountGetCharitiesRequest extends TypedRequest<UserLogCharitiesResponse, UserLogCharities> {

    public AccountGetCharitiesRequest(ResponseHandler<UserLogCharitiesResponse> responseHandler, ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The URL is built once here from the BackendApi singleton, so a later change to the base
        // URL does not affect a request that is already built.
        super(Request.Method.GET,
                BackendApi.getInstance().getConfig().getApiBaseUrl() + "/v3/account/charities",
                null,
                null,
                "AccountGetCharitiesRequest",
                responseHandler,
                errorResponseCallback,
                null);
    }

    @Override
    public UserLogCharities parseBody(String jsonBody) throws JsonParseException {
        // Fields missing from the JSON keep their default values in the result object.
        return new Gson().fromJson(jsonBody, UserLogCharities.class);
    }

    @Override
    public UserLogCharitiesResponse createResponse(NetworkResponse networkResponse, UserLogCharities parsedBody) {
        return new UserLogCharitiesResponse(networkResponse.statusCode, parsedBody);
    }
}
