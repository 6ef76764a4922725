/*
 * Fetches a tournament's leaderboard details with a GET and parses the reply into
 * TournamentDetailResponse, which createResponse wraps with the status for the response handler.
 * It builds on BodyRequest and overrides only the two parsing steps.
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
import com.torlarex.networklib.pojos.responses.TournamentDetailsResponse;
import com.torlarex.networklib.requests.base.BodyRequest;
import com.torlarex.pojolib.backendapi.tournaments.TournamentDetailResponse;

public class TournamentLeaderboardRequest extends BodyRequest<TournamentDetailsResponse, TournamentDetailResponse> {

    public TournamentLeaderboardRequest(String tournamentId, ResponseHandler<TournamentDetailsResponse> responseHandler,
                                        ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The counts leaders=4 and rest=11 are fixed in the query string, and only the tournament
        // id varies, inserted without encoding. For example, id t1 gives
        // leaderboard/?tournamentId=t1&leaders=4&rest=11.
        super(Request.Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + String.format("/v3/games/tournaments/leaderboard/?tournamentId=%1$s&leaders=4&rest=11", tournamentId),
                null,
                null,
                "TournamentGetLeaderboard",
                false,
                responseHandler,
                errorResponseCallback);
    }

    @Override
    public TournamentDetailResponse parseBody(String responseBody) throws JsonParseException {
        // Gson maps JSON fields by name. An empty body gives null, which is passed on to
        // createResponse.
        return new Gson().fromJson(responseBody, TournamentDetailResponse.class);
    }

    @Override
    public TournamentDetailsResponse createResponse(NetworkResponse networkResponse, TournamentDetailResponse parsedBody) {
        return new TournamentDetailsResponse(networkResponse.statusCode,
                parsedBody);
    }
}
