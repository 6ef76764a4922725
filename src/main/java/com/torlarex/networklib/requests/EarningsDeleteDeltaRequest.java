package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

/**
 * Deletes the earnings delta. The result is only what SimpleStatusRequest builds from the reply.
 */
public class EarningsDeleteDeltaRequest extends SimpleStatusRequest {

    /**
     * @brief Create the request for deleting the user's earnings delta.
     *
     * @param responseHandler A listener for the results of the request.
     * @param errorResponseCallback A listener for an error while deleting the earnings delta.
     */
    public EarningsDeleteDeltaRequest(final ResponseHandler<StringMapResponse> responseHandler,
                                      final ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The DELETE carries no body, so null is passed, and no success callback is given.
        super(Method.DELETE,
                String.format("%1$s/v3/earnings/delta", BackendApi.getInstance().getConfig().getBaseUrl()),
                null,
                "EarningsDeleteDeltaRequest",
                responseHandler,
                errorResponseCallback,
                null /*successCallback*/);
    }

}
