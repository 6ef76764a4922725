package com.torlarex.networklib.requests.base;

import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;

import java.net.URLConnection;

/**
 * Multipart POST of one file given by name and bytes. The content type of the file part is
 * guessed from the file name, falling back to application/octet-stream.
 */
public abstract class MultipartUploadRequest extends AvatarUploadRequest {

    public MultipartUploadRequest(String url, String tag, String fileName, byte[] bytes,
                                  ResponseHandler<StringMapResponse> responseHandler, ErrorResponseCallback<EmptyResponse> errorCallback,
                                  SuccessCallback<StringMapResponse> successCallback) {
        super(url, tag, contentTypeOf(fileName), bytes, responseHandler, errorCallback, successCallback);
    }

    private static String contentTypeOf(String fileName) {
        String contentType = fileName == null ? null : URLConnection.guessContentTypeFromName(fileName);
        return contentType == null ? "application/octet-stream" : contentType;
    }
}
