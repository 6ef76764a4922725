/*
 * Holds badge counters, progress, level, leaderboard score and balance, and tells UpdateNotifier
 * observers about changes. Each setter takes an optional trailing boolean and calls dispatchUpdate
 * only when the first one is true, so a caller can set several values and dispatch once on the
 * last. setPendingCount, setLevel, setTotalCount and setBadgeCount return early when the value is
 * unchanged, so nothing is dispatched then. The other setters always store and may dispatch even
 * when the value is the same.
 */
package com.velvevel.talk.pojos.views;

import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.velvevel.talk.utils.AppLogger;

public class BadgeCountView extends UpdateNotifier<BadgeCountView> {

    private float progress;
    private int level;

    private Integer badgeCount;
    private int pendingCount;
    private int totalCount;

    /**
     * The counts and balance shown on the main screen's tabs and toolbar.
     */
    private int activityCount;
    private int notificationsCount;
    private int earningsCount;
    private Integer leaderboardScore;
    private float balance;

    public float getProgress() {
        return progress;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public int getLevel() {
        return level;
    }

    public Integer getBadgeCount() {
        return badgeCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setProgress(float progress, boolean ...dispatchUpdate) {
        this.progress = progress;
        // No flag, or false, stores silently; unlike the counters, progress has no unchanged
        // check.
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public void setPendingCount(int pendingCount, boolean ...dispatchUpdate) {
        if(this.pendingCount == pendingCount) { return; }
        this.pendingCount = pendingCount;
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public void setLevel(int level, boolean ...dispatchUpdate) {
        if(this.level == level) { return;}
        this.level = level;
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public void setBadgeCount(Integer badgeCount, boolean ...dispatchUpdate) {
        // Logged on every call, before the unchanged check.
        AppLogger.debug("badge", "badge:" + badgeCount);

        // The check only runs when a count is already stored: going from null to null still stores
        // and can dispatch, and setting null over 5 stores null.
        if(this.badgeCount != null && this.badgeCount.equals(badgeCount)) {return;}
        this.badgeCount = badgeCount;
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public void setTotalCount(int totalCount, boolean ...dispatchUpdate) {
        if(this.totalCount == totalCount) { return;}
        this.totalCount = totalCount;
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public int getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(int activityCount, boolean... dispatchUpdate) {
        this.activityCount = activityCount;
        if (dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public int getNotificationsCount() {
        return notificationsCount;
    }

    public void setNotificationsCount(int notificationsCount, boolean... dispatchUpdate) {
        this.notificationsCount = notificationsCount;
        if (dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public int getEarningsCount() {
        return earningsCount;
    }

    public void setEarningsCount(int earningsCount, boolean... dispatchUpdate) {
        this.earningsCount = earningsCount;
        if (dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public Integer getLeaderboardScore() {
        return leaderboardScore;
    }

    public void setLeaderboardScore(Integer leaderboardScore, boolean... dispatchUpdate) {
        this.leaderboardScore = leaderboardScore;
        if (dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public void updateLeaderboardScore(Integer leaderboardScore, boolean... dispatchUpdate) {
        // Same as setLeaderboardScore; the flag array is passed on as is, so the same first-flag
        // rule applies.
        setLeaderboardScore(leaderboardScore, dispatchUpdate);
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance, boolean... dispatchUpdate) {
        this.balance = balance;
        if (dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }
}
