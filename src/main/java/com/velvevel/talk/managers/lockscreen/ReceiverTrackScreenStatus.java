/*
 * Clears the lock screen manager's locked flag on screen-on broadcasts when no secure keyguard is
 * set. From Jelly Bean on, a null intent, any other action or a secure keyguard only produces a
 * log line; below Jelly Bean the whole check is skipped, so every broadcast clears the flag.
 */
package com.velvevel.talk.managers.lockscreen;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.AppLogger;

public class ReceiverTrackScreenStatus extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyguardManager keyguardManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);

        // isKeyguardSecure is reached only after the version test passes, since that method needs
        // Jelly Bean.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && (
                intent == null ||
                !Intent.ACTION_SCREEN_ON.equals(intent.getAction()) ||
                keyguardManager.isKeyguardSecure()))
        {
            AppLogger.info("ReceiverTrackScreen", "ACTION_SCREEN_ON is not tracked. Lockscreen enabled or pattern is null");
        } else {
            AppLogger.info("ReceiverTrackScreen", "Receiver got ACTION_SCREEN_ON");
            AppContainer.getInstance().getLockScreenManager().setLocked(false);
        }
    }
}
