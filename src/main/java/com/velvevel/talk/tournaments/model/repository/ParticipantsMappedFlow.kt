/*
 * Maps a flow of untyped lists into participant model lists through the repository's mapper,
 * emitting one mapped list for each source list.
 */
package com.velvevel.talk.tournaments.model.repository

import com.torlarex.storagelib.db.entities.assorteddatadb.tournaments.TournamentDetails
import com.velvevel.talk.tournaments.model.models.TournamentParticipant2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParticipantsMappedFlow (
    private val source: Flow<List<*>>,
    private val repository: TournamentsRepository
) : Flow<List<TournamentParticipant2>> {

    override suspend fun collect(collector: FlowCollector<List<TournamentParticipant2>>) {
        // repository.mapper is looked up on every emission, not once when the collector is built.
        source.collect(ParticipantsMappingCollector(collector, repository))
    }

    class ParticipantsMappingCollector(
        val collector: FlowCollector<List<TournamentParticipant2>>,
        val repository: TournamentsRepository
    ) : FlowCollector<List<*>> {
        override suspend fun emit(value: List<*>) {
            // Only the TournamentDetails rows of the raw List<*> go to the mapper, which decides how they become
            // participants.
            val filtered = repository.mapper.toParticipantModels(value.filterIsInstance<TournamentDetails>())
            // Elements of other types are dropped without error, and a source list with no
            // TournamentDetails rows still produces one emission, whatever the mapper returns for
            // an empty list.
            collector.emit(filtered)
        }
    }
}
