package com.velvevel.talk.managers.lockscreen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by LockScreenAdsActivity while it is started: answers LockScreenManager's ordered
 * foreground check (ACTION_FOREGROUND_CHECK) with RESULT_OK, so the manager keeps the activity
 * counted as running.
 */
public class LockScreenForegroundCheckReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isOrderedBroadcast()) {
            setResultCode(Activity.RESULT_OK);
        }
    }
}
