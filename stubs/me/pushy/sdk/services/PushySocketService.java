// Stand-in for the Pushy push SDK (me.pushy:sdk), which the Maven registry does not serve.
// Registers nothing and receives no push.
package me.pushy.sdk.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushySocketService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
