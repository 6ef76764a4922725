/*
 * Wraps each upstream tournament list unchanged in an ApiSuccess and forwards it, so every
 * upstream emission reaches downstream as a success result.
 */
package com.velvevel.talk.tournaments.model.repository

import com.torlarex.pojolib.kt.ApiResult
import com.velvevel.talk.tournaments.model.models.Tournament2
import kotlinx.coroutines.flow.FlowCollector

class PlayableResourceCollector(
    private val downstream: FlowCollector<ApiResult.ApiSuccess<List<Tournament2>>>
) : FlowCollector<List<Tournament2>> {

    override suspend fun emit(value: List<Tournament2>) =
        downstream.emit(ApiResult.ApiSuccess(value))
}
