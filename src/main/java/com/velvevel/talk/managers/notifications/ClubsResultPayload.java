package com.velvevel.talk.managers.notifications;

/**
 * The payload of the clubs final results push: the result ("draw", "won" or "lost") and the event
 * type.
 */
public class ClubsResultPayload {

    private final String eventType;
    private final String result;

    public ClubsResultPayload(String eventType, String result) {
        this.eventType = eventType;
        this.result = result;
    }

    public String getEventType() {
        return eventType;
    }

    public String getResult() {
        return result;
    }
}
