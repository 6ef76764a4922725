/*
 * Asks the backend to resend the account's email validation with a bodyless PUT to the
 * registration emails endpoint. SimpleStatusRequest passes the outcome to the given handler and
 * error callback.
 */
package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class AccountResendEmailValidationRequest extends SimpleStatusRequest {

    public AccountResendEmailValidationRequest(ResponseHandler<StringMapResponse> handler, ErrorResponseCallback<EmptyResponse> errorCallback) {
        // The base URL is read from the BackendApi singleton's config when the object is built, so
        // a later change to the config affects only requests created after it.
        super(Method.PUT, BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/account/registration/emails", null,
                AccountResendEmailValidationRequest.class.getSimpleName(), handler, errorCallback);
    }
}
