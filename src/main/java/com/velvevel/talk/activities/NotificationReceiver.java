package com.velvevel.talk.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The receiver that screens register for the extra broadcast actions they follow besides the ones
 * their WoowRoot delegate registers. A screen registers {@link #of} itself, so the broadcast is
 * handed to the screen it was registered on through onBroadcastIntent, whatever context the host
 * delivers it with: Android passes the registering activity, Robolectric the sender's context.
 */
public final class NotificationReceiver {

    /** The shared receiver: it reaches a screen only when delivered with that screen as its context. */
    public static final BroadcastReceiver updatesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context instanceof RootActivityListener) {
                ((RootActivityListener) context).onBroadcastIntent(intent);
            }
        }
    };

    /** A receiver bound to the screen that registers it. */
    public static BroadcastReceiver of(final RootActivityListener screen) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                screen.onBroadcastIntent(intent);
            }
        };
    }

    private NotificationReceiver() {
    }
}
