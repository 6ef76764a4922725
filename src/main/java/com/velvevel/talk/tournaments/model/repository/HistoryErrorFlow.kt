/*
 * Turns a flow of tournament lists into a flow of ApiFailure values built from a fixed error and
 * fixed data, one failure per source emission.
 */
package com.velvevel.talk.tournaments.model.repository

import com.torlarex.pojolib.kt.ApiResult
import com.velvevel.talk.tournaments.model.models.Tournament2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoryErrorFlow(
    private val source: Flow<List<Tournament2>?>,
    private val error: Throwable,
    private val data: List<Tournament2>?
) : Flow<ApiResult.ApiFailure<List<Tournament2>>> {

    override suspend fun collect(collector: FlowCollector<ApiResult.ApiFailure<List<Tournament2>>>) {
        // Nothing is emitted until the source emits, and an empty source gives an empty failure
        // flow.
        source.collect(HistoryErrorCollector(collector, error, data))
    }

    // Every emission of the source is replaced by the same failure carrying the error and the earlier data
    class HistoryErrorCollector(
        val collector: FlowCollector<ApiResult.ApiFailure<List<Tournament2>>>,
        private val error: Throwable,
        private val data: List<Tournament2>?
    ) : FlowCollector<List<Tournament2>?> {
        /**
         * The incoming value is dropped, so a null, empty or full list each give the same failure.
         */
        override suspend fun emit(value: List<Tournament2>?) {
            collector.emit(
                ApiResult.ApiFailure<List<Tournament2>>(error, data)
            )
        }
    }
}
