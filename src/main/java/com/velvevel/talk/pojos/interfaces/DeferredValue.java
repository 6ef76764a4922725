/*
 * Holds a value set by setValue and hands it to one callback. complete calls the current callback
 * and then marks done, and a callback set after done is called at once. markDone sets done without
 * calling anything, so a callback set afterwards still fires immediately.
 */
package com.velvevel.talk.pojos.interfaces;

public class DeferredValue<T> implements Deferred<T>{

    private boolean done;

    private Callback2<T> callback;
    private T value;

    @Override
    public synchronized void setCallback(Callback2<T> callback) {

        if(done) {
            callback.accept(value);
        }

        // Replaces any earlier callback, so only the latest one receives the value from complete.
        this.callback = callback;
    }

    public synchronized void complete(){

        if(callback!=null) {
            callback.accept(value);
        }

        done = true;
    }

    public synchronized void markDone() {
        done = true;
    }

    /**
     * Not synchronized; set the value before complete so the callback receives it.
     */
    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return value;
    }

    @Override
    public boolean isDone() {
        return done;
    }

}
