/*
 * A value produced later; isDone reports completion, and setCallback registers a receiver.
 */
package com.velvevel.talk.pojos.interfaces;

public interface Deferred<T> {

    void setCallback(Callback2<T> callback);

    T get();

    boolean isDone();
}
