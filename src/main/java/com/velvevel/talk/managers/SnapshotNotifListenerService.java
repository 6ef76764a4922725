/*
 * Listens to notifications posted on the device and logs those from the system UI package together
 * with their title under a screenshot check message. Ticker and text are turned into strings only
 * when present. Notifications from other packages are not logged, and every notification is passed
 * on to the superclass.
 */
package com.velvevel.talk.managers;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.velvevel.talk.utils.AppLogger;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class SnapshotNotifListenerService extends NotificationListenerService {

    Context appContext;
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        final String pack = sbn.getPackageName();
        CharSequence tickerText = sbn.getNotification().tickerText;
        String ticker = tickerText != null ? tickerText.toString() : null;
        Bundle extras = sbn.getNotification().extras;
        // The title comes from the notification extras bundle and is null when the key is absent
        // or holds a value that is not a String.
        String title = extras.getString("android.title");
        CharSequence textSeq = extras.getCharSequence("android.text");
        String text = textSeq != null ? textSeq.toString() : null;
        if(pack.equals("com.android.systemui")){
            AppLogger.debug("test","screenshot? "+sbn + " ---- " + title);
        }
        super.onNotificationPosted(sbn);
    }

}
