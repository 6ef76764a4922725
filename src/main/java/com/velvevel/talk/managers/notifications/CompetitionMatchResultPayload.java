package com.velvevel.talk.managers.notifications;

/**
 * The payload of the match ended push: whether the user's side won, both sides' country, flag and
 * goals, and the event type.
 */
public class CompetitionMatchResultPayload {

    private final String eventType;
    private final boolean winner;
    private final String country1Flag;
    private final String country1;
    private final int goals1;
    private final int goals2;
    private final String country2;
    private final String country2Flag;

    public CompetitionMatchResultPayload(String eventType, boolean winner, String country1Flag, String country1, int goals1, int goals2, String country2, String country2Flag) {
        this.eventType = eventType;
        this.winner = winner;
        this.country1Flag = country1Flag;
        this.country1 = country1;
        this.goals1 = goals1;
        this.goals2 = goals2;
        this.country2 = country2;
        this.country2Flag = country2Flag;
    }

    public String getEventType() {
        return eventType;
    }

    public boolean isWinner() {
        return winner;
    }

    public String getCountry1Flag() {
        return country1Flag;
    }

    public String getCountry1() {
        return country1;
    }

    public int getGoals1() {
        return goals1;
    }

    public int getGoals2() {
        return goals2;
    }

    public String getCountry2() {
        return country2;
    }

    public String getCountry2Flag() {
        return country2Flag;
    }
}
