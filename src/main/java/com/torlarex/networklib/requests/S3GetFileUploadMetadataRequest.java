/*
 * Requests upload metadata for a media-share file of one account by posting
 * S3FileUploadMetadataRequestBody to the account's s3/upload path and decoding the reply into
 * S3FileUploadMetadata. TypedRequest calls parseBody and then createResponse, which pairs the
 * object with the HTTP status in an S3FileUploadMetadataResponse for the handler. Errors reach the
 * error callback as EmptyResponse.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.S3FileUploadMetadataRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.S3FileUploadMetadataResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.S3FileUploadMetadata;

public class S3GetFileUploadMetadataRequest extends TypedRequest<S3FileUploadMetadataResponse, S3FileUploadMetadata> {

    public S3GetFileUploadMetadataRequest(String accountId,
                                          S3FileUploadMetadataRequestBody body,
                                          ResponseHandler<S3FileUploadMetadataResponse> handler,
                                          ErrorResponseCallback<EmptyResponse> errorCallback) {
        // The account id is formatted into the path as given, so a null id yields
        // .../accounts/null/s3/upload.
        super(Method.POST,
                BackendApi.getInstance().getConfig().getBaseUrl() + String.format("/v3/mediashare/accounts/%1$s/s3/upload", accountId),
                body,
                null,
                S3GetFileUploadMetadataRequest.class.getSimpleName(),
                handler,
                errorCallback);
    }

    @Override
    public S3FileUploadMetadata parseBody(String responseBody) throws JsonParseException {
        // Gson fills only the fields whose JSON names match S3FileUploadMetadata; unknown keys are
        // ignored, and missing ones keep their default values. An empty body returns null.
        return new Gson().fromJson(responseBody, S3FileUploadMetadata.class);
    }

    @Override
    public S3FileUploadMetadataResponse createResponse(NetworkResponse response, S3FileUploadMetadata body) {
        return new S3FileUploadMetadataResponse(response.statusCode, body);
    }
}
