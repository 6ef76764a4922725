/*
 * Pairs an awards summary response body with its HTTP status code; headers are passed as null, so
 * getHeaders returns null.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.awards.AwardsSummaryResponse;

import java.util.Map;

public class AwardsSummaryResult extends DataResponse<AwardsSummaryResponse> {
    public AwardsSummaryResult(int statusCode, AwardsSummaryResponse awardsSummaryResponse){
        super(statusCode, (Map<String,String>)null, awardsSummaryResponse);
    }
}
