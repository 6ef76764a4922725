package com.velvevel.talk.tournaments.utils

import android.content.Context
import com.velvevel.talk.tournaments.R
import kotlin.math.round

object TimeTextFormatter {

    // format the remaining time to a tournament end time.
    fun timeLeftText(tournamentEndTime: Long, context: Context): String {
        // Uses the same thresholds as TournamentMapper.formatTimeLeft: 150 minutes left shows 2
        // hours, exactly 60 shows minutes, and 30 seconds past the end truncates to 0 minutes.
        val timeLeft = (tournamentEndTime - System.currentTimeMillis()) / 1000 / 60

        return when {
            timeLeft < 0 -> timeEndedText(tournamentEndTime, context)
            timeLeft > 60 -> {
                val hoursToEnd = timeLeft / 60
                context.resources.getString(R.string.tournament_left_hours, hoursToEnd)
            }
            else -> {
                context.resources.getString(R.string.tournament_left_minutes, timeLeft)
            }
        }
    }

    /*
     format the time ended ago text.
     the rounded hours since the end pick a minutes text (below one),
     an hours text (below 24) or a days text otherwise.
     */
    fun timeEndedText(endTime: Long, context: Context): String {
        val hoursEndedAgo = (System.currentTimeMillis() - endTime).toDouble() / 1000 / 3600
        // round is half-to-even, so exactly 0.5 hours gives 0 and 23.5 gives 24, which shows days.
        // 40 hours gives round(1.67) = 2 days.
        val minutes = round(hoursEndedAgo).toInt()
        val hours = round(hoursEndedAgo / 24).toInt()

        return when {
            minutes < 24 -> {
                when {
                    minutes < 1 -> {
                        context.resources.getString(R.string.tournament_ended_minutes)
                    }
                    else -> context.resources.getString(R.string.tournament_ended_hours, minutes)
                }
            }
            else -> context.resources.getString(R.string.tournament_ended_days, hours)
        }
    }
}
