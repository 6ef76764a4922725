/*
 * Fetches tournament ticket info with a GET and parses it into TicketsInfo, the same type
 * TournamentAddTicketRequest returns, so both feed TicketsInfoResponse.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request.Method;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.TicketsInfoResponse;
import com.torlarex.networklib.requests.base.BodyRequest;
import com.torlarex.pojolib.backendapi.tournaments.TicketsInfo;

import org.json.JSONException;

public class TournamentsGetTicketsRequest extends BodyRequest<TicketsInfoResponse, TicketsInfo> {

    public TournamentsGetTicketsRequest(ResponseHandler<TicketsInfoResponse> responseHandler,
                                        ErrorResponseCallback<EmptyResponse> errorResponseCallback, boolean fromAppLaunch) {
        // This is the only request in these files that calls the nine-argument BodyRequest
        // constructor. It forwards the caller's fromAppLaunch flag as the last argument.
        super(Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/games/tournaments/tickets",
                null,
                null,
                "TournamentsGetTickets",
                false,
                responseHandler,
                errorResponseCallback,
                fromAppLaunch);
    }

    @Override
    public TicketsInfo parseBody(String responseBody) throws JsonParseException, JSONException {
        // An empty body yields a null TicketsInfo, which is passed on unchanged to createResponse.
        return new Gson().fromJson(responseBody, TicketsInfo.class);
    }

    @Override
    public TicketsInfoResponse createResponse(NetworkResponse networkResponse, TicketsInfo body) {
        return new TicketsInfoResponse(networkResponse.statusCode,
                body);
    }

}
