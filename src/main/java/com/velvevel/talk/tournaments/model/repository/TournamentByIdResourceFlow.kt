/*
 * Loads one tournament for a given collector. It first emits a loading result with the stored
 * tournament, then fetches fresh details through the repository and writes the tournament and its
 * participants to storage. Finally it streams the stored tournament, or, if the fetch, mapping or
 * write throws, streams it together with the error. Three ids are taken: one for the storage
 * lookup, one for the fetch and one for the participant rows.
 */
package com.velvevel.talk.tournaments.model.repository

import com.torlarex.pojolib.kt.ApiResult
import com.torlarex.storagelib.AppStorage
import com.velvevel.talk.tournaments.model.models.Tournament2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

class TournamentByIdResourceFlow(
    private val tournamentId: String,
    private val repository: TournamentsRepository,
    private val tournamentIdForParticipants: String,
    private val tournamentIdForInfo: String
)  {
    suspend fun invoke(collector: FlowCollector<ApiResult<Tournament2>>) {
        val tournamentFlow = AppStorage.getInstance().tournamentStore.observeById(tournamentId)
        val localFlow = TournamentByIdMappedFlow(tournamentFlow, repository).flowOn(Dispatchers.IO)
        // first() takes one snapshot of the stored tournament, possibly null, and stops observing,
        // so the loading emission carries what was stored before the fetch.
        val localResult = localFlow.first()
        collector.emit(ApiResult.LoadingResult(localResult))

        val resultFlow = try {
            val resp = repository.fetchTournamentInfo(tournamentIdForInfo)
            val reNw = resp.data

            val wrapper = reNw.tournamentWrapper
            val participantList = reNw.participantsList
            val store = AppStorage.getInstance().tournamentStore
            val mapper = repository.mapper
            val data = mapper.toTournamentDso(wrapper)

            val participants = mapper.toParticipantDsos(tournamentIdForParticipants, participantList)
            // A throw from this write is caught below as well and leads to the error branch.
            store.replaceAsync(data, participants)

            MappedFlow(
                TournamentByIdMappedFlow(
                    AppStorage.getInstance().tournamentStore.observeById(this.tournamentId),
                    repository
                ).flowOn(Dispatchers.IO)
            )
        } catch (ex: Throwable) {
            // On failure the stored data keeps flowing, paired with the error and the data read before the fetch
            ErrorEmittingFlow(
                TournamentByIdMappedFlow(
                    AppStorage.getInstance().tournamentStore.observeById(this.tournamentId),
                    repository
                ).flowOn(Dispatchers.IO),
                ex,
                localResult
            )
        }
        // emitAll suspends for as long as the chosen flow keeps emitting, so invoke returns only
        // when that stream ends.
        collector.emitAll(resultFlow)
    }
}
