package com.velvevel.talk.pojos.interfaces;

/**
 * A screen layout that shows a model of type T and redraws when the model changes.
 */
public interface ModelListener<T> {

    void onChange();
}
