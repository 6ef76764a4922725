package com.velvevel.talk.interfaces;

/**
 * an interface to return a string result
 */
public interface ResultCallback {
    /**
     * the result of the call
     * @param result the result of the call
     */
    void onResult(String result);
}
