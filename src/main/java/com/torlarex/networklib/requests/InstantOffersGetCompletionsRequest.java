/*
 * Fetches offerwall completion statistics from the callbacks/stat endpoint with a bodyless GET and
 * decodes the reply into InstantOffersCompletions. parseBody first logs the raw body through
 * NetworkManager at verbose level, then lets Gson map it. createResponse wraps the result with the
 * status code for the handler. The request name comes from the static getRequestName, which other
 * code can call without an instance.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.NetworkManager;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.InstantOffersCompletionsResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.offerwall.InstantOffersCompletions;
import com.torlarex.pojolib.logging.LogLevel;

public class InstantOffersGetCompletionsRequest extends TypedRequest<InstantOffersCompletionsResponse, InstantOffersCompletions> {

    public InstantOffersGetCompletionsRequest(
                                  ResponseHandler<InstantOffersCompletionsResponse> responseHandler,
                                  ErrorResponseCallback<EmptyResponse> errorCallback) {
        // getRequestName is static because nothing that uses this instance can run inside the
        // arguments of super(...).
        super(Method.GET,
              BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/offerwall/callbacks/stat",
              null,
              null,
              getRequestName(),
              responseHandler,
              errorCallback,
              null);
    }

    @Override
    public InstantOffersCompletions parseBody(String responseBody) throws JsonParseException {
        // Every response body is logged in full before it is parsed, including bodies that then
        // fail to parse.
        NetworkManager.getInstance().logMessage(LogLevel.V, "InstantOffersGetCompletionsRequest", responseBody);
        // Gson fills only the fields whose JSON names match, and an empty body returns null.
        return new Gson().fromJson(responseBody, InstantOffersCompletions.class);
    }

    @Override
    public InstantOffersCompletionsResponse createResponse(NetworkResponse response, InstantOffersCompletions body) {
        return new InstantOffersCompletionsResponse(response.statusCode, body);
    }

    public static String getRequestName() {
        return InstantOffersGetCompletionsRequest.class.getSimpleName();
    }
}
