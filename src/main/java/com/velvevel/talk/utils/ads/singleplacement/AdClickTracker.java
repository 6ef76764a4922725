package com.velvevel.talk.utils.ads.singleplacement;

import android.app.Activity;

/**
 * Remembers which ad activity a click opened (e.g. "com.google.android.gms.ads.AdActivity"), so
 * the placement can close it later through ActivityTracker.
 */
public class AdClickTracker {

    private static final AdClickTracker INSTANCE = new AdClickTracker();

    private volatile String trackedActivityClass;
    private volatile long trackedAt;

    public static AdClickTracker getInstance() {
        return INSTANCE;
    }

    public void track(String activityClassName) {
        trackedActivityClass = activityClassName;
        trackedAt = System.currentTimeMillis();
    }

    public boolean isTracked(Activity activity) {
        return activity != null && activity.getClass().getName().equals(trackedActivityClass);
    }

    public String getTrackedActivityClass() {
        return trackedActivityClass;
    }

    public long getTrackedAt() {
        return trackedAt;
    }

    /** Closes the tracked ad activity if it is still open, and forgets it. */
    public void finishTracked() {
        if (trackedActivityClass != null) {
            ActivityTracker.getInstance().finishActivity(trackedActivityClass);
            trackedActivityClass = null;
        }
    }
}
