// Stand-in for legacy Google Cloud Messaging (com.google.android.gms:play-services-gcm), which the Maven registry does not serve.
// Only the member the app overrides; no GCM message is ever delivered.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {
    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
