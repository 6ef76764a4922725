/*
 * Lists tournaments of a given type with a GET and parses the JSON array into an ArrayList of
 * TournamentWrapper. The caller supplies the tag rather than it being fixed, and createResponse
 * keeps the response headers as well as the status.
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
import com.torlarex.networklib.pojos.responses.TournamentWrappersResponse;
import com.torlarex.networklib.requests.base.BodyRequest;
import com.torlarex.pojolib.backendapi.tournaments.TournamentWrapper;

import java.util.ArrayList;

public class TournamentsListRequest extends BodyRequest<TournamentWrappersResponse, ArrayList<TournamentWrapper>> {

    public TournamentsListRequest(String type, String tag, ResponseHandler<TournamentWrappersResponse> responseHandler,
                                  ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The history window is fixed at 30 days. Type active gives
        // list?type=active&historyLengthDays=30, with the type inserted without encoding.
        super(Request.Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + String.format("/v3/games/tournaments/list?type=%1$s&historyLengthDays=%2$s", type, 30),
                null,
                null,
                tag,
                false,
                responseHandler,
                errorResponseCallback);
    }

    @Override
    public ArrayList<TournamentWrapper> parseBody(String responseBody) throws JsonParseException {
        // The TypeToken keeps the ArrayList element type, so Gson builds TournamentWrapper objects
        // rather than maps.
        java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<ArrayList<TournamentWrapper>>() {
        }.getType();
        return new Gson().fromJson(responseBody, type);
    }

    @Override
    public TournamentWrappersResponse createResponse(NetworkResponse networkResponse, ArrayList<TournamentWrapper> body) {
        return new TournamentWrappersResponse(networkResponse.statusCode,
                networkResponse.headers,
                body);
    }
}
