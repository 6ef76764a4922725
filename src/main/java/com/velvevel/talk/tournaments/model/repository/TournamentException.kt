/*
 * Declares a Throwable type for tournament errors, with an optional message.
 */
package com.velvevel.talk.tournaments.model.repository

class TournamentException(message: String? = null) : Throwable(message)
