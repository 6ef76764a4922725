package com.velvevel.talk.tournaments.viewmodel.tickets

import com.velvevel.talk.tournaments.model.models.TicketsInfo2
import com.velvevel.talk.tournaments.model.repository.TournamentsRepository
import com.torlarex.pojolib.kt.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TicketService @Inject constructor(private val repository: TournamentsRepository) {

    interface TicketListener {
        fun onTicketsRequested()
        fun onTicketsDismissed()
    }

    /**
     * Null until the first result arrives. As a StateFlow it only emits when the new result
     * differs by equals.
     */
    private val ticketsState = MutableStateFlow<ApiResult<TicketsInfo2>?>(null)
    val tickets: Flow<ApiResult<TicketsInfo2>?> = ticketsState

    /**
     * Holds at most one listener; setListener replaces the previous one.
     */
    private var listener: TicketListener? = null
    private var refreshJob: Job? = null

    /**
     * Only changed through setRefreshing; refreshTicketsInfo never sets it.
     */
    var isRefreshing: Boolean = false
        private set

    fun updateTicketsInfo(info: ApiResult<TicketsInfo2>) {
        ticketsState.value = info
    }

    fun setRefreshing(value: Boolean) {
        isRefreshing = value
    }

    fun setListener(listener: TicketListener) {
        this.listener = listener
    }

    fun clearListener() {
        listener = null
    }

    /**
     * Launches in the caller's scope, so cancelling that scope ends the refresh. A cancelled job
     * counts as completed, so the next call starts a new one.
     */
    fun refreshTicketsInfo(scope: CoroutineScope) {
        // A refresh that has not finished yet is not started again
        if (refreshJob?.isCompleted == false) return
        refreshJob = scope.launch {
            val result = repository.fetchTournamentSummary()
            ticketsState.value = result
        }
    }

    /**
     * For callers without a coroutine scope (MainActivity): the refresh runs in the service's own
     * main-thread scope, which lives as long as the singleton.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun refresh() = refreshTicketsInfo(serviceScope)

    /**
     * With force, a refresh still running is cancelled so a new one starts; without it this is
     * refresh().
     */
    fun reload(force: Boolean) {
        if (force) {
            refreshJob?.cancel()
            refreshJob = null
        }
        refreshTicketsInfo(serviceScope)
    }

    fun notifyTicketsRequested() {
        listener?.onTicketsRequested()
    }

    fun notifyTicketsDismissed() {
        listener?.onTicketsDismissed()
    }
}
