/*
 * A MediatorLiveData whose posted values are queued, so each one reaches observers in order
 * instead of only the latest when posts pile up before the main thread runs.
 */
package com.torlarex.commons.livedata;

import androidx.lifecycle.MediatorLiveData;

import java.util.LinkedList;
import java.util.Queue;

public class QueuedMediatorLiveData<T> extends MediatorLiveData<T> {

    private final Queue<T> pendingValues = new LinkedList<>();

    private final Object lock = new Object();

    @Override
    public void postValue(T value) {
        synchronized (lock) {
            pendingValues.offer(value);
        }
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        synchronized (lock) {
            // Removing the equal queued entry first keeps a posted value from being delivered
            // twice.
            pendingValues.remove(value);
            pendingValues.offer(value);

            while (!pendingValues.isEmpty()) {
                super.setValue(pendingValues.poll());
            }
        }
    }

}
