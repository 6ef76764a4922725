/*
 * Holds the list of UserLogPromotion entries returned by the backend together with the status
 * code; headers stay null.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.userlog.UserLogPromotion;

import java.util.List;

public class UserLogPromotionListResponse extends DataResponse<List<UserLogPromotion>> {
    public UserLogPromotionListResponse(int statusCode, List<UserLogPromotion> data) {
        super(statusCode, data);
    }
}
