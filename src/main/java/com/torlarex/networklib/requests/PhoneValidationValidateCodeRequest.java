package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.EmptyRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

/**
 * Sends a verification code to the backend. The result is only what SimpleStatusRequest builds
 * from the reply.
 */
public class PhoneValidationValidateCodeRequest
        extends SimpleStatusRequest {
    /**
     * @brief Create the request for validating a phone verification code
     *
     * @param code the code that was received after calling {@link PhoneValidationGetCodeRequest}
     * @param requestBody Empty request body for this request type
     * @param responseHandler A listener for the results of the request
     * @param errorCallback A listener for an error while validating the code on the backend
     */
    public PhoneValidationValidateCodeRequest(final String code,
                                              final EmptyRequestBody requestBody,
                                              final ResponseHandler<StringMapResponse> responseHandler,
                                              final ErrorResponseCallback<EmptyResponse> errorCallback) {
        // The code goes into the path through String.format exactly as given, so any escaping it
        // needs must already be applied. The body is an EmptyRequestBody because the code travels
        // in the URL.
        super(Method.POST,
                String.format("%1$s/v3/phone-validation/accounts/validate-code/%2$s",
                        BackendApi.getInstance().getConfig().getBaseUrl(), code),
                requestBody, "PhoneValidationValidateCodeRequest", responseHandler,
                errorCallback);
    }
}
