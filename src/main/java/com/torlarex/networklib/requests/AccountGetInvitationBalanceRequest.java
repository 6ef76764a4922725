/*
 * Requests the account's invitation balance with a GET to /v3/account/invitations/balance and maps
 * the JSON reply onto InvitationBalance. parseBody does the Gson conversion. createResponse wraps
 * the result with the HTTP status code into an InvitationBalanceResponse, and response headers are
 * not carried over.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.InvitationBalanceResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.account.InvitationBalance;

public class AccountGetInvitationBalanceRequest extends TypedRequest<InvitationBalanceResponse,
                                                                     InvitationBalance> {

    /**
     * @brief Constructor
     *
     * @param handler for receiving responses from the backend
     * @param errorResponseCallback for receiving errors from the backend
     */
    public AccountGetInvitationBalanceRequest(final ResponseHandler<InvitationBalanceResponse> handler,
                                              final ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // No success callback argument is passed, so the shorter TypedRequest constructor is used;
        // the two nulls fill base-class parameters.
        super(Method.GET,
                String.format("%1$s/v3/account/invitations/balance", BackendApi.getInstance().getConfig().getBaseUrl()),
                null,
                null,
                "AccountGetInvitationBalanceRequest",
                handler,
                errorResponseCallback);
    }

    @Override
    public InvitationBalance parseBody(String body) throws JsonParseException {
        // Gson binds JSON fields to InvitationBalance by field name, skips JSON members it has no
        // field for, and leaves fields absent from the body unset.
        return new Gson().fromJson(body, InvitationBalance.class);
    }

    @Override
    public InvitationBalanceResponse createResponse(NetworkResponse networkResponse, InvitationBalance parsedResponse) {
        return new InvitationBalanceResponse(networkResponse.statusCode, parsedResponse);
    }

}
