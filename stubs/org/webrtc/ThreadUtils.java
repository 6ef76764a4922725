// Stand-in for the WebRTC Android library (org.webrtc, google-webrtc), which the Maven registry does not serve
// (io.pristine:libjingle lacks Camera1Enumerator). Only the members the app calls.
package org.webrtc;

import android.os.Looper;

public class ThreadUtils {
    public static void checkIsOnMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("Not on main thread!");
        }
    }
}
