package com.velvevel.talk.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.HashMap;
import java.util.Map;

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

    /** Each screen's one receiver, until the screen is destroyed. */
    private static final Map<RootActivityListener, BroadcastReceiver> receivers = new HashMap<>();

    /**
     * The one receiver bound to the screen that registers it, however often the screen asks. A
     * device ignores the same receiver registered again with an equal filter and drops a screen's
     * receivers when it is destroyed; Robolectric keeps every registration and hands each the
     * broadcast's one Intent. So the screen is handed each broadcast once, and the receiver is
     * unregistered when the screen is destroyed.
     */
    public static BroadcastReceiver of(final RootActivityListener screen) {
        BroadcastReceiver receiver = receivers.get(screen);
        if (receiver == null) {
            final AppCompatActivity activity = (AppCompatActivity) screen;
            final BroadcastReceiver bound = new BroadcastReceiver() {
                private Intent last;

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != last && !activity.isDestroyed()) {
                        last = intent;
                        screen.onBroadcastIntent(intent);
                    }
                }
            };
            activity.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    receivers.remove(screen);
                    activity.unregisterReceiver(bound);
                }
            });
            receivers.put(screen, bound);
            receiver = bound;
        }
        return receiver;
    }

    private NotificationReceiver() {
    }
}
