/*
 * One-value callback; DeferredValue calls accept with its stored value.
 */
package com.velvevel.talk.pojos.interfaces;

public interface Callback2<T> {

    void accept(T value);
}
