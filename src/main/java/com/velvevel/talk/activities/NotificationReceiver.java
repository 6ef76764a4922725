package com.velvevel.talk.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Static holder of the receiver that screens register for the extra broadcast actions they
 * follow besides the ones their WoowRoot delegate registers. A receiver registered on an activity
 * gets that activity as the onReceive context, so one shared instance serves every screen: the
 * broadcast is handed to the screen it was registered on through onBroadcastIntent.
 */
public final class NotificationReceiver {

    public static final BroadcastReceiver updatesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context instanceof RootActivityListener) {
                ((RootActivityListener) context).onBroadcastIntent(intent);
            }
        }
    };

    /**
     * Same receiver under the name the offer wall screens use.
     */
    public static final BroadcastReceiver instance = updatesReceiver;

    private NotificationReceiver() {
    }
}
