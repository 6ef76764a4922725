/*
 * Joins a tournament by sending a POST with no body to the tournament's URL in ticket mode.
 * SimpleStatusRequest processes the reply.
 */
package com.torlarex.networklib.requests;

import com.android.volley.Request.Method;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class TournamentJoinRequest extends SimpleStatusRequest {

    public TournamentJoinRequest(String tournamentId, ResponseHandler<StringMapResponse> responseHandler,
                                 ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The id goes into the path verbatim, before ?mode=ticket, so id t1 gives
        // /v3/games/tournaments/t1?mode=ticket after the base URL.
        super(Method.POST,
                BackendApi.getInstance().getConfig().getBaseUrl() + String.format("/v3/games/tournaments/%1$s?mode=ticket", tournamentId),
                null,
                "TournamentJoin",
                responseHandler,
                errorResponseCallback);
    }
}
