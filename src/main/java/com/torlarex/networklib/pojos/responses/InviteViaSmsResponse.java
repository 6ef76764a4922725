/*
 * Carries a status code, response headers and an InviteViaSmsMessage, forwarding all three to the
 * DataResponse constructor that accepts headers.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.invitemessages.InviteViaSmsMessage;

import java.util.Map;

public class InviteViaSmsResponse extends DataResponse<InviteViaSmsMessage> {
    public InviteViaSmsResponse(int statusCode, Map<String, String> headers, InviteViaSmsMessage data) {
        super(statusCode, headers, data);
    }
}
