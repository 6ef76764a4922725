/*
 * The constructor and each mutating call first pass a label naming themselves to
 * ThreadUtils.ensureMainThread; adding observers is inherited unchanged. The idle check runs only
 * after a deletion, so an instance that never loses an observer never reports idle.
 */
package com.torlarex.avatarslib.domain.model;

import com.torlarex.avatarslib.domain.interfaces.IdleListener;
import com.torlarex.utillib.ThreadUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * Holder of an AvatarKey that can be observed for changes.
 * Calls its IdleListener when the last observer is removed.
 */
public class ObservableAvatarBitmap extends Observable {

    private AvatarKey value;
    private IdleListener idleListener;

    public ObservableAvatarBitmap(IdleListener idleListener) {
        ThreadUtils.ensureMainThread("ObservableAvatarBitmapBO constructor");
        this.idleListener = idleListener;
    }

    /**
     * Fires on every deletion that leaves zero observers, including deleting an unregistered
     * observer when none remain.
     */
    private void releaseIfUnobserved() {
        if (idleListener != null) {
            if (this.countObservers() == 0)
                idleListener.onIdle();
        }
    }

    public AvatarKey getValue() {
        return value;
    }

    public void setValue(AvatarKey value) {
        ThreadUtils.ensureMainThread("ObservableAvatarBitmapBO.setValue");
        this.value = value;
        // Observable sends nothing unless the changed flag is set, and notifyObservers clears it
        // again.
        setChanged();
        notifyObservers(value);
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        ThreadUtils.ensureMainThread("ObservableAvatarBitmapBO.deleteObserver");
        super.deleteObserver(observer);
        releaseIfUnobserved();
    }

    @Override
    public synchronized void deleteObservers() {
        ThreadUtils.ensureMainThread("ObservableAvatarBitmapBO.deleteObservers");
        super.deleteObservers();
        releaseIfUnobserved();
    }
}
