package com.velvevel.talk.managers.notifications;

/**
 * The payload of the next opponent push: the user's country and the next opponent country, each
 * with its flag, and the event type.
 */
public class NextCountryPayload {

    private final String eventType;
    private final String yourCountry;
    private final String yourCountryFlag;
    private final String nextCountry;
    private final String nextCountryFlag;

    public NextCountryPayload(String eventType, String yourCountry, String yourCountryFlag, String nextCountry, String nextCountryFlag) {
        this.eventType = eventType;
        this.yourCountry = yourCountry;
        this.yourCountryFlag = yourCountryFlag;
        this.nextCountry = nextCountry;
        this.nextCountryFlag = nextCountryFlag;
    }

    public String getEventType() {
        return eventType;
    }

    public String getYourCountry() {
        return yourCountry;
    }

    public String getYourCountryFlag() {
        return yourCountryFlag;
    }

    public String getNextCountry() {
        return nextCountry;
    }

    public String getNextCountryFlag() {
        return nextCountryFlag;
    }
}
