// Stand-in for the Pushy push SDK (me.pushy:sdk), which the Maven registry does not serve.
// Registers the device with a token of its own (no Pushy server) and receives no push.
package me.pushy.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Pushy {
    /** Would start the Pushy socket service; the stand-in starts nothing. */
    public static void listen(Context context) {
    }

    /**
     * Registers the device and returns its token: made at the first registration and kept in the
     * app's preferences, so the device keeps its token.
     */
    public static String register(Context context) throws Exception {
        SharedPreferences prefs = context.getSharedPreferences("pushy", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).commit();
        }
        return token;
    }
}
