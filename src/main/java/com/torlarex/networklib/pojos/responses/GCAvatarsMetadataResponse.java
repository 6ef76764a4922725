/*
 * A typed DataResponse for GCAvatarsMetadata; the constructor hands the status code and metadata
 * to the superclass unchanged.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.gcavatar.GCAvatarsMetadata;

public class GCAvatarsMetadataResponse extends DataResponse<GCAvatarsMetadata> {
    public GCAvatarsMetadataResponse(int statusCode, GCAvatarsMetadata data) {
        super(statusCode, data);
    }
}
