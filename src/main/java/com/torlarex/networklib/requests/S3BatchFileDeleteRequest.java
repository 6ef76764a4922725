/*
 * Deletes a batch of media-share files for one account by posting S3BatchFileDeleteRequestBody to
 * the account's s3/delete path. SimpleStatusRequest delivers the status outcome to the handler and
 * error callback.
 */
package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.S3BatchFileDeleteRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class S3BatchFileDeleteRequest extends SimpleStatusRequest {

    public S3BatchFileDeleteRequest(String accountId,
                                    S3BatchFileDeleteRequestBody body,
                                    ResponseHandler<StringMapResponse> handler,
                                    ErrorResponseCallback<EmptyResponse> errorCallback) {
        // The deletion is sent as a POST with a body rather than as a DELETE. The account id is
        // placed in the path as given, as in .../accounts/a1/s3/delete, and a null id becomes the
        // text null.
        super(Method.POST,
                BackendApi.getInstance().getConfig().getBaseUrl() + String.format("/v3/mediashare/accounts/%1$s/s3/delete", accountId),
                body,
                S3BatchFileDeleteRequest.class.getSimpleName(),
                handler,
                errorCallback);
    }
}
