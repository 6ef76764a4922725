/*
 * A MutableLiveData that holds values in a FIFO queue while no observer is active and replays them
 * in order once one becomes active. All queue access happens under one lock, and setValue and
 * onActive pass each queued value to super.setValue in turn.
 */
package com.torlarex.commons.livedata;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedList;
import java.util.Queue;

public class ActiveQueuedLiveData<T> extends MutableLiveData<T> {

    private final Queue<T> pendingValues = new LinkedList<>();

    private final Object lock = new Object();

    @Override
    protected void onActive() {
        synchronized (lock) {
            while (!pendingValues.isEmpty()) {
                super.setValue(pendingValues.poll());
            }
        }
    }

    @Override
    public void postValue(T value) {
        synchronized (lock) {
            pendingValues.offer(value);
        }
        // Without active observers the value only waits in the queue until onActive drains it.
        if (!hasActiveObservers()) {
            return;
        }
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        synchronized (lock) {
            pendingValues.remove(value);
            pendingValues.offer(value);

            if (!hasActiveObservers()) {
                return;
            }

            while (!pendingValues.isEmpty()) {
                super.setValue(pendingValues.poll());
            }
        }
    }

}
