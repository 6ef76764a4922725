/*
 * A typed DataResponse for AvatarsMetadata; its constructor passes the status code and metadata
 * straight to the superclass.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.avatar.AvatarsMetadata;

public class AvatarsMetadataResponse extends DataResponse<AvatarsMetadata> {
    public AvatarsMetadataResponse(int statusCode, AvatarsMetadata data) {
        super(statusCode, data);
    }
}
