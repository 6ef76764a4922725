package com.velvevel.talk.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlarex.storagelib.AppStorage;

/**
 * This BroadcastReceiver was created to:
 * Listen for Boot Completed System Broadcasts
 * Make basilar setups of variables
 *
 */

public class BootCompletedBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Both flags are reset before scheduling, so scheduleNotifications starts from an
        // unscheduled state after the reboot.
        AppStorage.getInstance().getAccountPrefsStore().setBoolean("scheduled_birthday_notifications_display", false);
        AppStorage.getInstance().getAccountPrefsStore().setBoolean("scheduled_birthday_notifications_removal", false);
        AppContainer.getInstance().getBirthdayNotificationScheduler().scheduleAlarms(context);
    }
}
