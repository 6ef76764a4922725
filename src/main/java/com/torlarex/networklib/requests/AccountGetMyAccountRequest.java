/*
 * Loads the account profile at /v3/account/my-profile with a GET and turns the JSON into
 * ExtendedAccount<UserProfile<PhoneNumber>>. Unlike the TypedRequest-based requests, it extends
 * BodyRequest, whose constructor takes an extra boolean, passed here as false. parseBody produces
 * the typed account object, and createResponse pairs it with the HTTP status code in an
 * ExtendedAccountResponse.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.ExtendedAccountResponse;
import com.torlarex.networklib.requests.base.BodyRequest;
import com.torlarex.pojolib.backendapi.PhoneNumber;
import com.torlarex.pojolib.backendapi.account.ExtendedAccount;
import com.torlarex.pojolib.backendapi.account.UserProfile;

import java.lang.reflect.Type;

public class AccountGetMyAccountRequest extends BodyRequest<ExtendedAccountResponse,
                                                               ExtendedAccount<UserProfile<PhoneNumber>>>  {

    /**
     * @brief Constructor
     *
     * @param handler for receiving responses from the backend
     * @param errorResponseCallback for receiving errors from the backend
     */
    public AccountGetMyAccountRequest(final ResponseHandler<ExtendedAccountResponse> handler,
                                      final ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        super(Method.GET,
                String.format("%1$s/v3/account/my-profile", BackendApi.getInstance().getConfig().getBaseUrl()),
                null,
                null,
                "AccountGetMyAccountRequest",
                false,
                handler,
                errorResponseCallback);
    }

    @Override
    public ExtendedAccount<UserProfile<PhoneNumber>> parseBody(String body) throws JsonParseException
    {
        // Two levels of generics are nested here, so the TypeToken is what lets Gson build
        // UserProfile and PhoneNumber objects rather than untyped maps.
        Type extendedAccountType = new TypeToken<ExtendedAccount<UserProfile<PhoneNumber>>>() {}.getType();
        // Malformed JSON leaves this method with a JsonSyntaxException instead of a result.
        return new Gson().fromJson(body, extendedAccountType);
    }

    @Override
    public ExtendedAccountResponse createResponse(NetworkResponse networkResponse, ExtendedAccount<UserProfile<PhoneNumber>> parsedResponse)
    {
        // Headers are not part of this response type; only the status code is read from
        // networkResponse.
        return new ExtendedAccountResponse(networkResponse.statusCode, parsedResponse);
    }

}
