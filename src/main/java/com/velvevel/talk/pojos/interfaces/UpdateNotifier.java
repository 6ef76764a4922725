package com.velvevel.talk.pojos.interfaces;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;

/**
 * This class holds and manages a number of update listeners, dispatching updates to whoever is holding it
 * via {@link UpdateListener#onUpdate()}
 *
 */
public class UpdateNotifier<T> {

    /**
     * Message code for the delayed update; checking it keeps at most one queued at a time.
     */
    private static int UPDATE_MESSAGE = 1234;

    /**
     * delayMillis of 0 means dispatch immediately; lastUpdate records the time of each immediate
     * dispatch.
     */
    private long delayMillis, lastUpdate;

    /**
     * Created without a Looper, so it binds to the constructing thread's looper; subclasses must
     * be built on such a thread, and delayed updates run there.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A delayed message forces dispatch regardless of the delay.
            dispatchUpdate(true);
        }
    };

    private final ArrayList<UpdateListener<T>> listeners = new ArrayList<UpdateListener<T>>();

    /**
     * Adds a single listener {@link UpdateListener}
     *
     * @param listener the listener - will be called with onUpdate()
     *                 whenever the provider wants to provide an update, done indirectly via dispatchUpdate
     */
    public void addListener(UpdateListener<T> listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Dispatches an update to all listeners
     */
    protected void dispatchUpdate(boolean ... now) {

        long currentUpdate = System.currentTimeMillis();

        if(delayMillis == 0 || (now.length > 0 && now[0])) {
            lastUpdate = currentUpdate;

            // Iterating a copy lets a listener add or remove listeners during onUpdate without a
            // ConcurrentModificationException.
            final ArrayList<UpdateListener<T>> clone = (ArrayList<UpdateListener<T>>) listeners.clone();

            synchronized (listeners) {
                for (UpdateListener<T> listener : clone) {
                    listener.onUpdate();
                }
            }
        }else{

            // Coalesces updates: with a 500 ms delay, ten calls within 100 ms produce a single
            // onUpdate.
            if(!handler.hasMessages(UPDATE_MESSAGE)){

                Log.d("updateView", "sendEmptyMessageDelayed:"+delayMillis);
                handler.sendEmptyMessageDelayed(UPDATE_MESSAGE, delayMillis);

            }
        }
    }

    /**
     * Removes a single listener {@link UpdateListener}
     *
     * @param listener the listener to remove
     */
    public void removeListener(UpdateListener<T> listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Affects later calls only; 0 restores immediate dispatch.
     */
    protected void setDelay(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    // The names screens use to register their layout as a listener.

    public void addObserver(UpdateListener<T> listener) {
        addListener(listener);
    }

    public void bindLayout(UpdateListener<T> listener) {
        addListener(listener);
    }

    public void bindView(UpdateListener<T> listener) {
        addListener(listener);
    }

    public void attachView(UpdateListener<T> listener) {
        addListener(listener);
    }

    public void attachLayout(UpdateListener<T> listener) {
        addListener(listener);
    }

    // ... and to unregister it.

    public void unbindView(UpdateListener<T> listener) {
        removeListener(listener);
    }

    public void unbindLayout(UpdateListener<T> listener) {
        removeListener(listener);
    }

    public void detachView(UpdateListener<T> listener) {
        removeListener(listener);
    }

    public void removeObserver(UpdateListener<T> listener) {
        removeListener(listener);
    }

    public void unbind(UpdateListener<T> listener) {
        removeListener(listener);
    }
}
