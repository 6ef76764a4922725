package com.velvevel.talk.tournaments.viewmodel.tournaments_history_list

import com.velvevel.talk.tournaments.model.models.Tournament2

data class TournamentsHistoryListState(
    val history: List<Tournament2>,
    val filteredHistory: List<Tournament2>,
    val isFilterOn: Boolean,
    val isLoading: Boolean,
    val error: Throwable?
) {
    companion object {
        /**
         * Starting state: no tournaments, filter off, not loading and no error.
         */
        val EMPTY = TournamentsHistoryListState(
            history = emptyList(),
            filteredHistory = emptyList(),
            isFilterOn = false,
            isLoading = false,
            error = null
        )
    }
}
