package com.velvevel.talk.tournaments.viewmodel.tournaments_list

/**
 * One-off actions of the tournaments list for its fragment.
 */
sealed class TournamentsListEvent {
    data class OpenDialog(val dialog: TournamentsListState.TicketDialogType) : TournamentsListEvent()
    object OnBackPressed : TournamentsListEvent()
    data class OnTournamentOpen(val tournamentId: String) : TournamentsListEvent()
}
