/*
 * Splits a length in seconds into whole days, hours and minutes. The split is recomputed in the
 * constructor and on every setDurationSeconds call, so those parts match the stored total.
 */
package com.torlarex.pojolib.backendapi.leaderboards;

public class Duration {
    long durationSeconds;
    long days;
    long hours;
    long minutes;
    long seconds;
    long years;

    public Duration(long timeLeftSeconds) {
        this.durationSeconds = timeLeftSeconds;
        this.updateDuration();
    }

    /**
     * Each part subtracts the larger units already counted: 90061 s gives days 1, hours 25 - 24 =
     * 1, and minutes 1501 - 60 - 1440 = 1. A negative total sets all three parts to zero.
     */
    private void updateDuration() {
        if (durationSeconds < 0) {
            days = hours = minutes = 0;
        } else {
            days = durationSeconds / 86400;
            hours = (durationSeconds / 3600) - 24 * days;
            minutes = (durationSeconds / 60) - (hours * 60) - (days * 1440);
        }
    }

    public long getDays() {
        return days;
    }

    public long getDurationSeconds() {
        return durationSeconds;
    }

    public long getHours() {
        return hours;
    }

    public long getMinutes() {
        return minutes;
    }

    public void setDurationSeconds(long timeLeftSeconds) {
        this.durationSeconds = timeLeftSeconds;
        this.updateDuration();
    }
}
