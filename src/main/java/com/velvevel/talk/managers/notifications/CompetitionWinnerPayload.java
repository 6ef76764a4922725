package com.velvevel.talk.managers.notifications;

/**
 * The payload of the competition ended push: the winning country with its flag, and the event type.
 */
public class CompetitionWinnerPayload {

    private final String eventType;
    private final String countryFlag;
    private final String winnerCountry;

    public CompetitionWinnerPayload(String eventType, String countryFlag, String winnerCountry) {
        this.eventType = eventType;
        this.countryFlag = countryFlag;
        this.winnerCountry = winnerCountry;
    }

    public String getEventType() {
        return eventType;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public String getWinnerCountry() {
        return winnerCountry;
    }
}
