/*
 * Turns every upstream list into an ApiFailure carrying the throwable and data list fixed at
 * construction; the emitted value itself is discarded.
 */
package com.velvevel.talk.tournaments.model.repository

import com.torlarex.pojolib.kt.ApiResult
import com.velvevel.talk.tournaments.model.models.Tournament2
import kotlinx.coroutines.flow.FlowCollector

class PlayableErrorCollector(
    private val downstream: FlowCollector<ApiResult.ApiFailure<List<Tournament2>>>,
    private val throwable: Throwable,
    private val data: List<Tournament2>
) : FlowCollector<List<Tournament2>> {

    override suspend fun emit(value: List<Tournament2>) =
        downstream.emit(ApiResult.ApiFailure(throwable, data))
}
