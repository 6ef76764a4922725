// Stand-in for the Tapjoy SDK (com.tapjoy:tapjoy-android-sdk), which the Maven registry does not serve.
// Only the members the app calls; the offerwall is never available: connect() reports a connect failure.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class Tapjoy {
    /** Reports a connect failure on the main thread and returns false. */
    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> connectFlags, TJConnectListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onConnectFailure);
        }
        return false;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(listener);
    }
}
