/*
 * Handles the two daily birthday alarms. The display action shows the notification when a user is
 * logged in and birthdays exist, sets a per-friend flag, and sets the next display alarm. The
 * removal action cancels the notification, clears the flags, and sets the next removal alarm. Both
 * need the contact roster. When the roster is not ready, onReceive keeps the broadcast alive with
 * goAsync and polls on a background task before handling the alarm or only rescheduling it.
 */
package com.velvevel.talk.managers.birthday;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.AppLogger;
import com.torlarex.storagelib.AppStorage;

import java.util.ArrayList;

public class LocalBirthdayNotificationsBroadcatReceiver extends WakefulBroadcastReceiver {

    private void handleBirthdayIntent(Context context, Intent intent) {
        // An intent whose action matches neither string falls through both branches and nothing
        // happens.
        if (intent.getAction().equals("com.velvevel.talk.BIRTHDAY_NOTIFICATION_BROADCAST")) {
            AppLogger.verbose("LOCAL_BIRTHDAYS_NOTIFICATION", "birthday notification alarm received");

            AppStorage appStorage = AppStorage.getInstance();
            // The user counts as logged in only when the stored username and password are both
            // non-empty. Otherwise the notification is left pending for the next login
            // (LoginManager) and the display alarm is not rescheduled.
            String username = appStorage.getClearableSecurePrefsStore().readString("username", null);
            String password = appStorage.getClearableSecurePrefsStore().readString("password", null);
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                AppLogger.verbose("LOCAL_BIRTHDAYS_NOTIFICATION", "user logged in");

                // Called with false, so removed users are not excluded here.
                ArrayList<String> array = AppContainer.getInstance().getBirthdayNotificationScheduler().getBirthdayUsernames(false);
                if (array != null && !array.isEmpty()) {
                    // The notification and flags are set only when at least one birthday id
                    // exists.
                    AppContainer.getInstance().getNotificationManagerHelper().showBirthdayNotification(context);

                    for (String friend : array) {
                        // Flag 1 marks each friend whose birthday notification is showing; the
                        // removal branch sets it back to 0.
                        AppContainer.getInstance().getContactManager().setBirthdayNotificationFlag(friend, 1);
                    }

                    // Tells receivers of this action that the birthday flags changed.
                    Intent activityChanged = new Intent("com.velvevel.talk.android.ACTIVITY_CHANGED");
                    context.sendBroadcast(activityChanged);
                }

                // reset birthday notification alarm
                AppLogger.verbose("LOCAL_BIRTHDAYS_NOTIFICATION", "reset birthday notification alarm ");
                // Runs even when the list is empty, so the daily chain of display alarms
                // continues.
                AppContainer.getInstance().getBirthdayNotificationScheduler().scheduleDisplayAlarm(context);
            } else {
                AppContainer.getInstance().getBirthdayNotificationScheduler().setPendingNotification(true);
                AppLogger.verbose("LOCAL_BIRTHDAYS_NOTIFICATION", "user not logged in");
            }

        } else if (intent.getAction().equals("com.velvevel.talk.REMOVE_BIRTHDAY_NOTIFICATION_BROADCAST")) {
            // Runs whether or not a user is logged in or any birthdays exist.
            AppContainer.getInstance().getNotificationManagerHelper().cancelBirthdayNotification(context);

            // Recomputes today's ids to clear the flags set by the display alarm.
            ArrayList<String> arrayCache = AppContainer.getInstance().getBirthdayNotificationScheduler().getBirthdayUsernames(false);
            if (arrayCache != null && !arrayCache.isEmpty()) {
                for (String friend : arrayCache) {
                    AppContainer.getInstance().getContactManager().setBirthdayNotificationFlag(friend, 0);
                }

                Intent activityChanged = new Intent("com.velvevel.talk.android.ACTIVITY_CHANGED");
                context.sendBroadcast(activityChanged);
            }

            // reset remove birthday notification alarm
            AppLogger.verbose("LOCAL_BIRTHDAYS_NOTIFICATION", "reset remove birthday notification alarm ");
            // Always rescheduled, keeping the nightly removal chain going.
            AppContainer.getInstance().getBirthdayNotificationScheduler().scheduleRemovalAlarm(context);
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // With the roster ready, the alarm is handled directly on the thread that calls onReceive.
        if (AppContainer.getInstance().getContactManager().isRosterReady()) {
            handleBirthdayIntent(context, intent);
        } else {
            // goAsync keeps the broadcast active after onReceive returns, until
            // pendingResult.finish is called.
            final BroadcastReceiver.PendingResult pendingResult = goAsync();
            final AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // goAsync will guarantee that our receiver will stick around a bit longer, here we will set our maximum wait for
                    // when isRosterReady is false
                    final long maxWait = 6000;

                    long initWait = 0;
                    // Polls once per second: waits of 0, 1000 … 5000 ms each sleep, so there are
                    // at most six sleeps, about 6 s, before the loop stops at 6000.
                    while (!AppContainer.getInstance().getContactManager().isRosterReady() && initWait < maxWait) {
                        try
                        {
                            AppLogger.verbose("LOCAL_BIRTHDAYS_NOTIFICATION", "birthday notification alarm received, isRosterReady false, sleeping a bit (1s)");
                            Thread.sleep(1000);
                            initWait += 1000;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // If the roster is still not ready, the intent is dropped and its alarm is
                    // rescheduled for the next run.
                    if (AppContainer.getInstance().getContactManager().isRosterReady()) {
                        handleBirthdayIntent(context, intent);
                    } else if ("com.velvevel.talk.BIRTHDAY_NOTIFICATION_BROADCAST".equals(intent.getAction())) {
                        AppContainer.getInstance().getBirthdayNotificationScheduler().scheduleDisplayAlarm(context);
                    } else if ("com.velvevel.talk.REMOVE_BIRTHDAY_NOTIFICATION_BROADCAST".equals(intent.getAction())) {
                        AppContainer.getInstance().getBirthdayNotificationScheduler().scheduleRemovalAlarm(context);
                    }

                    // tell the system that the asynchronous work has finished
                    pendingResult.finish();
                    return null;
                }
            };
            asyncTask.execute();
        }
    }
}
