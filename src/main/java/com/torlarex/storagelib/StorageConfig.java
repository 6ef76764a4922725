/*
 * Holds the settings passed to AppStorage's init methods. Of the four values the constructor
 * stores, only sessionData can be read back through a getter.
 */
package com.torlarex.storagelib;

import com.torlarex.storagelib.pojos.SessionData;

public class StorageConfig {
    private String name;
    private boolean debugMode;
    private boolean offlineMode;
    private SessionData sessionData;

    public StorageConfig(String name, boolean debugMode, boolean offlineMode, SessionData sessionData) {
        this.name = name;
        this.debugMode = debugMode;
        this.offlineMode = offlineMode;
        this.sessionData = sessionData;
    }

    public SessionData getSessionData() {
        return sessionData;
    }
}
