package com.velvevel.talk.activities;

import android.content.Intent;

/**
 * Implemented by fragments that follow the login state and the broadcasts their host screen
 * receives; the host hands each event on.
 */
public interface ConnectionStateListener {

    /**
     * Called when the login has completed.
     */
    void onLoggedInSuccess();

    /**
     * Called when the connection to the service has been lost.
     */
    void onConnectionLost();

    /**
     * Called with every broadcast the host screen receives.
     *
     * @param intent the received intent
     */
    void updateReceived(Intent intent);
}
