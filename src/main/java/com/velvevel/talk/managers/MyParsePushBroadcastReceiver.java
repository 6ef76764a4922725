package com.velvevel.talk.managers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.parse.ParsePushBroadcastReceiver;
import com.velvevel.talk.managers.notifications.PushMessageHandler;
import com.velvevel.talk.utils.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Handles Parse pushes itself. It updates the badge, local conversations and call screens, then
 * posts its own notifications. The Parse library delivers the payload as a JSON string under
 * com.parse.Data; its values are passed as strings to PushMessageHandler, the routing shared with
 * the FCM, GCM and Pushy receivers. Parse's own notification is never built.
 */
public class MyParsePushBroadcastReceiver extends ParsePushBroadcastReceiver {
    private static final String TAG = "MyParsePushBroadcast";

    @Override
    protected void onPushReceive(Context context, Intent intent) {

        JSONObject jsonValues = null;
        try {
            // The Parse library delivers the payload as a JSON string under com.parse.Data.
            // Unparseable JSON falls to the catch and ends the method.
            jsonValues = new JSONObject(intent.getExtras().getString("com.parse.Data"));
        } catch (JSONException | NullPointerException e) {
            AppLogger.error(TAG, "unreadable push: " + e);
            return;
        }
        // Any push while a call is active is dropped.
        if (AppContainer.getInstance().getCallManager().getCallCount() > 0) {
            return;
        }

        Bundle data = new Bundle();
        Iterator<String> keys = jsonValues.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            data.putString(key, String.valueOf(jsonValues.opt(key)));
        }
        new PushMessageHandler(context, AppContainer.getInstance().getNotificationManagerHelper(), TAG).handleMessage(data);
    }
}
