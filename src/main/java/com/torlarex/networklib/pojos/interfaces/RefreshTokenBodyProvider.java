package com.torlarex.networklib.pojos.interfaces;

import com.torlarex.networklib.pojos.requestbodies.RefreshAuthTokenRequestBody;

/**
 * Supplies the body of the request to the refresh auth token endpoint.
 */
public interface RefreshTokenBodyProvider {

    /**
     * Returns a body on each call; the interface itself holds no state.
     */
    RefreshAuthTokenRequestBody createRefreshTokenBody();

}
