package com.torlarex.avatarslib.domain.model;

import java.util.Observable;
import java.util.Observer;

/**
 * An observer of one avatar in AvatarBitmapsManager: it is told each AvatarKey published for the
 * observed ContactKey (null when the avatar was removed).
 */
public abstract class AvatarObservableBase implements Observer {

    public abstract void onAvatarChanged(AvatarKey avatarKey);

    @Override
    public void update(Observable observable, Object value) {
        onAvatarChanged((AvatarKey) value);
    }
}
