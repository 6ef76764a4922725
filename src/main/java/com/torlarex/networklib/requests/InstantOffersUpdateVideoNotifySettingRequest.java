/*
 * Stores whether the user allows video alerts by posting to a path that ends in the boolean
 * itself. The supplied EmptyRequestBody is sent as the body, and SimpleStatusRequest routes the
 * result to the handler and error callback.
 */
package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.EmptyRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class InstantOffersUpdateVideoNotifySettingRequest extends SimpleStatusRequest {

    public InstantOffersUpdateVideoNotifySettingRequest(
        boolean userAllowsVideoAlerts,
        EmptyRequestBody body,
        ResponseHandler<StringMapResponse> handler,
        ErrorResponseCallback<EmptyResponse> errorCallback)
    {
        // String.format renders the boolean as true or false, giving for example
        // .../videonotify/false when alerts are refused.
        super(Method.POST,
              BackendApi.getInstance().getConfig().getBaseUrl() + String.format("/v3/offerwall/status/videonotify/%1$s", userAllowsVideoAlerts),
              body,
              InstantOffersUpdateVideoNotifySettingRequest.class.getSimpleName(),
              handler,
              errorCallback);
    }
}
