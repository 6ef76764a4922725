/*
 * A typed DataResponse for UbiDailyReward; the constructor forwards the status code and reward
 * with an explicit null for headers.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.ubi.UbiDailyReward;

public class UbiDailyRewardResponse extends DataResponse<UbiDailyReward> {
    public UbiDailyRewardResponse(int statusCode,
                                  UbiDailyReward reward) {
        super(statusCode, null, reward);
    }
}
