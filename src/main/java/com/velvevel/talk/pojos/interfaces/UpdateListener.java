package com.velvevel.talk.pojos.interfaces;

/**
 * This interface's method is called in case the provider for this implementation
 * has changed something
 *
 */
public interface UpdateListener<T> {

    /**
     * No payload is passed; listeners read current state from the object they registered with.
     */
    void onUpdate();

}
