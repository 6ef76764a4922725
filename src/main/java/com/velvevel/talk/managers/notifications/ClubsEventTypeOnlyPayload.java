package com.velvevel.talk.managers.notifications;

/**
 * The payload of a clubs event push (ongoing earnings): only the event type.
 */
public class ClubsEventTypeOnlyPayload {

    private final String eventType;

    public ClubsEventTypeOnlyPayload(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }
}
