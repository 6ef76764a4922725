/*
 * Fetches an SMS invite message with a GET on a fixed path and wraps the parsed
 * InviteViaSmsMessage in an InviteViaSmsResponse. It matches GetInviteViaSmsMessageRequest except
 * for the path. Like that request, it passes the response headers on together with the status
 * code.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.InviteViaSmsResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.invitemessages.InviteViaSmsMessage;

public class GetInviteViaSmsForNigeriaRemitMessageRequest extends TypedRequest<InviteViaSmsResponse, InviteViaSmsMessage> {
    public GetInviteViaSmsForNigeriaRemitMessageRequest(ResponseHandler<InviteViaSmsResponse> responseHandler, ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // No body and no success callback; the path differs from the plain invite request only by
        // the nobel-financial-referral segment.
        super(Request.Method.GET,
                BackendApi.getInstance().getConfig().getApiBaseUrl() + "/v3/accounts/messages/nobel-financial-referral/sms",
                null,
                null,
                "GetInviteViaSmsForNigeriaRemitMessageRequest",
                responseHandler,
                errorResponseCallback,
                null);
    }

    @Override
    public InviteViaSmsMessage parseBody(String jsonBody) throws JsonParseException {
        return new Gson().fromJson(jsonBody, InviteViaSmsMessage.class);
    }

    @Override
    public InviteViaSmsResponse createResponse(NetworkResponse networkResponse, InviteViaSmsMessage parsedBody) {
        // The headers map of the network response is handed on together with the status code and
        // the parsed message.
        return new InviteViaSmsResponse(networkResponse.statusCode, networkResponse.headers, parsedBody);
    }
}
