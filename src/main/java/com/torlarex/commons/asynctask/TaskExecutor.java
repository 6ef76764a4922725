/*
 * Runs a wrapped AsyncTask on AsyncTask.THREAD_POOL_EXECUTOR, so several tasks can run in parallel
 * instead of one after another.
 */
package com.torlarex.commons.asynctask;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

public class TaskExecutor<T1, T2, T3> {
    private AsyncTask<T1, T2, T3> task;

    public TaskExecutor(AsyncTask<T1, T2, T3> task) {
        this.task = task;
    }

    @SuppressLint("NewApi")
    public void execute(T1... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
