/*
 * Closed set of events a tournament screen can produce, so a when over TournamentEvent can cover
 * every case without an else branch. The data classes carry the tournament or dialog involved,
 * while the objects carry nothing and compare by identity.
 */
package com.velvevel.talk.tournaments.viewmodel.tournament

import com.velvevel.talk.tournaments.model.models.Tournament2

sealed class TournamentEvent {
    data class OnJoinTournamentSuccess(val tournament: Tournament2) : TournamentEvent()
    data class OnPlayAgainTournamentClicked(val tournament: Tournament2) : TournamentEvent()
    class OnVideoErrorToast protected constructor() : TournamentEvent() {
        var errorMessage: String? = null
            private set

        /**
         * Two instances are equal when their errorMessage values match, and the hash is 0 when the
         * message is null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnVideoErrorToast) return false
            return errorMessage == other.errorMessage
        }

        override fun hashCode(): Int = errorMessage?.hashCode() ?: 0

        override fun toString(): String = "OnVideoErrorToast(errorMessage=$errorMessage)"
    }

    object Retry : TournamentEvent()
    object Close : TournamentEvent()
    object Back : TournamentEvent()

    data class OpenDialog(val dialog: TournamentState.TournamentDialog) : TournamentEvent()
}
