/*
 * Fetches the account's full roster with a GET to /v3/account/roster/get-full-roster under the
 * configured base URL and turns the reply into a typed response. parseBody converts the JSON text
 * into a list of UserProfile<PhoneNumber>. createResponse packs that list, the HTTP status code
 * and the response headers into a UserProfilesWithHeadersResponse. Both overrides fill in hooks
 * that TypedRequest declares for its parsing step.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.UserProfilesWithHeadersResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.PhoneNumber;
import com.torlarex.pojolib.backendapi.account.UserProfile;

import java.lang.reflect.Type;
import java.util.List;

public class AccountGetFullRosterRequest extends TypedRequest<UserProfilesWithHeadersResponse,
        List<UserProfile<PhoneNumber>>> {

    /**
     * @brief Constructor
     *
     * @param handler for receiving responses from the backend
     * @param errorResponseCallback for receiving errors from the backend
     * @param responseSuccessCallback for receiving success notifications from the backend
     */
    public AccountGetFullRosterRequest(final ResponseHandler<UserProfilesWithHeadersResponse> handler,
                                       final ErrorResponseCallback<EmptyResponse> errorResponseCallback,
                                       final SuccessCallback<UserProfilesWithHeadersResponse> responseSuccessCallback) {
        // The base URL is read from the BackendApi singleton when the request is constructed, so a
        // later config change affects only requests built afterwards; the two nulls fill
        // TypedRequest parameters.
        super(Method.GET,
                String.format("%1$s/v3/account/roster/get-full-roster", BackendApi.getInstance().getConfig().getBaseUrl()),
                null,
                null,
                "AccountGetFullRosterRequest",
                handler,
                errorResponseCallback,
                responseSuccessCallback);
    }

    @Override
    public List<UserProfile<PhoneNumber>> parseBody(String body) throws JsonParseException {
        // The anonymous TypeToken subclass keeps the full generic type
        // List<UserProfile<PhoneNumber>>, which a class literal would lose to erasure, so Gson
        // builds PhoneNumber objects inside each profile instead of untyped maps.
        Type listType = new TypeToken<List<UserProfile<PhoneNumber>>>() {}.getType();

        // A fresh Gson is built per call; malformed JSON raises JsonSyntaxException, a
        // JsonParseException subclass, and a JSON null body yields null rather than an empty list.
        return new Gson().fromJson(body, listType);
    }

    @Override public UserProfilesWithHeadersResponse createResponse(NetworkResponse networkResponse,
                                                                  List<UserProfile<PhoneNumber>> parsedResponse) {
        // Unlike several of the other requests, the response headers are kept next to the status
        // code.
        return new UserProfilesWithHeadersResponse(networkResponse.statusCode, networkResponse.headers,
                parsedResponse);
    }

}
