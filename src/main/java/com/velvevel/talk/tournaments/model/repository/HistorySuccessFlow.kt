/*
 * Wraps a flow of nullable tournament lists so that each emission reaches the collector as an
 * ApiSuccess, one result per source emission.
 */
package com.velvevel.talk.tournaments.model.repository

import com.torlarex.pojolib.kt.ApiResult
import com.velvevel.talk.tournaments.model.models.Tournament2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistorySuccessFlow(
    private val source: Flow<List<Tournament2>?>
) : Flow<ApiResult.ApiSuccess<List<Tournament2>>> {

    override suspend fun collect(collector: FlowCollector<ApiResult.ApiSuccess<List<Tournament2>>>) {
        source.collect(HistorySuccessCollector(collector))
    }

    class HistorySuccessCollector(
        val collector: FlowCollector<ApiResult.ApiSuccess<List<Tournament2>>>
    ) : FlowCollector<List<Tournament2>?> {
        /**
         * A null list becomes an empty list, so collectors never see null success data; a non-null
         * list is passed on as is.
         */
        override suspend fun emit(value: List<Tournament2>?) {
            collector.emit(
                ApiResult.ApiSuccess<List<Tournament2>>(value ?: emptyList())
            )
        }
    }

}
