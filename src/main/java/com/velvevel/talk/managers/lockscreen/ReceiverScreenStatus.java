/*
 * Reacts to screen on and off broadcasts by updating the shared lock screen manager held by
 * AppContainer. Screen on marks the screen on, then either rebroadcasts a custom screen-on action
 * while a call is active or ringing, or tells the application the screen is on, refreshes presence
 * and clears the locked flag once the system keyguard is gone. Screen off marks the screen off
 * and, when the lock screen setting is enabled and the phone is idle, shows the app's lock screen.
 */
package com.velvevel.talk.managers.lockscreen;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.AppLogger;

public class ReceiverScreenStatus extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String strAction = intent.getAction();
        KeyguardManager kgManager = (KeyguardManager)context.
                                    getSystemService(Context.KEYGUARD_SERVICE);
        // The log line reports any action other than screen off as ON.
        AppLogger.info("RECEIVER_SCREEN_STATUS",
                "Screen "+(strAction.equals(Intent.ACTION_SCREEN_OFF)?"OFF and ":"ON and ") +
                        (kgManager.inKeyguardRestrictedInputMode()?"LOCKED":"UNLOCKED") +
                        ", phone state idle: " + AppContainer.getInstance().getLockScreenManager().isPhoneIdle());

        if(strAction.equals(Intent.ACTION_SCREEN_ON)) {
            AppContainer.getInstance().getLockScreenManager().setScreenOn(true);

            // During an active or incoming call the presence refresh and unlock are skipped; only
            // the custom broadcast goes out.
            if (AppContainer.getInstance().getLockScreenManager().hasActiveCall() || AppContainer.getInstance().getLockScreenManager().hasIncomingCall()) {
                AppLogger.info("RECEIVER_SCREEN_STATUS", "Broadcasting ACTION_CUSTOM_SCREEN_ON");
                context.sendBroadcast(new Intent("com.velvevel.talk.android.ACTION_CUSTOM_SCREEN_ON"));
            } else {
                WoowApplication.getInstance().onScreenOn();
                WoowApplication.getInstance().refreshPresence();
                // While the system keyguard still restricts input, the locked flag keeps its
                // current value.
                if (!kgManager.inKeyguardRestrictedInputMode()) {
                    AppContainer.getInstance().getLockScreenManager().setLocked(false);
                }
            }

        } else if(strAction.equals(Intent.ACTION_SCREEN_OFF)) {
            AppContainer.getInstance().getLockScreenManager().setScreenOn(false);
        }

        if (strAction.equals(Intent.ACTION_SCREEN_OFF)
                && DeviceUtils.isLockScreenEnabled(context)
                && AppContainer.getInstance().getLockScreenManager().isPhoneIdle())
        {
            AppContainer.getInstance().getLockScreenManager().showLockScreen(context);
        }
    }
}
