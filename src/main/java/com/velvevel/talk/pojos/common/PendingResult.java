package com.velvevel.talk.pojos.common;

import android.os.Handler;
import android.os.Looper;

/**
 * A result that may arrive later. setResult delivers it to the listener on the main thread; a
 * listener set after the result arrived is called at once.
 */
public class PendingResult<T> {

    private T result;
    private boolean done;
    private ResultListener<T> listener;

    public synchronized T getResult() {
        return result;
    }

    public synchronized boolean isDone() {
        return done;
    }

    public void setListener(ResultListener<T> listener) {
        T value;
        synchronized (this) {
            this.listener = listener;
            if (!done || listener == null) {
                return;
            }
            value = result;
        }
        listener.onResult(value);
    }

    public void setResult(T result) {
        final ResultListener<T> target;
        synchronized (this) {
            this.result = result;
            this.done = true;
            target = listener;
        }
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onResult(result));
        }
    }
}
