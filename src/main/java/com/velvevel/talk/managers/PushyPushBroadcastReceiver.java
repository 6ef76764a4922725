package com.velvevel.talk.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvevel.talk.managers.notifications.PushMessageHandler;

/**
 * Handles pushes by loc-key. It shows message, call, group and private chat notifications, cancels
 * them, and keeps the launcher badge and unread counts in step. Pushy delivers the payload as the
 * intent's extras; the routing is PushMessageHandler's, shared with the FCM, GCM and Parse
 * receivers.
 */
public class PushyPushBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		com.velvevel.talk.utils.AppLogger.info("Pushy", "Got message");

		// Extract the payload from the message
		if (intent == null || intent.getExtras() == null) {
			return;
		}
		new PushMessageHandler(context, AppContainer.getInstance().getNotificationManagerHelper(), "PushyPushBroadcastReceiver")
				.handleMessage(intent.getExtras());
	}
}
