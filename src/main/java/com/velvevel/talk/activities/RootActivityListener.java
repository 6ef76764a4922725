package com.velvevel.talk.activities;

import android.content.Intent;

/**
 * Implemented by a class which is interested in handling
 * events for the RootActivity.
 */
public interface RootActivityListener {

    /**
     * Called whenever there is an incoming intent.
     *
     * @param intent the received intent
     */
    void onBroadcastIntent(Intent intent);

    /**
     * Handle Call State Changed event.
     */
    void onCallStateChanged();

    /**
     * Handle Connection Changed event.
     */
    void onConnectionChanged();
}
