/*
 * Posts a notifications-count request body and parses the reply into an MWNNewNotificationsCount
 * with plain Gson. TypedRequest sends the body, gives the reply text to parseBody and then wraps
 * the parsed count with the HTTP status in createResponse for the response handler.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.MWNNewNotificationsCountRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.NotificationsCountResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.mwn.MWNNewNotificationsCount;

public class NewNotificationsCountRequest extends TypedRequest<NotificationsCountResponse, MWNNewNotificationsCount> {

    public NewNotificationsCountRequest(MWNNewNotificationsCountRequestBody requestBody,
                                        ResponseHandler<NotificationsCountResponse> responseHandler,
                                        ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // This uses the seven-argument TypedRequest constructor, so unlike several other requests
        // here no success callback argument is supplied at all.
        super(Request.Method.POST,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/accounts/new-notifications-count",
                requestBody,
                null,
                "MWNGetNewNotificationsCountRequest",
                responseHandler,
                errorResponseCallback);
    }

    @Override
    public MWNNewNotificationsCount parseBody(String responseBody) throws JsonParseException {
        // Gson maps JSON fields by name onto MWNNewNotificationsCount. An empty body gives null.
        return new Gson().fromJson(responseBody, MWNNewNotificationsCount.class);
    }

    @Override
    public NotificationsCountResponse createResponse(NetworkResponse networkResponse, MWNNewNotificationsCount body) {
        return new NotificationsCountResponse(networkResponse.statusCode,
                body);
    }
}
