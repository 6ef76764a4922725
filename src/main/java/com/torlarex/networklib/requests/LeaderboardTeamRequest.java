/*
 * Fetches the team leaderboards with a bodiless GET and turns the JSON into LeaderboardsResponse
 * through a public static parseResponse that parseBody delegates to. The reply keeps the status
 * code and headers. Method and URL come from public static helpers that the constructor also uses,
 * so outside code can reproduce the call.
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

public class LeaderboardTeamRequest extends BodyRequest<LeaderboardsWithHeadersResponse, LeaderboardsResponse> {

    public static int getHttpMethod() {
        return Method.GET;
    }

    public static String buildUrl() {
        // Unlike the personal and products URLs, this one carries no size query parameter.
        return BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/account/my-profile/leaderboards/team";
    }

    public LeaderboardTeamRequest(ResponseHandler<LeaderboardsWithHeadersResponse> responseHandler,
                                  ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        super(
                getHttpMethod(),
                buildUrl(),
                null,
                null,
                "LeaderboardTeamGetRequest",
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
        // Headers travel with the body, unlike the status-only responses of the shop requests.
        return new LeaderboardsWithHeadersResponse(response.statusCode, response.headers, body);
    }

    public static LeaderboardsResponse parseResponse(String responseBody) throws JsonParseException {
        // Same steps as LeaderboardProductsRequest.parseResponse: a fresh GsonBuilder with
        // GsonDeserializationCompleteListenerTypeAdapterFactory registered. The two copies are
        // separate, so editing one does not change the other.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new GsonDeserializationCompleteListenerTypeAdapterFactory());
        Gson gson = gsonBuilder.create();
        return gson.fromJson(responseBody, LeaderboardsResponse.class);
    }
}
