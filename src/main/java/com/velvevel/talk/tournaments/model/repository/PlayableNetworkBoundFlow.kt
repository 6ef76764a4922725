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
 * A cold [Flow] cache-first network-bound resource over the tournament PLAYABLE dataset.
 *
 * Emission order mirrors [HistoryNetworkBoundFlow] with one additional caveat: when the API
 * returns a `null` payload the cache is left untouched.
 */
class PlayableNetworkBoundFlow(
    private val repository: TournamentsRepository
): Flow<ApiResult<List<Tournament2>>>{

    /**
     * Performs the cache-first network-bound emission flow for playable data.
     */
    override suspend fun collect(collector: FlowCollector<ApiResult<List<Tournament2>>>) {
        // Snapshot taken before fetching; it is reused as the data of every failure result.
        val initialCache = mappedPlayable().first()
        collector.emit(ApiResult.LoadingResult(initialCache))

        val upstream: Flow<ApiResult<List<Tournament2>>> = try {
            val resource = repository.fetchPlayable()

            // With null data nothing is saved, yet success is still reported over the unchanged
            // cache.
            resource.data?.let {
                AppStorage.getInstance()
                    .tournamentStore
                    // assignGroup resets the status of rows older than the server time, then
                    // upserts the fetched ones (TournamentDao.openAndUpsertTournaments).
                    .assignGroup(
                        repository.mapper.toTournamentDsos(it.second),
                        it.first
                    )
            }
            PlayableResourceFlow(mappedPlayable())
        } catch (throwable: Throwable) {
            // Fetch, mapping or save failures land here; the live cache is still followed, each
            // change reported as failure.
            PlayableErrorFlow(mappedPlayable(), throwable, initialCache)
        }
        // emitAll returns only when the cache flow completes.
        collector.emitAll(upstream)
    }

    private fun mappedPlayable(): Flow<List<Tournament2>> =
        PlayableMappedFlow(AppStorage.getInstance().tournamentStore.observeOpen(), repository).flowOn(Dispatchers.IO)
    
}
