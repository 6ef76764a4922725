/*
 * Carries a status code, response headers and a map from String keys to GCAvatarImage, all
 * forwarded to the three-argument DataResponse constructor.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.gcavatar.GCAvatarImage;

import java.util.Map;

public class GCAvatarImagesResponse extends DataResponse<Map<String, GCAvatarImage>> {
    public GCAvatarImagesResponse(int statusCode, Map<String, String> headers, Map<String, GCAvatarImage> data) {
        super(statusCode, headers, data);
    }
}
