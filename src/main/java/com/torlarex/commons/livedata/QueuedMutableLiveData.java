/*
 * A MutableLiveData that queues each value so every posted value reaches observers in FIFO order,
 * not just the latest.
 */
package com.torlarex.commons.livedata;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedList;
import java.util.Queue;

public class QueuedMutableLiveData<T> extends MutableLiveData<T> {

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
            // Example: postValue(A) and postValue(B) queue [A, B]; LiveData then calls setValue(B)
            // once, which re-queues B and delivers A, then B.
            pendingValues.remove(value);
            pendingValues.offer(value);

            while (!pendingValues.isEmpty()) {
                super.setValue(pendingValues.poll());
            }
        }
    }

}
