/*
 * Lifts a flow of tournament lists into a flow of ApiSuccess results; each collect starts upstream
 * collection with a new PlayableResourceCollector.
 */
package com.velvevel.talk.tournaments.model.repository

import com.torlarex.pojolib.kt.ApiResult
import com.velvevel.talk.tournaments.model.models.Tournament2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayableResourceFlow(
    private val upstream: Flow<List<Tournament2>>
) : Flow<ApiResult.ApiSuccess<List<Tournament2>>> {

    override suspend fun collect(collector: FlowCollector<ApiResult.ApiSuccess<List<Tournament2>>>) =
        upstream.collect(PlayableResourceCollector(collector))
}
