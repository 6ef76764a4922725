/*
 * Wraps a live tournament list flow so each of its emissions becomes an ApiFailure with a stored
 * error and data, letting every upstream change re-emit the same failure.
 */
package com.velvevel.talk.tournaments.model.repository

import com.torlarex.pojolib.kt.ApiResult
import com.velvevel.talk.tournaments.model.models.Tournament2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayableErrorFlow(
    private val upstream: Flow<List<Tournament2>>,
    private val throwable: Throwable,
    private val data: List<Tournament2>
) : Flow<ApiResult.ApiFailure<List<Tournament2>>> {

    override suspend fun collect(collector: FlowCollector<ApiResult.ApiFailure<List<Tournament2>>>) =
        upstream.collect(PlayableErrorCollector(collector, throwable, data))
}
