package com.velvevel.talk.pojos.common;

public interface ResultListener<T> {

    void onResult(T result);
}
