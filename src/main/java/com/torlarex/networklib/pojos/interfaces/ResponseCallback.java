package com.torlarex.networklib.pojos.interfaces;

import com.torlarex.networklib.pojos.responses.SignInErrorResponse;
import com.torlarex.networklib.pojos.responses.StringResponse;

/**
 * Receives the success and the error response through one method, not through separate success and
 * error callbacks.
 */
public interface ResponseCallback {

    /**
     * Handles a response from the server
     * @param stringResponse string response from server
     * @param errorResponse error response
     */
    void onResponse(StringResponse stringResponse, SignInErrorResponse errorResponse);

}
