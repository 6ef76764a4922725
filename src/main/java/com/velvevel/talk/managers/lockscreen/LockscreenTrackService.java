/*
 * Background service that keeps three broadcast receivers registered for screen-on, user-present
 * and screen-off events. onStartCommand registers each receiver once and returns START_STICKY so
 * the system recreates the service after killing it. onDestroy unregisters whichever receivers
 * were registered. isServiceRunning lets callers check through ActivityManager whether an instance
 * is already running before starting another.
 */
package com.velvevel.talk.managers.lockscreen;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.velvevel.talk.utils.AppLogger;

public class LockscreenTrackService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Scans every running service the system reports, with the list capped at Integer.MAX_VALUE,
	 * and matches this class's fully qualified name; returns false when none match.
	 */
	public static boolean isServiceRunning(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (LockscreenTrackService.class.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	ReceiverTrackScreenStatus screenOnReceiver;

	ReceiverTrackUserPresent userPresentReceiver;

	ReceiverScreenStatus screenStatusReceiver;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The null checks make repeated start commands harmless: each receiver is created and
		// registered only on the first call during the service's life.
		if (screenOnReceiver == null) {
			// register screen on
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(Intent.ACTION_SCREEN_ON);
			intentFilter.setPriority(999);
			screenOnReceiver = new ReceiverTrackScreenStatus();
			AppLogger.debug("LockscreenTrack", "onStartCommand. Register ACTION_SCREEN_ON receiver");
			registerReceiver(screenOnReceiver, intentFilter);
		}

		if (userPresentReceiver == null) {
			// register user present
			userPresentReceiver = new ReceiverTrackUserPresent();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(Intent.ACTION_USER_PRESENT);
			intentFilter.setPriority(999);
			userPresentReceiver = new ReceiverTrackUserPresent();
			AppLogger.debug("LockscreenTrack", "onStartCommand. Register ACTION_USER_PRESENT receiver");
			registerReceiver(userPresentReceiver, intentFilter);
		}

		// Screen off shows the app's lock screen (screen broadcasts reach registered receivers only).
		if (screenStatusReceiver == null) {
			IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
			intentFilter.addAction(Intent.ACTION_SCREEN_ON);
			screenStatusReceiver = new ReceiverScreenStatus();
			registerReceiver(screenStatusReceiver, intentFilter);
		}

		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The call is wrapped because unregisterReceiver throws IllegalArgumentException for a
		// receiver that is not registered; such a failure is only printed.
		if (screenOnReceiver != null) {
			try {
				AppLogger.debug("LockscreenTrack", "onDestroy. Unregister ACTION_SCREEN_ON");
				unregisterReceiver(screenOnReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (screenStatusReceiver != null) {
			unregisterReceiver(screenStatusReceiver);
		}
		if (userPresentReceiver != null) {
			try {
				AppLogger.debug("LockscreenTrack", "onDestroy. Unregister ACTION_USER_PRESENT");
				unregisterReceiver(userPresentReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
