/*
 * Immutable snapshot of one tournament screen: the tournament, its participants, the current
 * user's name and avatar tag, the loading and error state, and which dialog applies. Being a data
 * class, it is changed with copy().
 */
package com.velvevel.talk.tournaments.viewmodel.tournament

import com.velvevel.talk.tournaments.model.models.Tournament2
import com.velvevel.talk.tournaments.model.models.TournamentParticipant2

data class TournamentState(
    val tournament: Tournament2?,
    val participants: List<TournamentParticipant2>,
    val currentUserAvatarETAG: String?,
    val currentUserName: String?,
    val isLoading: Boolean,
    val error: Throwable?,
    val dialog: TournamentDialog
) {
    enum class TournamentDialog {
        /**
         * EMPTY uses NONE, meaning no dialog applies.
         */
        OUT_OF_TICKETS, SHARE, TICKET_AWARDED, WATCH_VIDEO_LIMIT, NONE
    }

    companion object {
        /**
         * Starting state: no tournament, no participants, not loading and no error.
         */
        val EMPTY = TournamentState(
            tournament = null,
            participants = emptyList(),
            currentUserAvatarETAG = null,
            currentUserName = null,
            isLoading = false,
            error = null,
            dialog = TournamentDialog.NONE
        )
    }
}
