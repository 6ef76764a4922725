/*
 * A typed DataResponse for DoGoodRankInfo, built from a status code and the rank info, both handed
 * to the superclass.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.account.DoGoodRankInfo;

public class DoGoodRankInfoResponse extends DataResponse<DoGoodRankInfo> {
    public DoGoodRankInfoResponse(int statusCode, DoGoodRankInfo data) {
        super(statusCode, data);
    }
}
