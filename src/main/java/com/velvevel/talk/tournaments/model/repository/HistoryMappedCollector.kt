/*
 * Adapts a model-tournament collector to accept storage-entity lists, mapping each list through
 * the repository's mapper before passing it downstream.
 */
package com.velvevel.talk.tournaments.model.repository

import com.velvevel.talk.tournaments.model.models.Tournament2
import kotlinx.coroutines.flow.FlowCollector

class HistoryMappedCollector(
    private val downstream: FlowCollector<List<Tournament2>>,
    private val repository: TournamentsRepository
) : FlowCollector<List<com.torlarex.storagelib.db.entities.assorteddatadb.tournaments.Tournament2>> {

    /**
     * Runs one mapper call per upstream emission, in the emitting coroutine.
     */
    override suspend fun emit(value: List<com.torlarex.storagelib.db.entities.assorteddatadb.tournaments.Tournament2>) =
        downstream.emit(repository.mapper.toTournamentModels(value))
}
