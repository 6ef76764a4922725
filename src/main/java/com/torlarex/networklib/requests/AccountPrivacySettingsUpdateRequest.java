package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.AccountPrivacySettingsUpdateRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

/**
 * Writes the privacy settings with PUT to the path that AccountPrivacySettingsGetRequest reads.
 */
public class AccountPrivacySettingsUpdateRequest extends SimpleStatusRequest {

    /**
     * @brief Constructor
     *
     * @param responseHandler A listener for the results of the request
     * @param errorResponseCallback A listener for an error while updating the user's privacy settings on the backend
     */
    public AccountPrivacySettingsUpdateRequest(final AccountPrivacySettingsUpdateRequestBody requestBody,
                                               final ResponseHandler<StringMapResponse> responseHandler,
                                               final ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The result is only what SimpleStatusRequest builds from the reply, and no success
        // callback is passed.
        super(Method.PUT,
            String.format("%1$s/v3/account/my-profile/privacy",
            BackendApi.getInstance().getConfig().getBaseUrl()),
            requestBody,
            "AccountPrivacySettingsUpdateRequest",
            responseHandler,
            errorResponseCallback);
    }
}
