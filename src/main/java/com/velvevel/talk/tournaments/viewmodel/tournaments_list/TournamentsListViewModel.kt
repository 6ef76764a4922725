/*
 * Loads the playable tournament list and the ticket info into Orbit MVI state, and runs a
 * countdown that shows when no tournament can be played yet. Creating the container starts
 * collecting ticket updates. getData refreshes tickets, starts observing the tournament list and
 * fetches an auth token. An empty list with a future nearestTournamentStartTime starts
 * TournamentCountDownTimer, whose ticks write timerText and whose finish calls getData again.
 * pendingRefresh, set while handling the tournament list and read while handling ticket updates,
 * lets ticket info that arrives later start or stop the timer.
 */
package com.velvevel.talk.tournaments.viewmodel.tournaments_list

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvevel.analyticslib.AnalyticsManager
import com.torlarex.pojolib.kt.ApiResult
import com.velvevel.talk.tournaments.model.models.Tournament2
import com.velvevel.talk.tournaments.model.repository.TournamentException
import com.velvevel.talk.tournaments.model.repository.TournamentsRepository
import com.velvevel.talk.tournaments.utils.TimeProvider
import com.velvevel.talk.tournaments.utils.WebHelper
import com.velvevel.talk.tournaments.viewmodel.tickets.TicketService
import com.velvevel.talk.utils.ErrorReporter
import com.torlarex.networklib.BackendApi
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class TournamentsListViewModel @Inject constructor(
    private val tournamentsRepository: TournamentsRepository,
    private val webHelper: WebHelper,
    private val ticketService: TicketService,
    private val timeProvider: TimeProvider
) : ViewModel(), ContainerHost<TournamentsListState, TournamentsListEvent> {

    /**
     * The state starts as EMPTY, and the ticket collection begins once, when the container is
     * first created.
     */
    override val container =
        container<TournamentsListState, TournamentsListEvent>(TournamentsListState.EMPTY) {
            collectTicketInfo()
        }

    private var countDownTimer: CountDownTimer? = null
    private var authToken: String? = null
    /**
     * -1 means no timer is scheduled. The stored delay lets scheduleTimer skip a call whose delay
     * equals the last one it started.
     */
    private var lastTimerTarget = -1L

    /**
     * Timers are built inside a post to this handler, so CountDownTimer binds to the main looper
     * and its ticks arrive on the main thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Splits the remaining time into units, without zero padding. For example, 3,725,000 ms gives
     * 3725 s, 62 min and 1 h, so the text is "1h:2m:5s". 125,000 ms gives "2m:5s". Each tick also
     * marks tournaments as unavailable.
     */
    private fun refreshTimerText(millisUntilFinished: Long) = intent {
        val seconds = millisUntilFinished / 1000L
        val minutes = seconds / 60L
        val hours   = minutes / 60L

        val s = "${seconds % 60L}"
        val m = "${minutes % 60L}"
        val h = "$hours"

        val text =
            if (hours > 0) {
                "(hour)h:(min)m:(sec)s"
                    .replace(oldValue = "(hour)", newValue = h)
                    .replace(oldValue = "(min)",  newValue = m)
                    .replace(oldValue = "(sec)",  newValue = s)
            } else {
                "(min)m:(sec)s"
                    .replace(oldValue = "(min)", newValue = m)
                    .replace(oldValue = "(sec)", newValue = s)
            }

        reduce {
            state.copy(
                tournamentsUnavailable = true,
                timerText = text
            )
        }
    }

    private fun removeTimerText() = intent {
        reduce { state.copy(timerText = null) }
    }

    private fun scheduleTimer(delay: Long) {
        // Non-positive delays are ignored, and so is a repeat of the current target.
        if (lastTimerTarget != delay && delay > 0L) {
            lastTimerTarget = delay
            mainHandler.post {
                // The previous timer is cancelled first so that only one countdown writes
                // timerText.
                countDownTimer?.cancel()
                countDownTimer = TournamentCountDownTimer(delay, this).apply {
                    start()
                }
            }
        }
    }

    private fun stopTimer() {
        // Resetting the target means the next positive delay always starts a new timer.
        lastTimerTarget = -1L
        mainHandler.post {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        removeTimerText()
    }

    /**
     * Moves super tournaments to the front and keeps the original order inside both groups. For
     * example, [A, S1, B, S2] becomes [S1, S2, A, B].
     */
    private fun sortSuperTournamentsFirst(input: List<Tournament2>): List<Tournament2> {
        val sortedList = mutableListOf<Tournament2>()
        var superTournamentIndex = 0
        input.forEach { champ ->
            if (champ.superTournament) {
                sortedList.add(superTournamentIndex, champ)
                superTournamentIndex++
            } else {
                sortedList.add(champ)
            }
        }
        return sortedList
    }

    private fun filterSuperTournaments(input: List<Tournament2>): List<Tournament2> {
        // Applies to every tournament, not only super ones: it keeps those whose finishTimeLong is
        // later than the current time.
        return input.filter { it.finishTimeLong > timeProvider.currentTimeMillis()  }
    }

    private fun collectTicketInfo() = intent {
        ticketService.tickets.onEach { ticketsInfo ->
            when (ticketsInfo) {
                is ApiResult.ApiSuccess -> {
                    val info = ticketsInfo.data
                    val isRefreshing = ticketService.isRefreshing
                    // The out-of-tickets dialog needs an explicit refresh in progress, zero
                    // tickets, no active tournaments and ads available. Clearing the refreshing
                    // flag stops later emissions from posting the dialog again.
                    if (info != null && info.ticketsCount == 0 && isRefreshing && !info.activeTournaments && info.availableAds) {
                        ticketService.setRefreshing(false)
                        postSideEffect(TournamentsListEvent.OpenDialog(TournamentsListState.TicketDialogType.OUT_OF_TICKETS))
                    }
                    // The tournament list came back empty before ticket info had a start time, so
                    // the timer decision is made here. For example, a start 90,000 ms from now
                    // calls scheduleTimer(90000). A past or missing start stops the timer.
                    if (state.pendingRefresh) {
                        info?.nearestTournamentStartTime?.takeIf { it > 0L }?.let { nextStart ->
                            val remain = nextStart - timeProvider.currentTimeMillis()
                            if (remain > 0) scheduleTimer(remain) else stopTimer()
                        } ?: stopTimer()
                    }
                    reduce { state.copy(ticketsInfo = info, errorTickets = null) }
                }
                is ApiResult.ApiFailure -> reduce {
                    // A TournamentException is treated as a ban and clears the tournament list.
                    // Other errors are only stored for display.
                    when (ticketsInfo.error) {
                        is TournamentException -> state.copy(
                            tournaments = emptyList(),
                            isBanned = true,
                            errorTickets = null
                        )
                        else -> state.copy(errorTickets = ticketsInfo.error)
                    }
                }
                else -> ErrorReporter.report()
            }
        }.collect()
    }

    private suspend fun getAuthToken() {
        // The token is fetched only when the backend config holds a non-empty session token.
        // Otherwise authToken keeps its previous value, which starts as null.
        if (!BackendApi.getInstance().config.sessionToken.isNullOrEmpty()) {
            authToken = tournamentsRepository.getAuthToken()
        }
    }

    private fun getTournamentsPlayable() = intent {
        tournamentsRepository.observeTournamentsList().onEach {
            when (it) {
                is ApiResult.LoadingResult -> reduce {
                    // While loading, any cached data is shown through the same sort and filter as
                    // a success.
                    val list = it.data?.let { raw ->
                        filterSuperTournaments(sortSuperTournamentsFirst(raw))
                    } ?: emptyList()
                    state.copy(loading = true, tournaments = list)
                }
                is ApiResult.ApiSuccess -> reduce {
                    val list = it.data?.let { raw ->
                        filterSuperTournaments(sortSuperTournamentsFirst(raw))
                    } ?: emptyList()
                    // Waiting is needed only when the list is empty and ticket info has no start
                    // time yet. A positive start time in the future schedules the timer. A
                    // non-positive one stops it. A positive time already past does neither.
                    val shouldWait = if (list.isEmpty()) {
                        val nearestStart = state.ticketsInfo?.nearestTournamentStartTime
                        if (nearestStart == null) true else {
                            if (nearestStart > 0L) {
                                val remaining = nearestStart - timeProvider.currentTimeMillis()
                                if (remaining > 0L) scheduleTimer(remaining)
                            } else {
                                stopTimer()
                            }
                            false
                        }
                    } else false
                    // pendingRefresh is assigned on the copied state after it is built, so the
                    // flag the ticket collector reads comes from this result.
                    state.copy(
                        loading = false,
                        tournaments = list,
                        isBanned = false,
                        errorTournaments = null,
                        tournamentsUnavailable = list.isEmpty()
                    ).also { newState ->
                        newState.pendingRefresh = shouldWait
                    }
                }
                is ApiResult.ApiFailure -> reduce {
                    // Both branches empty the list. Only the ban branch sets isBanned.
                    when (it.error) {
                        is TournamentException -> state.copy(
                            loading = false,
                            tournaments = emptyList(),
                            isBanned = true,
                            errorTournaments = null
                        )
                        else -> state.copy(
                            loading = false,
                            tournaments = emptyList(),
                            errorTournaments = it.error
                        )
                    }
                }
                is ApiResult.NotStarted -> Unit
            }
        }.collect()
    }

    /**
     * Tickets are refreshed, then the tournament collection is launched as its own intent, and
     * only then does this intent wait for the auth token.
     */
    fun getData() = intent {
        ticketService.refreshTicketsInfo(viewModelScope)
        getTournamentsPlayable()
        getAuthToken()
    }

    fun onOpenGamesClicked() = intent {
        // Does nothing until getAuthToken has stored a token.
        authToken?.let { webHelper.openTournamentPage(tournamentsRepository.getAccountId(), it, viewModelScope) }
    }

    private fun onOpenTournament(tournamentId: String) = intent {
        postSideEffect(TournamentsListEvent.OnTournamentOpen(tournamentId = tournamentId))
    }

    fun onOpenTournamentClicked(tournamentId: String) {
        onOpenTournament(tournamentId)
    }

    fun logAnalyticsEvent(analyticsParam : String){
        AnalyticsManager.getInstance().trackEvent(analyticsParam, null)
    }

    fun trackTournamentClickAnalytics(analyticsParam: String, tournamentId: String) = intent {
        val analyticsManager = AnalyticsManager.getInstance()

        // This is null when the id is not in the current list, and org.json's put then leaves the
        // isSuperTournament key out of the event data.
        val isSuperTournament = state.tournaments
            .find { it.tournamentId == tournamentId }
            ?.superTournament

        val eventData = JSONObject().apply {
            put("isSuperTournament", isSuperTournament)
        }

        analyticsManager.trackEvent(analyticsParam, eventData)
    }

    /**
     * Ticks once per 1000 ms, passing the time still remaining to the view model.
     */
    class TournamentCountDownTimer(millisUntilFinished: Long, private val model: TournamentsListViewModel) :
        CountDownTimer(millisUntilFinished, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            model.refreshTimerText(millisUntilFinished)
        }

        /**
         * Clears the countdown text and reloads, and the reload may schedule the next countdown.
         */
        override fun onFinish() {
            model.removeTimerText()
            model.getData()
        }
    }

    override fun onCleared() {
        // The running timer is cancelled here so it stops calling into this view model after it is
        // cleared.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }

    companion object
}
