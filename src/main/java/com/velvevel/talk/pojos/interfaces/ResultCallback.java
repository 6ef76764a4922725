package com.velvevel.talk.pojos.interfaces;

public interface ResultCallback<T> {

    void onResult(T result);
}
