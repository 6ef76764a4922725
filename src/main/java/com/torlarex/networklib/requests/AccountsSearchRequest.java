/*
 * Runs a free-text account search by posting an AccountsSearchRequestBody and decoding the reply
 * as a JSON array of SearchAccount. TypedRequest carries the exchange: parseBody turns the raw
 * body into the list, and createResponse wraps that list with the HTTP status in a
 * SearchAccountsResponse for the handler and success callback. Failures reach the error callback
 * typed with EmptyResponse.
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
import com.torlarex.networklib.pojos.requestbodies.AccountsSearchRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.SearchAccountsResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.account.SearchAccount;

import java.lang.reflect.Type;
import java.util.List;

public class AccountsSearchRequest extends TypedRequest<SearchAccountsResponse, List<SearchAccount>> {

    public AccountsSearchRequest(AccountsSearchRequestBody body,
                                 ResponseHandler<SearchAccountsResponse> handler,
                                 ErrorResponseCallback<EmptyResponse> errorCallback,
                                 SuccessCallback<SearchAccountsResponse> successCallback) {
        super(Request.Method.POST,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/accounts/free-search",
                body,
                null,
                AccountsSearchRequest.class.getSimpleName(),
                handler,
                errorCallback,
                successCallback);
    }

    @Override
    public List<SearchAccount> parseBody(String body) throws JsonParseException {
        Type collectionType = new TypeToken<List<SearchAccount>>(){}.getType();
        // TypeToken keeps the List<SearchAccount> element type for Gson. An empty body gives null
        // rather than an empty list, because Gson returns null for an empty document.
        return (List<SearchAccount>)new Gson().fromJson(body, collectionType);
    }

    @Override
    public SearchAccountsResponse createResponse(NetworkResponse response, List<SearchAccount> body) {
        // Only the status code and the parsed list are kept; the response headers are not carried
        // into the result.
        return new SearchAccountsResponse(response.statusCode, body);
    }
}
