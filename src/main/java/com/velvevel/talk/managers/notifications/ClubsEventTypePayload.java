package com.velvevel.talk.managers.notifications;

/**
 * The payload of a clubs event push (free agent): only the event type.
 */
public class ClubsEventTypePayload {

    private final String eventType;

    public ClubsEventTypePayload(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }
}
