// Stand-in for the Pushy push SDK (me.pushy:sdk), which the Maven registry does not serve.
// Registers nothing and receives no push.
package me.pushy.sdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushyUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
