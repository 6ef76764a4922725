/*
 * Deletes one room's avatar with a bodyless DELETE to the same room avatar path that
 * GCAvatarGetImageRequest.getImageUrl builds. SimpleStatusRequest passes the status to the handler
 * and error callback.
 */
package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class GCAvatarDeleteRequest extends SimpleStatusRequest {

    public GCAvatarDeleteRequest(String roomId, ResponseHandler<StringMapResponse> handler, ErrorResponseCallback<EmptyResponse> errorCallback) {
        // The room id is formatted in as given, so a null roomId produces .../avatar/room/null.
        // The trailing null is passed in the success callback position.
        super(Method.DELETE, BackendApi.getInstance().getConfig().getBaseUrl() + String.format("/v3/avatar/room/%1$s", roomId),
                null, GCAvatarDeleteRequest.class.getSimpleName(), handler, errorCallback, null);
    }
}
