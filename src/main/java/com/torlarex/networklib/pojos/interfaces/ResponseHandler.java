package com.torlarex.networklib.pojos.interfaces;

import com.torlarex.networklib.pojos.responses.base.DataResponse;

/**
 * Has the same shape as SuccessCallback but is a separate type; the two are not interchangeable.
 */
public interface ResponseHandler<T extends DataResponse> {

    /**
     * @param successfulResp success response from server
     */
    void handleResponse(T successfulResp);

}
