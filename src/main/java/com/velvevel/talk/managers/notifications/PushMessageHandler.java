package com.velvevel.talk.managers.notifications;

import android.content.Context;
import android.os.Bundle;

import com.velvevel.talk.managers.MyGcmListenerService;

/**
 * Handles a push payload (FCM data message as a Bundle of strings) with the GCM service's
 * routing by loc-key (MyGcmListenerService.handlePush).
 */
public class PushMessageHandler {

    private final Context context;

    public PushMessageHandler(Context context, NotificationManagerHelper notifications, String tag) {
        this.context = context;
    }

    public void handleMessage(Bundle data) {
        MyGcmListenerService.handlePush(context, data);
    }
}
