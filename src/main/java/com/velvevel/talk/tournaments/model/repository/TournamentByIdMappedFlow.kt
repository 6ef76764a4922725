/*
 * Maps a flow of stored tournament records to tournament models through the repository's mapper,
 * one output per input.
 */
package com.velvevel.talk.tournaments.model.repository

import com.torlarex.storagelib.db.entities.assorteddatadb.tournaments.Tournament2 as StorageTournament2
import com.velvevel.talk.tournaments.model.models.Tournament2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TournamentByIdMappedFlow(
    private val source: Flow<StorageTournament2?>,
    private val repository: TournamentsRepository

) : Flow<Tournament2?> {
    override suspend fun collect(collector: FlowCollector<Tournament2?>) {
        source.collect(TournamentByIdMappingCollector(collector, repository))
    }

    class TournamentByIdMappingCollector(val collector: FlowCollector<Tournament2?>, val repository: TournamentsRepository) : FlowCollector<StorageTournament2?> {
        override suspend fun emit(value: StorageTournament2?) {
            // A null record skips the mapper and is emitted as null, so collectors must handle a
            // null tournament.
            val mapped = value?.let {
                repository.mapper.toTournamentModel(it)
            }
            collector.emit(mapped)
        }
    }
}
