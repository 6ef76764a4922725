package com.velvevel.talk.activities;

import android.content.Intent;

/**
 * Base of the screens written against the older activity names. shouldFinish is the launch-intent
 * check of WoowRootActivity (the delegate forwards to login, onboarding, phone validation or a
 * share target and reports whether this screen must close), and onBroadcastReceived gets every
 * broadcast that reaches the screen through onBroadcastIntent.
 */
public class BaseActivity extends WoowRootActivity {

    protected boolean shouldFinish(Intent intent) {
        return consumeIntent(intent);
    }

    /**
     * Called after the base handling of each broadcast; subclasses override it to react.
     */
    public void onBroadcastReceived(Intent intent) {
    }

    @Override
    public void onBroadcastIntent(Intent intent) {
        super.onBroadcastIntent(intent);

        onBroadcastReceived(intent);
    }
}
