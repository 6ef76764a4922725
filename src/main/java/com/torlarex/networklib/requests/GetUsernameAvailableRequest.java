package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

/**
 * Asks the username-exists endpoint about one username. The result is the StringMapResponse built
 * by SimpleStatusRequest.
 */
public class GetUsernameAvailableRequest
        extends SimpleStatusRequest {

    /**
     * @brief Create the request for checking if a username is available and not taken.
     *
     * @param username The username string to check availability.
     * @param responseHandler A listener for the results of the request.
     * @param errorCallback A listener for an error while validating a username on the backend.
     */
    public GetUsernameAvailableRequest(final String username,
                                       final ResponseHandler<StringMapResponse> responseHandler,
                                       final ErrorResponseCallback<EmptyResponse> errorCallback) {
        // The username goes into the path exactly as given. The GET carries no body.
        super(Method.GET,
                String.format("%1$s/v3/account/registration/username-exists/%2$s",
                        BackendApi.getInstance().getConfig().getBaseUrl(), username),
                null, "GetUsernameAvailableRequest", responseHandler,
                errorCallback);
    }

}
