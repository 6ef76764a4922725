/*
 * Wraps a VolleyError together with a parsed error response, so callers can reach both the raw
 * network failure and the typed error body from one exception.
 */
package com.torlarex.networklib.pojos;

import com.android.volley.VolleyError;
import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse;

public class ApiVolleyError extends VolleyError {

    private ErrorCarryingResponse errorResponse;
    private VolleyError volleyError;

    /**
     * The no-argument superclass constructor runs, so the inherited Volley fields stay empty; the
     * original error is reachable only through getVolleyError.
     */
    public <T extends ErrorCarryingResponse> ApiVolleyError(VolleyError volleyError, T errorResponse) {
        this.volleyError = volleyError;
        this.errorResponse = errorResponse;
    }


    // GETTERS

    @SuppressWarnings("unchecked")
    public <T extends ErrorCarryingResponse> T getErrorResponse() {
        // The unchecked cast defers any type mismatch to the caller's assignment, which throws
        // ClassCastException there.
        return (T) errorResponse;
    }

    public VolleyError getVolleyError() {
        return volleyError;
    }

}
