/*
 * Fetches an email invite message from a referral-specific messages endpoint with a GET. Parsing
 * goes to InviteViaEmailMessageDeserializer, the same helper InviteViaEmailRequest uses, so both
 * endpoints must return the same message shape. createResponse keeps the HTTP status and the
 * response headers together with the parsed message.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.InviteViaEmailResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.invitemessages.InviteViaEmailMessage;
import com.torlarex.pojolib.deserializers.InviteViaEmailMessageDeserializer;

public class InviteViaEmailNigeriaRequest extends TypedRequest<InviteViaEmailResponse, InviteViaEmailMessage> {

    public InviteViaEmailNigeriaRequest(ResponseHandler<InviteViaEmailResponse> responseHandler,
                                        ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // Only the URL and the tag set this request apart from InviteViaEmailRequest.
        super(Request.Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/accounts/messages/nobel-financial-referral/email",
                null,
                null,
                "GetInviteViaEmailForNigeriaRemitMessageRequest",
                responseHandler,
                errorResponseCallback,
                null);
    }

    @Override
    public InviteViaEmailMessage parseBody(String responseBody) throws JsonParseException {
        return InviteViaEmailMessageDeserializer.parseInviteViaEmailMessage(responseBody);
    }

    @Override
    public InviteViaEmailResponse createResponse(NetworkResponse networkResponse, InviteViaEmailMessage body) {
        // The headers are passed on as well as the status, unlike the status-only responses that
        // most requests here build.
        return new InviteViaEmailResponse(networkResponse.statusCode,
                networkResponse.headers,
                body);
    }
}
