/*
 * Keeps a process-wide map of activities by class name, held through weak references, so they can
 * later be finished by that name. registerCallbacks hooks the application so that each newly
 * created activity is passed to a listener, and that listener decides whether to call
 * trackActivity. Callers must keep the callbacks object it returns and pass it to
 * unregisterCallbacks to detach it again.
 */
package com.velvevel.talk.utils.ads.singleplacement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.velvevel.talk.activities.WoowApplication;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ActivityTracker {
    private static ActivityTracker instance;
    /**
     * Keyed by the fully qualified class name, so only the latest instance of each class is kept.
     * Weak references mean this map does not keep a finished activity alive.
     */
    private Map<String, WeakReference<Activity>> activities = new HashMap<>();

    private ActivityTracker() {
    }

    /**
     * Lazy singleton. The second null check inside the lock stops two threads that both saw null
     * from each creating an instance.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    public void trackActivity(Activity activity) {
        String activityName = activity.getClass().getName();
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        // Tracking another activity of the same class replaces the earlier reference.
        activities.put(activityName, activityRef);
    }

    /**
     * Only onActivityCreated forwards to the listener; every other lifecycle event is ignored.
     */
    public Application.ActivityLifecycleCallbacks createCallbacks(ActivityCreatedListener listener) {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                listener.onCreated(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
    }

    public Application.ActivityLifecycleCallbacks registerCallbacks(ActivityCreatedListener listener) {
        Application.ActivityLifecycleCallbacks callbacks = createCallbacks(listener);
        WoowApplication.getInstance().registerActivityLifecycleCallbacks(callbacks);
        return callbacks;
    }

    /**
     * The entry is removed even when its activity was already collected. A name that was never
     * tracked, or an activity that is already collected, leads to no finish call.
     */
    public void finishActivity(String activityName) {
        WeakReference<Activity> activityRef = activities.remove(activityName);
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void unregisterCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        WoowApplication.getInstance().unregisterActivityLifecycleCallbacks(callbacks);
    }

    public interface ActivityCreatedListener {
        void onCreated(Activity activity);
    }
}
