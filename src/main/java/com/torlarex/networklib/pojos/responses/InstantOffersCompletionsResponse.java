/*
 * A typed DataResponse for InstantOffersCompletions; the constructor passes the status code and
 * the completions object to the superclass without headers.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.offerwall.InstantOffersCompletions;

public class InstantOffersCompletionsResponse extends DataResponse<InstantOffersCompletions> {
    public InstantOffersCompletionsResponse(int statusCode, InstantOffersCompletions completions) {
        super(statusCode, completions);
    }
}
