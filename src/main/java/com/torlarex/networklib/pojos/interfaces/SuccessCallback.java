package com.torlarex.networklib.pojos.interfaces;

import com.torlarex.networklib.pojos.responses.base.DataResponse;

/**
 * Has the same shape as ResponseHandler but is a separate type; the two are not interchangeable.
 */
public interface SuccessCallback<T extends DataResponse> {

    /**
     * @param successfulResp success response from server
     */
    void onSuccess(T successfulResp);

}
