package com.velvevel.talk.pojos.interfaces;

/**
 * A view bound to a model of type T: it redraws itself from the model on refresh().
 */
public interface Bindable<T> {

    void refresh();
}
