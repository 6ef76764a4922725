package com.velvevel.talk.tournaments.model.repository

import com.torlarex.pojolib.kt.ApiResult
import com.torlarex.storagelib.AppStorage
import com.velvevel.talk.tournaments.model.models.Tournament2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

/**
 * A cold [Flow] cache-first network-bound resource over the tournament HISTORY dataset.
 *
 * Reads the local cache, then fetches the history from the network. Emission order:
 * 1. [ApiResult.LoadingResult] with current cache.
 * 2. Either [ApiResult.ApiSuccess] (after fetch + save) or
 *    [ApiResult.ApiFailure] carrying the error and the cache from step 1.
 * 3. Both follow the live cache flow, so later cache changes propagate.
 */
class HistoryNetworkBoundFlow(
    private val repository: TournamentsRepository
): Flow<ApiResult<List<Tournament2>>> {

    /**
     * Performs the cache-first network-bound emission flow for history data.
     */
    override suspend fun collect(collector: FlowCollector<ApiResult<List<Tournament2>>>) {
        // first() takes a single cache snapshot and stops collecting, so loading is reported
        // before the network is touched.
        val initialCache = mappedHistory().first()
        collector.emit(ApiResult.LoadingResult(initialCache))

        val upstream: Flow<ApiResult<List<Tournament2>>> = try {
            val fetched = repository.fetchHistory()
            // The save completes before the live cache flow is collected below.
            // TournamentStore.deleteAll upserts the given rows (TournamentDao.upsertTournaments).
            AppStorage.getInstance().tournamentStore.deleteAll(repository.mapper.toTournamentDsos(fetched))
            HistorySuccessFlow(mappedHistory())
        } catch (throwable: Throwable) {
            // A fetch or save failure ends up here; later cache changes are still followed, each
            // reported as failure with the pre-fetch snapshot.
            HistoryErrorFlow(mappedHistory(), throwable, initialCache)
        }
        collector.emitAll(upstream)
    }

    private fun mappedHistory(): Flow<List<Tournament2>> =
        HistoryMappedFlow(AppStorage.getInstance().tournamentStore.observeFinished(false), repository).flowOn(Dispatchers.IO)

}
