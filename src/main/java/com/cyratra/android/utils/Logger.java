// Stand-in for part of the Cyratra (Taboola-style) widget SDK, whose source is not in the tree.
// The SDK's log, written to android.util.Log.
package com.cyratra.android.utils;

import android.util.Log;

public class Logger {
    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
