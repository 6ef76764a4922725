/*
 * Uploads a room avatar as raw bytes to the room's multipart endpoint. AvatarUploadRequest builds
 * the request from the URL, name, token id, image bytes, handler and error callback it receives.
 */
package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.AvatarUploadRequest;

public class GCAvatarUploadRequest extends AvatarUploadRequest {

    public GCAvatarUploadRequest(String roomId, String tokenId, byte[] avatarBytes, ResponseHandler<StringMapResponse> handler, ErrorResponseCallback<EmptyResponse> errorCallback) {
        // The path is the room avatar path with /multipart appended, as in
        // .../v3/avatar/room/r7/multipart. The trailing null fills the last base-constructor slot.
        super(BackendApi.getInstance().getConfig().getBaseUrl() + String.format("/v3/avatar/room/%1$s/multipart", roomId),
                GCAvatarUploadRequest.class.getSimpleName(),
                tokenId,
                avatarBytes,
                handler,
                errorCallback,
                null);
    }
}
