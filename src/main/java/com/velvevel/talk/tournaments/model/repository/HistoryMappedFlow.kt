/*
 * Exposes a flow of storage-entity tournament lists as a flow of model lists; each collect
 * subscribes upstream again through a fresh HistoryMappedCollector, keeping the flow cold.
 */
package com.velvevel.talk.tournaments.model.repository

import com.velvevel.talk.tournaments.model.models.Tournament2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoryMappedFlow(
    private val upstream: Flow<List<com.torlarex.storagelib.db.entities.assorteddatadb.tournaments.Tournament2>>,
    private val repository: TournamentsRepository
) : Flow<List<Tournament2>> {

    override suspend fun collect(collector: FlowCollector<List<Tournament2>>) =
        upstream.collect(HistoryMappedCollector(collector, repository))
}
