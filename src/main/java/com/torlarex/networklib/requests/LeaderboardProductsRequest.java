/*
 * Fetches the product leaderboards with a bodiless GET carrying a fixed size=21 query and parses
 * the JSON into LeaderboardsResponse. Parsing lives in a public static parseResponse that
 * parseBody delegates to, so the same text can be parsed without a request instance.
 * createResponse keeps the status code and headers.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.LeaderboardsWithHeadersResponse;
import com.torlarex.networklib.requests.base.BodyRequest;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardsResponse;
import com.torlarex.pojolib.deserializers.GsonDeserializationCompleteListenerTypeAdapterFactory;

public class LeaderboardProductsRequest extends BodyRequest<LeaderboardsWithHeadersResponse, LeaderboardsResponse> {

    /**
     * The method and URL helpers are public and static, and the constructor calls them. An outside
     * caller computing them therefore gets exactly what the request uses.
     */
    public static int getHttpMethod() {
        return Method.GET;
    }

    public static String buildUrl() {
        return BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/account/my-profile/leaderboards/products?size=21";
    }

    public LeaderboardProductsRequest(ResponseHandler<LeaderboardsWithHeadersResponse> responseHandler,
                                      ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        super(
                getHttpMethod(),
                buildUrl(),
                null,
                null,
                "LeaderboardProductsGetRequest",
                false,
                responseHandler,
                errorResponseCallback
        );
    }

    @Override
    public LeaderboardsResponse parseBody(String responseBody) throws JsonParseException {
        return parseResponse(responseBody);
    }

    @Override
    public LeaderboardsWithHeadersResponse createResponse(NetworkResponse response, LeaderboardsResponse body) {
        return new LeaderboardsWithHeadersResponse(response.statusCode, response.headers, body);
    }

    public static LeaderboardsResponse parseResponse(String responseBody) throws JsonParseException {
        // A new GsonBuilder is made on each call with
        // GsonDeserializationCompleteListenerTypeAdapterFactory registered. Gson offers every type
        // it resolves while reading LeaderboardsResponse to that factory before its built-in
        // adapters. Invalid JSON surfaces as JsonParseException.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new GsonDeserializationCompleteListenerTypeAdapterFactory());
        Gson gson = gsonBuilder.create();
        return gson.fromJson(responseBody, LeaderboardsResponse.class);
    }
}
