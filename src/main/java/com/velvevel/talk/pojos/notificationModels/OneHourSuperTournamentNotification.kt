/*
 * Builds the notification sent one hour before a super tournament and sets every field in init: a
 * title, and a text with the game name filled in, an id from NotificationIds, a tap intent into
 * MainActivity, and the launcher icon as the large icon.
 */
package com.velvevel.talk.pojos.notificationModels

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import com.velvevel.talk.R
import com.velvevel.talk.activities.MainActivity
import com.velvevel.talk.managers.notifications.NotificationIds

class OneHourSuperTournamentNotification(
    context: Context,
    tournamentId: String,
    gameName: String
) : BaseNotification() {
    init {
        title = context.resources.getString(R.string.Super_tournament_1_hour_push_title)
        text = context.resources.getString(R.string.Super_tournament_1_hour_push_message, gameName)
        notificationId = NotificationIds.getClubsEventId()

        val intent = Intent(context, MainActivity::class.java)
        intent.action = START_SUPER_TOURNAMENT_ACTIVITY_1_HOUR_PUSH_ACTION
        // The extras carry tab index 0, the tournament id and a flag marking the one-hour push as
        // the source.
        intent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 0)
        intent.putExtra("tournamentId", tournamentId)
        intent.putExtra("openedFromSuperTournament1HourPush", true)

        // The notification id is also the request code; with FLAG_UPDATE_CURRENT, a pending intent
        // matching that code and intent has its extras replaced, and FLAG_IMMUTABLE stops the
        // receiver from changing the intent.
        contentIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val icon = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
        largeIcon = icon
    }

    companion object{
        const val START_SUPER_TOURNAMENT_ACTIVITY_1_HOUR_PUSH_ACTION = "SUPER_TOURNAMENT_1_HOUR_PUSH_RECEIVED_ACTION"
    }
}
