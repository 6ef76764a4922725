// Stand-in for the WebRTC Android library (org.webrtc, google-webrtc), which the Maven registry does not serve
// (io.pristine:libjingle lacks Camera1Enumerator). Only the members the app calls.
// Log lines go to android.util.Log.
package org.webrtc;

import android.util.Log;

public class Logging {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
