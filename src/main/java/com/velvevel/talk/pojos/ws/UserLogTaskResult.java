/*
 * Task result that carries user log events grouped by event type and offers lookup by one type or
 * a flattened list of every event. The two map constructors pass success and result code, and
 * optionally a response timestamp, to TaskResult and store the map; the success-only constructor
 * leaves the map null.
 */
package com.velvevel.talk.pojos.ws;

import com.torlarex.commons.asynctask.taskresults.TaskResult;
import com.torlarex.pojolib.backendapi.userlog.UserLogEvent;

import com.velvevel.talk.pojos.enums.UserLogEventType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserLogTaskResult extends TaskResult {
    Map<UserLogEventType,List<UserLogEvent>> userLogEventsMap;

    public UserLogTaskResult(boolean success, int resultCode, Map<UserLogEventType, List<UserLogEvent>> userLogEventsMap) {
        super(success, resultCode);
        this.userLogEventsMap = userLogEventsMap;
    }

    public UserLogTaskResult(boolean success, int resultCode, Map<UserLogEventType, List<UserLogEvent>> userLogEventsMap, long responseTimestamp) {
        super(success, resultCode, responseTimestamp);
        this.userLogEventsMap = userLogEventsMap;
    }

    /**
     * The map stays null here, so the two event getters throw until setUserLogEventsMap supplies
     * one.
     */
    public UserLogTaskResult(boolean success) {
        super(success);
    }

    public Map<UserLogEventType, List<UserLogEvent>> getUserLogEventsMap() {
        return userLogEventsMap;
    }

    public void setUserLogEventsMap(Map<UserLogEventType, List<UserLogEvent>> userLogEventsMap) {
        this.userLogEventsMap = userLogEventsMap;
    }

    public List<UserLogEvent> getUserLogEventsByType(UserLogEventType type) {
        // Returns null when the map has no entry for the type.
        return userLogEventsMap.get(type);
    }

    public List<UserLogEvent> getAllUserLogEvents() {
        // A new list, so adding to or clearing it leaves the map untouched.
        List<UserLogEvent> fullUserLogEventList = new ArrayList<>();
        // Concatenates the lists in the map's iteration order, e.g. {A:[e1,e2], B:[e3]} iterated A
        // first gives [e1,e2,e3]; a null list value throws.
        for(Map.Entry<UserLogEventType, List<UserLogEvent>> entry: userLogEventsMap.entrySet()) {
            for(UserLogEvent event: entry.getValue()) {
                fullUserLogEventList.add(event);
            }
        }
        return fullUserLogEventList;
    }
}
