// Stand-in for part of the Torvito offerwall SDK, whose source is not in the tree (only its offerwall
// screens are). Runs named tasks off the main thread and
// hands each result back on the main thread; also keeps the objects a screen shares between its tasks.
package com.torvito.sdk.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundWorker {

    public interface Callbacks {
        /** Runs on a worker thread. */
        Result executeTaskInBackground(String task, Bundle params);

        /** Runs on the main thread. */
        void onBackgroundTaskCompleted(String task, Result result);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> objects = new HashMap<>();
    /** The latest run of each task; an older run that finishes later is not reported. */
    private final Map<String, Integer> runningTasks = new HashMap<>();
    private int nextRunId;

    public BackgroundWorker(Activity activity) {
    }

    public Object get(String key) {
        return objects.get(key);
    }

    public void put(String key, Object value) {
        objects.put(key, value);
    }

    /** Starts the task unless a run of it is still going. */
    public void executeTask(String task, Bundle params, Callbacks callbacks) {
        if (runningTasks.containsKey(task)) {
            return;
        }
        executeNewTask(task, params, callbacks);
    }

    /** Starts the task; the result of a run still going is dropped. */
    public void executeNewTask(final String task, final Bundle params, final Callbacks callbacks) {
        final int runId = ++nextRunId;
        runningTasks.put(task, runId);
        EXECUTOR.execute(() -> {
            Result result;
            try {
                result = callbacks.executeTaskInBackground(task, params);
            } catch (RuntimeException e) {
                Logger.e("task " + task + " failed: " + e);
                result = new Result(Error.NOT_AVAILABLE);
            }
            final Result finalResult = result;
            handler.post(() -> {
                Integer latest = runningTasks.get(task);
                if (latest != null && latest == runId) {
                    runningTasks.remove(task);
                    callbacks.onBackgroundTaskCompleted(task, finalResult);
                }
            });
        });
    }
}
