/*
 * Clears the lock screen manager's locked flag when a broadcast arrives while the device has a
 * secure keyguard. The received action is not checked, so any broadcast delivered here counts.
 * Below Jelly Bean, or without a secure keyguard, it only logs.
 */
package com.velvevel.talk.managers.lockscreen;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.AppLogger;

public class ReceiverTrackUserPresent extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyguardManager keyguardManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);

        // Short-circuit order keeps isKeyguardSecure, which needs Jelly Bean, from running on
        // older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ||  !keyguardManager.isKeyguardSecure()) {
            AppLogger.info("ReceiverTrackUserPresent", "ACTION_USER_PRESENT is not tracked. Lockscreen enabled or pattern is disabled");
        } else {
            // User is present, unlocked his phone
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                AppLogger.info("ReceiverTrackUserPresent", "Receiver got ACTION_USER_PRESENT");
                AppContainer.getInstance().getLockScreenManager().setLocked(false);
            }
        }
    }
}
