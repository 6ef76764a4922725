/*
 * Fetches the standard email invite message with a GET, parses it with
 * InviteViaEmailMessageDeserializer and returns it with the HTTP status and headers. TypedRequest
 * calls parseBody on the body text, and createResponse then combines that result with the network
 * response.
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

public class InviteViaEmailRequest extends TypedRequest<InviteViaEmailResponse, InviteViaEmailMessage> {

    public InviteViaEmailRequest(ResponseHandler<InviteViaEmailResponse> responseHandler,
                                 ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // There is no request body and no success callback. The tag is what the base class
        // receives to identify this request.
        super(Request.Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/accounts/messages/email",
                null,
                null,
                "GetInviteViaEmailMessageRequest",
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
        // The raw header map from the network response goes into the response object along with
        // the status code.
        return new InviteViaEmailResponse(networkResponse.statusCode,
                networkResponse.headers,
                body);
    }
}
