// Stand-in for the Peanut Labs survey SDK (com.peanutlabs.plsdk), which the Maven registry does not serve.
// The app only obtains the manager; no survey wall is ever shown.
package com.peanutlabs.plsdk;

public class PeanutLabsManager {
    private static PeanutLabsManager instance;

    public static synchronized PeanutLabsManager getInstance() {
        if (instance == null) {
            instance = new PeanutLabsManager();
        }
        return instance;
    }
}
