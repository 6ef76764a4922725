package com.velvevel.talk.tournaments.viewmodel.tournaments_list

import com.velvevel.talk.tournaments.model.models.TicketsInfo2
import com.velvevel.talk.tournaments.model.models.Tournament2

data class TournamentsListState(
    @get:JvmName("isLoading")
    val loading: Boolean,
    val tournaments: List<Tournament2>,
    val ticketsInfo: TicketsInfo2?,
    val isBanned: Boolean,
    val tournamentsUnavailable: Boolean,
    val timerText: String?,
    val errorTickets: Throwable?,
    val errorTournaments: Throwable?
) {

    /**
     * Set after copy when the list came back empty before the ticket info gave a start time;
     * declared outside the constructor, so copy() resets it to false.
     */
    var pendingRefresh = false

    enum class TicketDialogType {
        NONE, OUT_OF_TICKETS, TICKET_AWARDED, WATCH_VIDEO_LIMIT
    }

    companion object {
        val EMPTY = TournamentsListState(
            loading = false,
            tournaments = emptyList(),
            ticketsInfo = null,
            isBanned = false,
            tournamentsUnavailable = false,
            timerText = null,
            errorTickets = null,
            errorTournaments = null
        )
    }
}
