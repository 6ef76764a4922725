/*
 * On each broadcast it receives, asks the EngageNotifier singleton to create the notification
 * channel with the given context.
 */
package com.velvevel.engage.presentation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvevel.engage.domain.EngageNotifier;

public class LocaleChangedBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EngageNotifier.getInstance().createNotificationChannel(context);
    }
}
