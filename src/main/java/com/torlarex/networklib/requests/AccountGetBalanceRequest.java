/*
 * Fetches one account's balance with a GET and wraps the parsed AccountBalance, together with the
 * HTTP status code, in an AccountBalanceResponse. The request has no body and no success callback.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.AccountBalanceResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.account.AccountBalance;

public class AccountGetBalanceRequest extends TypedRequest<AccountBalanceResponse, AccountBalance> {

    public AccountGetBalanceRequest(String accountId, ResponseHandler<AccountBalanceResponse> responseHandler, ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The account id goes into the path as given: for "abc" the URL ends in
        // "/v3/account/abc/balance", and a null id becomes the text "null".
        super(Request.Method.GET,
                BackendApi.getInstance().getConfig().getApiBaseUrl() + String.format("/v3/account/%1$s/balance", accountId),
                null,
                null,
                "AccountGetBalanceRequest",
                responseHandler,
                errorResponseCallback,
                null);
    }

    @Override
    public AccountBalance parseBody(String jsonBody) throws JsonParseException {
        // Gson returns null for a null body and throws JsonSyntaxException on malformed JSON.
        return new Gson().fromJson(jsonBody, AccountBalance.class);
    }

    @Override
    public AccountBalanceResponse createResponse(NetworkResponse networkResponse, AccountBalance parsedBody) {
        return new AccountBalanceResponse(networkResponse.statusCode, parsedBody);
    }
}
