package com.torlarex.avatarslib.domain.interfaces;

//Callback for when the ObservableAvatarBitmap has no observers left
public interface IdleListener {

    /**
     * Fires only on observer removal; adding observers or setting values never triggers it.
     */
    void onIdle();

}
