// Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics), which the Maven registry does not serve.
// Only the member the app calls; non-fatal exceptions go to android.util.Log instead of a crash service.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.w(TAG, "Non-fatal exception", throwable);
    }
}
