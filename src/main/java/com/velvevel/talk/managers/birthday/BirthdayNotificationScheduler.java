/*
 * Finds the user ids whose birthday is today and schedules two daily alarms for
 * LocalBirthdayNotificationsBroadcatReceiver: one to show the birthday notification at 08:30 and
 * one to remove it at 23:50:59. scheduleAlarms sets each alarm once and records that in account
 * preferences. The receiver sets the next alarm each time one fires. The scheduler also holds a
 * flag for a notification that fell due while nobody was logged in.
 */
package com.velvevel.talk.managers.birthday;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.torlarex.storagelib.AppStorage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BirthdayNotificationScheduler {
    private boolean refreshing;
    private volatile boolean pendingNotification;

    /**
     * RTC_WAKEUP fires at a wall-clock time and wakes the device, and setAndAllowWhileIdle lets it
     * fire in Doze idle mode. Setting an alarm with a matching PendingIntent replaces the earlier
     * one.
     */
    private void setAlarm(Context context, Calendar date, PendingIntent alarmIntent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), alarmIntent);
    }

    /**
     * Returns null, not an empty list, when the profile store finds no ids. The argument picks
     * which profile store query is used, or is passed on to the contact manager when the roster is
     * ready.
     */
    public ArrayList<String> getBirthdayUsernames(boolean excludeRemovedUsers) {
        ArrayList<String> birthdayFriendsReturn = null;

        // A ready roster answers directly. Otherwise today's month and day are looked up in the
        // stored profiles and filtered below.
        if (AppContainer.getInstance().getContactManager().isRosterReady()) {
            birthdayFriendsReturn = AppContainer.getInstance().getContactManager().getBirthdayUserIds(excludeRemovedUsers);
        } else {
            List<String> birthdayFriends = null;
            if (excludeRemovedUsers) {
                birthdayFriends = AppStorage.getInstance().getUserProfileStore().getProfileIds(AppUtils.getCurrentMonth(), AppUtils.getDayOfMonth(), true);
            } else {
                birthdayFriends = AppStorage.getInstance().getUserProfileStore().getProfileIdsPage(AppUtils.getCurrentMonth(), AppUtils.getDayOfMonth());
            }
            // The list is built only when ids were found, so an empty or null lookup leaves the
            // result null.
            if (birthdayFriends != null && !birthdayFriends.isEmpty()) {
                birthdayFriendsReturn = new ArrayList<String>();
                for (String birthdayFriend : birthdayFriends) {
                    // A TalkException drops only that id; the remaining ids are still checked.
                    try {
                        // Keeps an id only if it is not the current user, is a friend, and is not
                        // blocked.
                        if (!birthdayFriend.equals(AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain()) && AppContainer.getInstance().getContactManager().isFriend(birthdayFriend) && !AppContainer.getInstance().getContactManager().isBlocked(birthdayFriend)) {
                            birthdayFriendsReturn.add(birthdayFriend);
                        }
                    } catch (TalkException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return birthdayFriendsReturn;
    }

    /**
     * A birthday notification came due while nobody was logged in; it is shown after the next
     * login (LoginManager).
     */
    public boolean hasPendingNotification() {
        return pendingNotification;
    }

    /**
     * volatile because the receiver can set this from a background thread while other threads read
     * it.
     */
    public void setPendingNotification(boolean pendingNotification) {
        this.pendingNotification = pendingNotification;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void scheduleAlarms(Context context) {
        // Schedules only when the flag is missing or false, then sets it to true, so repeated
        // calls do not set the alarm again.
        if (!AppStorage.getInstance().getAccountPrefsStore().hasKeyDefault("scheduled_birthday_notifications_display") || !AppStorage.getInstance().getAccountPrefsStore().readBoolean("scheduled_birthday_notifications_display", false)) {
            AppLogger.verbose("LOCAL_BIRTHDAYS_NOTIFICATION", "birthday notification scheduled at first login or at phone restart");
            scheduleDisplayAlarm(context);
            AppStorage.getInstance().getAccountPrefsStore().setBoolean("scheduled_birthday_notifications_display", true);
        }

        if (!AppStorage.getInstance().getAccountPrefsStore().hasKeyDefault("scheduled_birthday_notifications_removal") || !AppStorage.getInstance().getAccountPrefsStore().readBoolean("scheduled_birthday_notifications_removal", false)) {
            AppLogger.verbose("LOCAL_BIRTHDAYS_NOTIFICATION", "remove birthday notification scheduled at first login or at phone restart");
            scheduleRemovalAlarm(context);
            AppStorage.getInstance().getAccountPrefsStore().setBoolean("scheduled_birthday_notifications_removal", true);
        }
    }

    public void scheduleDisplayAlarm(Context context) {
        // Set the alarm here.
        Intent intent = new Intent(context, LocalBirthdayNotificationsBroadcatReceiver.class);
        intent.setAction("com.velvevel.talk.BIRTHDAY_NOTIFICATION_BROADCAST");
        // Both alarms use request code 1. PendingIntent matching compares the intent action, so
        // the display and removal alarms stay separate, while rescheduling the same action
        // replaces the pending alarm.
        PendingIntent resultPendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_IMMUTABLE);
        Calendar calendar = Calendar.getInstance();
        // Only hour and minute are overwritten below, so seconds and milliseconds come from the
        // current time. A call at 07:12:45 schedules 08:30:45 today, or tomorrow if the cut-off
        // check returns true.
        calendar.setTimeInMillis(System.currentTimeMillis());
        if (AppUtils.isPastMorningCutoff()) {
            // We are past the cut-off time, schedule for the following day
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 30);
        AppLogger.verbose("LOCAL_BIRTHDAYS_NOTIFICATION", "set birthday notification alarm ");
        setAlarm(context, calendar, resultPendingIntent);
    }

    public void scheduleRemovalAlarm(Context context) {
        // Set the alarm here.
        Intent intent = new Intent(context, LocalBirthdayNotificationsBroadcatReceiver.class);
        intent.setAction("com.velvevel.talk.REMOVE_BIRTHDAY_NOTIFICATION_BROADCAST");
        PendingIntent resultPendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_IMMUTABLE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        if (AppUtils.isLateNight()) {
            // We are past the cut-off time, schedule for the following day
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // The seconds are fixed at 59 but milliseconds still come from the current time.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 50);
        calendar.set(Calendar.SECOND, 59);
        AppLogger.verbose("LOCAL_BIRTHDAYS_NOTIFICATION", "set remove birthday notification alarm ");
        setAlarm(context, calendar, resultPendingIntent);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }
}
