/*
 * Turns activity lifecycle callbacks into analytics session events: start, pause, resume and end
 * reports sent to the analytics manager. The current state is a static string holding an enum
 * name, so every instance of the tracker shares it. The session id and the time the app went
 * inactive are kept in the account preferences store so later resumes can read them back. A stop
 * of an active session pauses it and stamps the inactive time when the screen is off or no
 * credentials are stored. The next resume with the screen on compares that stamp with a 60-second
 * limit and either resumes the session or ends it.
 */
package com.velvevel.talk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.torlarex.storagelib.AppStorage;

public class AnalyticsSessionTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Only the name() of each constant is used, because the state is stored and compared as a
     * string.
     */
    private enum SessionState {
        SESSION_STARTED, SESSION_RESUMED, SESSION_PAUSED, SESSION_DESTROYED, SESSION_NONE
    }

    /**
     * Starts as SESSION_NONE, which the first resume in this process reads as meaning that no
     * session has been seen yet.
     */
    private static String sessionState = SessionState.SESSION_NONE.name();

    /**
     * Sets the state without sending a start report or storing a new id. A later resume in this
     * state sends nothing, and a later stop can pause it.
     */
    public void markSessionStarted() {
        sessionState = SessionState.SESSION_STARTED.name();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

        PowerManager powerManager = (PowerManager)WoowApplication.getAppContext().getSystemService(Context.POWER_SERVICE);
        // A resume while the screen is off is ignored and leaves the state unchanged.
        if(!powerManager.isScreenOn()) {
            return;
        }


        // -1 means that no inactive time is stored. Within this class, pauseSession is the only
        // method that writes this key.
        long ts = AppStorage.getInstance().getAccountPrefsStore().readLong("analytics_inactive_ts", -1L);


        // If an inactive time is stored, it is reported as the end of an earlier session and the
        // state becomes SESSION_DESTROYED. Otherwise a new session starts. The states STARTED,
        // RESUMED and DESTROYED match neither branch, so a resume in any of them sends nothing.
        if (sessionState.equals(SessionState.SESSION_NONE.name())) {
            if (ts != -1) {
                reportSessionEnded();
            } else {
                startSession(activity);
            }
        } else if (sessionState.equals(SessionState.SESSION_PAUSED.name())) {
            // Example: a pause stamped at 1,000,000 ms and a resume at 1,045,000 ms give a gap of
            // 45,000, which is within 60,000, so the session resumes. A resume at 1,070,000 gives
            // a gap of 70,000, which ends the session. Math.abs also counts a clock set backwards
            // by the size of the jump.
            if (ts != -1) {
                // Session has been paused, we should determine if the "pause time"
                // Is larger than the maximum allowed time
                if (Math.abs(System.currentTimeMillis() - ts) > 60000L) {
                    // Session expired
                    reportSessionEnded();
                } else {
                    resumeSession();
                }
            } else {
                // With no stored time, resumeSession falls back to its default and reports 0 as
                // the last timestamp.
                resumeSession();
            }
        }


    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        PowerManager powerManager = (PowerManager)WoowApplication.getAppContext().getSystemService(Context.POWER_SERVICE);
        // When credentials are stored, only a stop with the screen off can pause the session. When
        // none are stored, every stop of an active session pauses it.
        boolean autologin = (FileUtils.loadCredentials(null, false) != null);
        if (autologin) {
            if (powerManager.isScreenOn()) {
                return;
            }
        }


        // Only STARTED or RESUMED sessions pause, so repeated stops write the inactive time just
        // once.
        if (isSessionActive()) {
            pauseSession();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private boolean isSessionActive() {
        return sessionState.equals(SessionState.SESSION_STARTED.name())
                || sessionState.equals(SessionState.SESSION_RESUMED.name());
    }

    private void reportSessionEnded() {
        // The state is set first. The report reuses the stored id ("-" if none) and sends the last
        // inactive time (0 if none) as the end time.
        sessionState = SessionState.SESSION_DESTROYED.name();
        String sessionId = AppStorage.getInstance().getAccountPrefsStore().readString("analytics_session_id", "-");
        long lastTimestamp = AppStorage.getInstance().getAccountPrefsStore().readLong("analytics_inactive_ts", 0L);
        com.velvevel.analyticslib.AnalyticsManager.getInstance().endSession(sessionId, lastTimestamp);
    }

    private void pauseSession() {
        // The time is written before the state changes so that the next resume can measure the
        // gap.
        AppStorage.getInstance().getAccountPrefsStore().setLong("analytics_inactive_ts", System.currentTimeMillis());
        sessionState = SessionState.SESSION_PAUSED.name();
        com.velvevel.analyticslib.AnalyticsManager.getInstance().pauseSession();
    }

    private void resumeSession() {
        sessionState = SessionState.SESSION_RESUMED.name();
        String sessionId = AppStorage.getInstance().getAccountPrefsStore().readString("analytics_session_id", "-");
        long lastTimestamp = AppStorage.getInstance().getAccountPrefsStore().readLong("analytics_inactive_ts", 0L);
        com.velvevel.analyticslib.AnalyticsManager.getInstance().resumeSession(sessionId, lastTimestamp);
    }

    private void startSession(Context context) {
        sessionState = SessionState.SESSION_STARTED.name();
        // A new session gets a fresh id, kept for the resume and end reports.
        String sessionId = java.util.UUID.randomUUID().toString();
        AppStorage.getInstance().getAccountPrefsStore().setString("analytics_session_id", sessionId);
        com.velvevel.analyticslib.AnalyticsManager.getInstance().startSession(sessionId);
    }
}
