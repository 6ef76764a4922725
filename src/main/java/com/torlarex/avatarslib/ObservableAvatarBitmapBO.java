package com.torlarex.avatarslib;

import com.torlarex.avatarslib.domain.model.AvatarKey;
import com.torlarex.avatarslib.domain.model.ContactKey;
import com.torlarex.avatarslib.domain.model.ObservableAvatarBitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * The observed avatars, one ObservableAvatarBitmap per ContactKey. An entry is dropped as soon as its
 * last observer leaves, so "observing" means "someone still wants this avatar". Main thread only.
 */
class ObservableAvatarBitmapBO<T extends Observer> {

    private final Map<ContactKey, ObservableAvatarBitmap> observables = new HashMap<>();

    /** The observable of the key, created on first use. */
    ObservableAvatarBitmap observe(final ContactKey contactKey) {
        ObservableAvatarBitmap observable = observables.get(contactKey);
        if (observable == null) {
            observable = new ObservableAvatarBitmap(() -> observables.remove(contactKey));
            observables.put(contactKey, observable);
        }
        return observable;
    }

    void stopObserving(ContactKey contactKey, T observer) {
        ObservableAvatarBitmap observable = observables.get(contactKey);
        if (observable != null) {
            observable.deleteObserver(observer);
        }
    }

    boolean isObserving(ContactKey contactKey) {
        ObservableAvatarBitmap observable = contactKey != null ? observables.get(contactKey) : null;
        return observable != null && observable.countObservers() > 0;
    }

    /** Publishes the avatar to the key's observers; nothing happens for a key nobody observes. */
    void updateValue(ContactKey contactKey, AvatarKey avatarKey) {
        ObservableAvatarBitmap observable = observables.get(contactKey);
        if (observable != null) {
            observable.setValue(avatarKey);
        }
    }

    void stopObservingAll() {
        for (ObservableAvatarBitmap observable : new ArrayList<>(observables.values())) {
            observable.deleteObservers();
        }
        observables.clear();
    }
}
