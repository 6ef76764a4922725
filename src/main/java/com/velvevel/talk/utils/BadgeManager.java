package com.velvevel.talk.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The unread count on the launcher icon, and the checks done before the advertise-me actions.
 */
public class BadgeManager {

    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    /**
     * Sends the count to launchers that show icon badges; 0 removes the badge.
     */
    public static void setBadgeCount(Context context, int count) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launchIntent != null ? launchIntent.getComponent() : null;
        if (component == null) {
            return;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }

    /**
     * The connection and login are needed; a failure shows an alert.
     */
    public static boolean checkAvailability(Activity activity) {
        return UiUtils.checkConnection(activity);
    }

    public static boolean isActionAllowed(Context context) {
        return UiUtils.checkConnection(context);
    }
}
