/*
 * Builds the notification that announces the user's next country opponent from a
 * NextCountryPayload. Its text is filled from both countries and their flags, and a tap opens the
 * main screen on tab index 1.
 */
package com.velvevel.talk.pojos.notificationModels;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.tapjoy.sdk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.managers.notifications.NextCountryPayload;
import com.velvevel.talk.managers.notifications.NotificationIds;

public class NextOpponentNotification extends BaseNotification
{
    public NextOpponentNotification(Context context, NextCountryPayload nextOpponent)
    {
        // A fixed id, so each new notification of this kind replaces the previous one and reuses
        // its PendingIntent request code.
        notificationId = NotificationIds.getNextOpponentId();
        title = context.getString(2132018463);

        String text = context.getString(2132018462);
        // Arguments go in order: own flag, own country, next flag, next country. The local text
        // holds the template and this.text holds the result.
        this.text = String.format(text, nextOpponent.getYourCountryFlag(), nextOpponent.getYourCountry(),
                nextOpponent.getNextCountryFlag(), nextOpponent.getNextCountry());

        largeIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_launcher);
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", "p35-" + nextOpponent.getEventType());
        intent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 1);
        // A fresh random value on each build gives each delivered intent a distinct id.
        intent.putExtra("MainActivity.BUNDLE_PROCESSED_INTENT_ID", Math.random());
        intent.putExtra("EARNINGS_TYPE_INTENT_KEY", "NEXT_OPPONENT");

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        contentIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
