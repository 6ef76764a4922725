/*
 * Holds user log events grouped by UserLogEventType, along with the status code and headers, and
 * offers a lookup for one type.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.userlog.UserLogEvent;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventType;

import java.util.List;
import java.util.Map;

public class UserLogEventsByTypeResponse extends DataResponse<Map<UserLogEventType, List<UserLogEvent>>> {
    public UserLogEventsByTypeResponse(int statusCode, Map<String, String> headers, Map<UserLogEventType, List<UserLogEvent>> data) {
        super(statusCode, headers, data);
    }

    /**
     * Returns null when the map is null or has no entry for eventType, so callers should check the
     * result before iterating.
     */
    public List<UserLogEvent> getEventsByType(UserLogEventType eventType) {
        if (data == null) return null;

        return data.get(eventType);
    }
}
