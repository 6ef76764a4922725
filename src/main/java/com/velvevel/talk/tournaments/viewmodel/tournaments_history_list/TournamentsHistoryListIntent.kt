package com.velvevel.talk.tournaments.viewmodel.tournaments_history_list

/**
 * One-off actions of the tournaments history for its fragment.
 */
sealed class TournamentsHistoryListIntent {
    data class TournamentClicked(val tournamentId: String) : TournamentsHistoryListIntent()
}
