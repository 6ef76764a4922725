/*
 * Pairs an awards category response body with its HTTP status code; headers are passed as null, so
 * getHeaders returns null.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.awards.AwardsCategoryResponse;

import java.util.Map;

public class AwardsCategoryResult extends DataResponse<AwardsCategoryResponse> {
    public AwardsCategoryResult(int statusCode, AwardsCategoryResponse awardsCategoryResponse) {
        super(statusCode, (Map<String,String>)null, awardsCategoryResponse);
    }
}
