// Stand-in for the Tapjoy SDK (com.tapjoy:tapjoy-android-sdk), which the Maven registry does not serve.
// Only the members the app calls; the offerwall is never available: connect() reports a connect failure.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
