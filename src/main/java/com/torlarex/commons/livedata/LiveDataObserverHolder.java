/*
 * Pairs a LiveData with the observer registered on it so that detach can remove the observer
 * later. Each field may be set once, through the constructor or its setter; setting it a second
 * time throws IllegalArgumentException.
 */
package com.torlarex.commons.livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public class LiveDataObserverHolder<T> {

    private LiveData<T> liveData;

    private Observer<T> observer;

    public LiveDataObserverHolder() {

    }

    public LiveDataObserverHolder(LiveData<T> liveData, Observer<T> observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    /**
     * Both fields must already be set, and this must run on the main thread because
     * LiveData.removeObserver requires it.
     */
    public void detach() {
        liveData.removeObserver(observer);
    }

    public void setLiveData(LiveData<T> liveData) {
        if (this.liveData != null) {
            throw new IllegalArgumentException("LiveData already set");
        }
        this.liveData = liveData;
    }

    public void setObserver(Observer<T> observer) {
        if (this.observer != null) {
            throw new IllegalArgumentException("Observer already set");
        }
        this.observer = observer;
    }
}
