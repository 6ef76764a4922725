package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.PhoneValidationStatusResponse;
import com.torlarex.networklib.requests.base.PhoneValidationRequest;

/**
 * Reads the current phone validation status. Parsing is inherited from PhoneValidationRequest.
 */
public class PhoneValidationGetStatusRequest extends PhoneValidationRequest {

    /**
     * @brief Create the request for getting the current phone validation status from the backend
     *
     * @param responseHandler A listener for the results of the request
     * @param errorCallback A listener for an error while getting the phone validation status from the backend
     */
    public PhoneValidationGetStatusRequest(final ResponseHandler<PhoneValidationStatusResponse> responseHandler,
                                           final ErrorResponseCallback<EmptyResponse> errorCallback) {
        // A GET, so the body argument is null.
        super(Method.GET, String.format("%1$s/v3/phone-validation/accounts/status",
                BackendApi.getInstance().getConfig().getBaseUrl()), null,
                "PhoneValidationGetStatusRequest", responseHandler, errorCallback);
    }

}
