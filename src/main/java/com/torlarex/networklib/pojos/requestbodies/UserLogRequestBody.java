/*
 * Describes a user log query by a start time and a list of event types, and serializes both with
 * Gson under their field names.
 */
package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventType;

import java.util.List;

public class UserLogRequestBody extends BaseRequestBody {
    /**
     * This is a primitive, so it is always sent, as 0 when it was never set.
     */
    private long startTime;

    /**
     * The list is kept by reference, so changes the caller makes to it appear in the next
     * serialization; a null list is omitted.
     */
    private List<UserLogEventType> eventTypes;

    public UserLogRequestBody() {
    }

    public UserLogRequestBody(long startTime, List<UserLogEventType> eventTypes) {
        this.startTime = startTime;
        this.eventTypes = eventTypes;
    }

    public List<UserLogEventType> getEventTypes() {
        return eventTypes;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public String serializeToJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public void setEventTypes(List<UserLogEventType> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
