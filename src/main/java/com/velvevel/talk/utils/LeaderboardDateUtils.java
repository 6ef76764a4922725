package com.velvevel.talk.utils;

import com.torlarex.pojolib.backendapi.leaderboards.Duration;

import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic of the leaderboard and daily-reward screens.
 */
public class LeaderboardDateUtils {

    /**
     * The time left until the reset, split into days, hours and minutes.
     */
    public static Duration computeResetDuration(long secondsUntilReset) {
        return new Duration(secondsUntilReset);
    }

    /**
     * Completed years from start to end (0 when end is before start's first anniversary).
     */
    public static int getFullYearsBetween(Date start, Date end) {
        Calendar from = Calendar.getInstance();
        from.setTime(start);
        Calendar to = Calendar.getInstance();
        to.setTime(end);
        int years = to.get(Calendar.YEAR) - from.get(Calendar.YEAR);
        if (to.get(Calendar.MONTH) < from.get(Calendar.MONTH)
                || (to.get(Calendar.MONTH) == from.get(Calendar.MONTH)
                && to.get(Calendar.DAY_OF_MONTH) < from.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }
        return Math.max(years, 0);
    }
}
