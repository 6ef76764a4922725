// Stand-in for the Tapjoy SDK (com.tapjoy:tapjoy-android-sdk), which the Maven registry does not serve.
// Only the members the app calls; the offerwall is never available: connect() reports a connect failure.
package com.tapjoy;

/** Only created by Tapjoy.getPlacement, which the app calls after a successful connect (never here). */
public class TJPlacement {
    private final TJPlacementListener listener;

    TJPlacement(TJPlacementListener listener) {
        this.listener = listener;
    }

    public void requestContent() {
    }

    public void showContent() {
    }

    public boolean isContentReady() {
        return false;
    }

    public boolean isContentAvailable() {
        return false;
    }
}
