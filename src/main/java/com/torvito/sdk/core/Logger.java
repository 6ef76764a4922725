// Stand-in for part of the Torvito offerwall SDK, whose source is not in the tree (only its offerwall
// screens are). Debug log of the SDK, written to android.util.Log.
package com.torvito.sdk.core;

import android.util.Log;

public class Logger {
    private static final String TAG = "Torvito";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
