/*
 * Sends a POST with the given body to the profile fetch path under the configured API base URL and
 * turns the reply into a UserProfilesResponse. parseBody reads the JSON text as a list of
 * UserProfile values typed by PhoneNumber, and createResponse pairs that list with the HTTP status
 * code. Unlike most requests here, it passes a success callback through to the base class.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.requestbodies.AccountFetchProfilesRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.UserProfilesResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.PhoneNumber;
import com.torlarex.pojolib.backendapi.account.UserProfile;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Fetch profile request
 */
public class AccountFetchProfilesRequest extends TypedRequest<UserProfilesResponse, List<UserProfile<PhoneNumber>>> {

    /**
     * The base URL is read from the BackendApi singleton when the request is built, so its config
     * must be set before this constructor runs.
     */
    public AccountFetchProfilesRequest(AccountFetchProfilesRequestBody requestBody, ResponseHandler<UserProfilesResponse> responseHandler, ErrorResponseCallback<EmptyResponse> errorResponseCallback, SuccessCallback<UserProfilesResponse> successCallback) {
        super(Request.Method.POST,
                BackendApi.getInstance().getConfig().getApiBaseUrl() + "/v3/account/profile/fetch",
                requestBody,
                null,
                "AccountFetchProfilesRequest",
                responseHandler,
                errorResponseCallback,
                successCallback);
    }

    @Override
    public List<UserProfile<PhoneNumber>> parseBody(String jsonBody) throws JsonParseException {

        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds UserProfile
        // elements; with a plain List.class the element type would be lost. Malformed JSON throws
        // JsonSyntaxException, a kind of JsonParseException.
        Type listType = new TypeToken<List<UserProfile<PhoneNumber>>>() {
        }.getType();
        return new Gson().fromJson(jsonBody, listType);
    }

    @Override
    public UserProfilesResponse createResponse(NetworkResponse networkResponse, List<UserProfile<PhoneNumber>> parsedBody) {
        return new UserProfilesResponse(networkResponse.statusCode, parsedBody);
    }

}
