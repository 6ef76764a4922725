/*
 * Fetches the personal leaderboards with a bodiless GET and parses the JSON into
 * LeaderboardsResponse. The parse uses Gson with
 * GsonDeserializationCompleteListenerTypeAdapterFactory registered, and the response keeps both
 * status code and headers. Method and URL are public static helpers, so outside code can reproduce
 * the same call.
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

public class LeaderboardPersonalRequest extends BodyRequest<LeaderboardsWithHeadersResponse, LeaderboardsResponse> {

    public static int getHttpMethod() {
        return Method.GET;
    }

    public static String buildUrl() {
        // The size=11 query value is fixed here, and callers cannot change it.
        return BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/account/my-profile/leaderboards/personal?size=11";
    }

    public LeaderboardPersonalRequest(ResponseHandler<LeaderboardsWithHeadersResponse> responseHandler,
                                      ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // Passes false where CountryListRequest, ShopDetailsRequest and ShopsByCountryRequest pass
        // true for the same constructor position.
        super(
                getHttpMethod(),
                buildUrl(),
                null,
                null,
                "LeaderboardPersonalGetRequest",
                false,
                responseHandler,
                errorResponseCallback
        );
    }

    @Override
    public LeaderboardsResponse parseBody(String responseBody) throws JsonParseException {
        // Builds the same Gson setup as the static parseResponse in the products and team
        // requests, but inline. A change to that setup has to be repeated in all three places.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new GsonDeserializationCompleteListenerTypeAdapterFactory());
        Gson gson = gsonBuilder.create();
        return gson.fromJson(responseBody, LeaderboardsResponse.class);
    }

    @Override
    public LeaderboardsWithHeadersResponse createResponse(NetworkResponse response, LeaderboardsResponse body) {
        return new LeaderboardsWithHeadersResponse(response.statusCode, response.headers, body);
    }
}
