/*
 * Builds the notification shown when a tournament ends, with the event name in the body, the round
 * logo as large icon, and a tap action that opens MainActivity on tab index 0 with the tournament
 * id and two boolean extras. The id comes from the event id through getClubsEventIdFor and doubles
 * as the request code, so each distinct event id gets its own PendingIntent. The caller's Context
 * resolves the strings and the icon.
 */
package com.velvevel.talk.pojos.notificationModels;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.managers.notifications.NotificationIds;
import com.velvevel.talk.utils.AppLogger;

public class TournamentEndedNotificationModel extends BaseNotification {

    public TournamentEndedNotificationModel(Context context, String eventId, String eventName) {
        title = context.getString(R.string.notification_awards_title);
        AppLogger.debug("TournamentEndedNotificationModel", "tournament ended:" + eventId);

        text = context.getString(R.string.notification_event_ended_body, eventName);
        title = context.getString(R.string.notification_title_event_ended);
        // Two notifications for the same event id share this id and request code, so the later
        // extras replace the earlier ones under FLAG_UPDATE_CURRENT.
        notificationId = NotificationIds.getClubsEventIdFor(eventId);

        Intent intent = new Intent(context, MainActivity.class);
        // The fixed action string lets MainActivity tell this intent apart and also keeps it apart
        // from other MainActivity PendingIntents in matching.
        intent.setAction("END_TOURNAMENT_PUSH_RECEIVED_ACTION");
        intent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 0);
        intent.putExtra("doNotRefreshPlayGamesTab", true);
        intent.putExtra("openedFromTournamentEndedPush", true);
        intent.putExtra("tournamentId", eventId);
        contentIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_woow_logo_circle);
    }

}
