/*
 * Pairs a LeaderboardsResponse payload with the status code and header map, forwarding all three
 * to the DataResponse constructor that takes headers.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardsResponse;

import java.util.Map;

public class LeaderboardsWithHeadersResponse extends DataResponse<LeaderboardsResponse> {
    public LeaderboardsWithHeadersResponse(int statusCode, Map<String, String> headers, LeaderboardsResponse data) {
        super(statusCode, headers, data);
    }
}
