/*
 * Reacts to connectivity broadcasts by steering the app's chat connection and passing the change
 * on to the rest of the app. On a connected network it does one of three things: it tells the
 * connection manager about the live service, starts the service for a stored session, or signals a
 * connecting state. It then sends CONNECTION_GAINED. When the no-connectivity extra is set, it
 * marks the chat status offline, sends CONNECTION_LOST and clears the connecting flag. The state
 * it reads and changes lives on the AppContainer singleton.
 */
package com.velvevel.talk.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.velvevel.talk.activities.WoowApplication;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.ServiceUtils;

public class ConnectionStateReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		AppLogger.debug("ConnectionStateReceiver", "Network connectivity change");
		// Intents without extras are only logged; neither branch nor resumeRequests runs for them.
		if (intent.getExtras() != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
				AppLogger.info("ConnectionStateReceiver", "Network " + networkInfo.getTypeName() + " connected, with subtype: " + networkInfo.getSubtypeName());
				
				WoowService service = AppContainer.getInstance().getWoowService();
				if (service != null && AppContainer.getInstance().getConnectionManager() != null) {
					AppContainer.getInstance().getConnectionManager().connectionAvailable(service);
				} else if (AppContainer.getInstance().getUserCache().getWsSession() != null) {
					// The service is started only when it is not running and the session carries a
					// username; otherwise, if no connect attempt is under way,
					// CONNECTING_STATUS_CHANGED is broadcast.
					if (!WoowService.isServiceRunning(context) && AppContainer.getInstance().getUserCache().getWsSession() != null && AppContainer.getInstance().getUserCache().getWsSession().getUsername() != null) {
						ServiceUtils.startService(context, WoowService.class);
					} else if (!AppContainer.getInstance().getUserCache().isConnecting()) {
						context.sendBroadcast(new Intent("CONNECTING_STATUS_CHANGED"));
					}
				}
				context.sendBroadcast(new Intent("com.velvevel.talk.android.CONNECTION_GAINED"));
			} else if (intent.getExtras().getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
				AppContainer.getInstance().getUserCache().updateJabberStatus(false);
				context.sendBroadcast(new Intent("com.velvevel.talk.android.CONNECTION_LOST"));
				AppContainer.getInstance().getUserCache().setConnecting(context, false);
				AppLogger.debug("ConnectionStateReceiver", "There's no network connectivity ");
			}
			
			WoowApplication.getInstance().resumeRequests();
		}
	}
}
