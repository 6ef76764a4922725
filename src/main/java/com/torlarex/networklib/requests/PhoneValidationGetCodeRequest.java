package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.PhoneValidationGetCodeRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.PhoneValidationStatusResponse;
import com.torlarex.networklib.requests.base.PhoneValidationRequest;

/**
 * Asks the backend to send a verification code for the phone number in the body. All parsing is
 * inherited from PhoneValidationRequest.
 */
public class PhoneValidationGetCodeRequest
        extends PhoneValidationRequest {

    /**
     * @brief Create the request for sending a user's phone number to the backend in order to receive a verification code
     * @param requestBody Body of the request
     * @param responseHandler A listener for the results of the request
     * @param errorCallback A listener for an error while requesting the verification code from the backend
     */
    public PhoneValidationGetCodeRequest(final PhoneValidationGetCodeRequestBody requestBody,
                                         final ResponseHandler<PhoneValidationStatusResponse> responseHandler,
                                         final ErrorResponseCallback<EmptyResponse> errorCallback) {
        // The reply has the same type as the one from PhoneValidationGetStatusRequest,
        // PhoneValidationStatusResponse.
        super(Method.POST,
              String.format("%1$s/v3/phone-validation/accounts/request-code",
                            BackendApi.getInstance().getConfig().getBaseUrl()),
                requestBody, "PhoneValidationGetCodeRequest", responseHandler, errorCallback);
    }

}
