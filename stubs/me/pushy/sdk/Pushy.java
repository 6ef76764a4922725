// Stand-in for the Pushy push SDK (me.pushy:sdk), which the Maven registry does not serve.
// Registers nothing and receives no push.
package me.pushy.sdk;

import android.content.Context;

public class Pushy {
    /** Would start the Pushy socket service; the stand-in starts nothing. */
    public static void listen(Context context) {
    }

    /** Would register the device and return its Pushy token; the stand-in has no token. */
    public static String register(Context context) throws Exception {
        return null;
    }
}
