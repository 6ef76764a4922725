/*
 * Pairs the MWNNewNotificationsCount payload with the request's status code; the headers field is
 * left null for these responses.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.mwn.MWNNewNotificationsCount;

public class NotificationsCountResponse extends DataResponse<MWNNewNotificationsCount> {
    public NotificationsCountResponse(int statusCode, MWNNewNotificationsCount data) {
        super(statusCode, data);
    }
}
