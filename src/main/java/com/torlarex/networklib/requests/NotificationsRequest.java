/*
 * Posts a notification search body and parses the reply into an MWNGetNotificationsResult with a
 * plain Gson instance. createResponse then pairs that result with the HTTP status for the response
 * handler. It is built the same way as NewNotificationsCountRequest and differs only in endpoint,
 * tag and result type.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.MWNGetNotificationsRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.MWNGetNotificationsResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.mwn.MWNGetNotificationsResult;

public class NotificationsRequest extends TypedRequest<MWNGetNotificationsResponse, MWNGetNotificationsResult> {

    public NotificationsRequest(MWNGetNotificationsRequestBody requestBody,
                                ResponseHandler<MWNGetNotificationsResponse> responseHandler,
                                ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The caller's body is sent with a POST even though this call reads data, and the tag
        // identifies the request to the base class.
        super(Request.Method.POST,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/accounts/search/notifications",
                requestBody,
                null,
                "MWNGetNotificationsRequest",
                responseHandler,
                errorResponseCallback);
    }

    @Override
    public MWNGetNotificationsResult parseBody(String responseBody) throws JsonParseException {
        // A new Gson is created on every parse. An empty body yields null rather than an empty
        // result.
        return new Gson().fromJson(responseBody, MWNGetNotificationsResult.class);
    }

    @Override
    public MWNGetNotificationsResponse createResponse(NetworkResponse networkResponse, MWNGetNotificationsResult body) {
        return new MWNGetNotificationsResponse(networkResponse.statusCode,
                body);
    }


}
