/*
 * Posts to a tournament's seen path, built from the tournament id, with no body. The reply, parsed
 * by SimpleStatusRequest, goes to a StringMapResponse handler.
 */
package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class TournamentCollectEarningsRequest extends SimpleStatusRequest {

    public TournamentCollectEarningsRequest(String tournamentId,
                                            ResponseHandler<StringMapResponse> responseHandler,
                                            ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // tournamentId goes into the path without encoding. For id t42 the URL ends in
        // /v3/games/tournaments/t42/seen.
        super(
                Method.POST,
                BackendApi.getInstance().getConfig().getBaseUrl() + String.format("/v3/games/tournaments/%1$s/seen", tournamentId),
                null,
                "TournamentCollectEarnings",
                responseHandler,
                errorResponseCallback
        );
    }

}
