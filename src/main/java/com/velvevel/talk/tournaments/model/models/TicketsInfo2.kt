/*
 * Holds the ticket count, ad and active-tournament flags, joined and won counts, and an optional
 * nearest start time, all defaulted so an empty instance is possible.
 */
package com.velvevel.talk.tournaments.model.models

data class TicketsInfo2(
    val ticketsCount: Int = 0,
    val availableAds: Boolean = false,
    val activeTournaments: Boolean = false,
    val joinedCount: Int = 0,
    val winedCount: Int = 0,
    val nearestTournamentStartTime: Long? = null
) {

    /**
     * Replaces the generated text, labelling the object "TicketsInfo" without the suffix.
     */
    override fun toString(): String {
        return "TicketsInfo(" +
                "ticketsCount=$ticketsCount, " +
                "availableAds=$availableAds, " +
                "activeTournaments=$activeTournaments, " +
                "joinedCount=$joinedCount, " +
                "winedCount=$winedCount, " +
                "nearestTournamentStartTime=$nearestTournamentStartTime)"
    }
}
