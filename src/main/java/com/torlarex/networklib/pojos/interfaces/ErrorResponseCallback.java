package com.torlarex.networklib.pojos.interfaces;

import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse;

/**
 * Receives error responses.
 *
 * @param <T> the error response
 */
public interface ErrorResponseCallback<T extends ErrorCarryingResponse> {

    /**
     * @param response error response
     * @param eTag the ETag of the response
     */
    void onErrorResponse(T response, String eTag);

}
