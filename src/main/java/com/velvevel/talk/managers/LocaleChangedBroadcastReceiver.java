/*
 * On a locale change, pushes the device's default language into the backend API configuration and
 * then lets the notification helper react to the new locale.
 */
package com.velvevel.talk.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.utils.TextFormatUtils;
import com.torlarex.networklib.BackendApi;

public class LocaleChangedBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The language comes from the application context, not from the context passed to the
        // receiver.
        BackendApi.getInstance().getConfig().setLanguage(TextFormatUtils.getDefaultLanguage(WoowApplication.getAppContext()));
        AppContainer.getInstance().getNotificationManagerHelper().onLocaleChanged(context);
    }
}
