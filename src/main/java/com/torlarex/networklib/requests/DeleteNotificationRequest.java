package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

/**
 * Deletes one notification by caseId, and no body is sent. For example, "42" gives
 * ".../v3/accounts/notifications/42".
 */
public class DeleteNotificationRequest extends SimpleStatusRequest {

    public DeleteNotificationRequest(String caseId,
                               ResponseHandler<StringMapResponse> responseHandler,
                               ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        super(
                Method.DELETE,
                BackendApi.getInstance().getConfig().getBaseUrl() + String.format("/v3/accounts/notifications/%1$s", caseId),
                null,
                "MWNDeleteNotificationRequest",
                responseHandler,
                errorResponseCallback
        );
    }
}
