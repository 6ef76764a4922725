/*
 * Turns each incoming Firebase data message into a Bundle of string extras and hands it to a
 * single PushMessageHandler. That handler is built when the service is constructed, using
 * AppContainer's notification helper.
 */
package com.velvevel.talk.managers.notifications;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velvevel.talk.managers.AppContainer;

import java.util.Map;

public class MyFcmListenerService extends FirebaseMessagingService {

    private PushMessageHandler notificationHandler;

    public MyFcmListenerService() {
        notificationHandler = new PushMessageHandler(this, AppContainer.getInstance().getNotificationManagerHelper(), "MyFcmListenerService");
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Bundle data = new Bundle();
        // Only the data map is copied; the notification part of the RemoteMessage is not passed
        // on.
        for (Map.Entry<String, String> entry : message.getData().entrySet()) {
            data.putString(entry.getKey(), entry.getValue());
        }
        notificationHandler.handleMessage(data);
    }
}
