package com.velvevel.talk.managers;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;
import com.velvevel.talk.managers.notifications.PushMessageHandler;

/**
 * Receives GCM pushes and turns them into notifications, conversation updates, call and private
 * chat actions according to their loc-key. The routing is PushMessageHandler's, shared with the
 * FCM, Pushy and Parse receivers.
 */
public class MyGcmListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        new PushMessageHandler(this, AppContainer.getInstance().getNotificationManagerHelper(), "MyGcmListenerService")
                .handleMessage(data);
    }
}
