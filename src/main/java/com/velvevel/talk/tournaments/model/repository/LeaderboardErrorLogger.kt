/*
 * Ignores its possibly null cause and cancels the backend requests tagged TournamentGetLeaderboard
 * on every call.
 */
package com.velvevel.talk.tournaments.model.repository

import com.torlarex.networklib.BackendApi

internal object LeaderboardErrorLogger : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        BackendApi.getInstance().cancelRequests("TournamentGetLeaderboard")
    }
}
