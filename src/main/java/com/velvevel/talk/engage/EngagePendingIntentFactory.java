/*
 * Turns a notification action into a PendingIntent. AppNavigation supplies the intents for the
 * action: a single intent is opened directly, and several are wrapped in a back stack.
 * triggerId.hashCode() is the request code, so triggerId must be non-null, and with
 * FLAG_UPDATE_CURRENT a later notification with the same trigger id replaces the earlier extras.
 */
package com.velvevel.talk.engage;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import com.velvevel.engage.domain.NotificationIntentFactory;
import com.velvevel.talk.utils.AppNavigation;

import java.util.List;

public class EngagePendingIntentFactory implements NotificationIntentFactory {

    @Override
    public PendingIntent createPendingIntent(Context context, String action, String triggerId) {
        List<Intent> taskstackIntent = AppNavigation.getIntentsForSelfAction(action, context);
        if (taskstackIntent.size() == 1) {
            Intent intentToOpen = taskstackIntent.get(0);
            intentToOpen.putExtra("engage_command", action);
            intentToOpen.putExtra("engage_identifier", triggerId);
            return PendingIntent.getActivity(context, triggerId.hashCode(),
                    intentToOpen, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            // Only engage_identifier is added here. The engage_command extra is set only in the
            // single-intent branch, and an empty list also lands here.
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
            for (Intent intent : taskstackIntent) {
                intent.putExtra("engage_identifier", triggerId);
                taskStackBuilder.addNextIntent(intent);
            }
            return taskStackBuilder.getPendingIntent(triggerId.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

    }

}
