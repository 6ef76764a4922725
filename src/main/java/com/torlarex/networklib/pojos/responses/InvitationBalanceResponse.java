/*
 * A typed DataResponse for InvitationBalance; the constructor forwards the status code and the
 * balance unchanged to the superclass.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.account.InvitationBalance;

public class InvitationBalanceResponse extends DataResponse<InvitationBalance> {
    public InvitationBalanceResponse(int statusCode, InvitationBalance data) {
        super(statusCode, data);
    }
}
