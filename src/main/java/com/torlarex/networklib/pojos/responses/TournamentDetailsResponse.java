/*
 * A typed DataResponse for TournamentDetailResponse, built from a status code and the details,
 * with null passed explicitly for the superclass headers argument.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.tournaments.TournamentDetailResponse;

public class TournamentDetailsResponse extends DataResponse<TournamentDetailResponse> {
    public TournamentDetailsResponse(int statusCode, TournamentDetailResponse details) {
        super(statusCode, null, details);
    }
}
