package com.velvevel.talk.managers.notifications;

/**
 * The payload of a clubs event push (captain earnings): only the event type.
 */
public class ClubsEventPayload {

    private final String eventType;

    public ClubsEventPayload(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }
}
