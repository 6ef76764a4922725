/*
 * Carries a status code, response headers and an InviteViaEmailMessage, all passed to the
 * three-argument DataResponse constructor without changes or copies.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.invitemessages.InviteViaEmailMessage;

import java.util.Map;

public class InviteViaEmailResponse extends DataResponse<InviteViaEmailMessage> {
    public InviteViaEmailResponse(int statusCode, Map<String, String> headers, InviteViaEmailMessage data) {
        super(statusCode, headers, data);
    }
}
