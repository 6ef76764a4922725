/*
 * Carries a status code, headers and an ArrayList of TournamentWrapper; the parameter type is
 * ArrayList rather than List, so callers must pass that concrete class.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.tournaments.TournamentWrapper;

import java.util.ArrayList;
import java.util.Map;

public class TournamentWrappersResponse extends DataResponse<ArrayList<TournamentWrapper>> {
    public TournamentWrappersResponse(int statusCode, Map<String, String> headers, ArrayList<TournamentWrapper> wrappers) {
        super(statusCode, headers, wrappers);
    }
}
