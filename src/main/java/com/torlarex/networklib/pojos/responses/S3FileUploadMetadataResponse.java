/*
 * Pairs S3FileUploadMetadata with its status code, passing headers explicitly as null so
 * getHeaders and getContentLength see no headers.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.S3FileUploadMetadata;

import java.util.Map;

public class S3FileUploadMetadataResponse extends DataResponse<S3FileUploadMetadata> {
    public S3FileUploadMetadataResponse(int statusCode, S3FileUploadMetadata s3FileUploadMetadata) {
        super(statusCode, (Map<String,String>)null, s3FileUploadMetadata);
    }
}
