package com.torlarex.pojolib.backendapi.userlog;

/**
 * Base of the user-log events. The event type decides which subclass UserLogEventsDeserializer
 * builds; the time is in milliseconds.
 */
public class UserLogEvent {

    // region Data members

    private UserLogEventType eventType;

    private long time;

    private String actualUser;

    // endregion


    // region Getters

    public UserLogEventType getEventType() {
        return eventType;
    }

    public long getTime() {
        return time;
    }

    /**
     * @return the username the event belongs to
     */
    public String getActualUser() {
        return actualUser;
    }

    // endregion


    // region Setters

    public void setEventType(UserLogEventType eventType) {
        this.eventType = eventType;
    }

    public void setTime(long time) {
        this.time = time;
    }

    // endregion
}
