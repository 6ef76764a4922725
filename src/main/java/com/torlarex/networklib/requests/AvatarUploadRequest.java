/*
 * Uploads the given file name and bytes to the user avatar multipart endpoint by handing them to
 * MultipartUploadRequest. That base class handles the upload and reports to the handlers.
 */
package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.MultipartUploadRequest;

public class AvatarUploadRequest extends MultipartUploadRequest {

    public AvatarUploadRequest(String fileName, byte[] bytes, ResponseHandler<StringMapResponse> responseHandler,
                               ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // No HTTP method is passed to this base constructor, and the trailing argument is null.
        // Only the base URL, read when the constructor runs, varies.
        super(BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/avatar/user/multipart",
                "AvatarUploadRequest",
                fileName,
                bytes,
                responseHandler,
                errorResponseCallback,
                null);
    }
}
