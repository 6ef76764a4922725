/*
 * Holds the tournament history screen's state in an Orbit container and updates it from the
 * repository's tournament stream. loadTournaments collects that stream and, on each loading,
 * success or failure emission, replaces the full history and recomputes the filtered list.
 * switchFilter rebuilds the filtered list from the stored history whenever the paid-only toggle
 * changes. Clicks reach the screen as side effects. The click analytics call looks up the clicked
 * tournament in the current history to report its super-tournament flag.
 */
package com.velvevel.talk.tournaments.viewmodel.tournaments_history_list

import androidx.lifecycle.ViewModel
import com.torlarex.pojolib.kt.ApiResult
import com.velvevel.analyticslib.AnalyticsManager
import com.velvevel.talk.tournaments.model.models.Tournament2
import com.velvevel.talk.tournaments.model.repository.TournamentsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class TournamentsHistoryListViewModel @Inject constructor(private val tournamentsRepository: TournamentsRepository) :
    ViewModel(), ContainerHost<TournamentsHistoryListState, TournamentsHistoryListIntent> {

    /**
     * The container starts from TournamentsHistoryListState.EMPTY, and every reduce below copies
     * from whatever state is current.
     */
    override val container =
        container<TournamentsHistoryListState, TournamentsHistoryListIntent>(TournamentsHistoryListState.EMPTY)

    /**
     * The call's outcome is not reduced into state here.
     */
    fun collectEarnings(id: String) = intent {
        tournamentsRepository.collectEarnings(id)
    }

    /**
     * collect() suspends for as long as the flow keeps emitting, so this intent stays active. Each
     * emission sets history and recomputes filteredHistory with the current filter, keeping the
     * two lists in step. Null data becomes an empty list.
     */
    fun loadTournaments() = intent {
        tournamentsRepository.observeTournaments().onEach {
            when (it) {
                is ApiResult.LoadingResult -> reduce {
                    state.copy(
                        history = it.data ?: emptyList(),
                        filteredHistory = filterPaidTournaments(state.isFilterOn, it.data) ?: emptyList(),
                        isLoading = true
                    )
                }
                is ApiResult.ApiSuccess -> reduce {
                    state.copy(
                        history = it.data ?: emptyList(),
                        filteredHistory = filterPaidTournaments(state.isFilterOn, it.data) ?: emptyList(),
                        isLoading = false
                    )
                }
                is ApiResult.ApiFailure -> reduce {
                    // A failure stores the error but still keeps any data that arrived with it.
                    state.copy(
                        history = it.data ?: emptyList(),
                        filteredHistory = filterPaidTournaments(state.isFilterOn, it.data) ?: emptyList(),
                        isLoading = false,
                        error = it.error
                    )
                }
                is ApiResult.NotStarted -> Unit
            }
        }.collect()
    }

    fun onTournamentClicked(tournamentId: String) = intent {
        postSideEffect(TournamentsHistoryListIntent.TournamentClicked(tournamentId))
    }

    /**
     * The filter is applied to the full history rather than the filtered list, so switching it off
     * restores every tournament.
     */
    fun switchFilter(checked: Boolean) = intent {
        reduce {
            state.copy(
                isFilterOn = checked,
                filteredHistory = filterPaidTournaments(checked, state.history) ?: emptyList()
            )
        }
    }

    /**
     * With the filter on, earnings of 0, 5 and -1 keep only the tournament with 5. With it off,
     * the list is returned unchanged, including null.
     */
    private fun filterPaidTournaments(isChecked: Boolean, list: List<Tournament2>?): List<Tournament2>? {
        return if (isChecked)
            list?.filter { it.earnings > 0 }
        else
            list
    }

    /**
     * This fun is used to track our analytic events
     *
     * @param eventToTrack The event to track
     */
    fun logAnalyticsEvent(eventToTrack: String) {
        // The event is sent with no data, unlike the one in trackTournamentClickAnalytics.
        AnalyticsManager.getInstance().trackEvent(eventToTrack, null)
    }

    /**
     * This function is used to track the user clicking on a tournament, sending whether it is a super tournament
     *
     * @param eventToTrack Ths event which we will track
     * @param tournamentId The id of the tournament our user clicked from which we will get the necessary data
     */
    fun trackTournamentClickAnalytics(eventToTrack: String, tournamentId: String) = intent {
        val analyticsManager = AnalyticsManager.getInstance()

        //The type of the tournament, null when the tournament is not in the history
        val tournamentType = state.history.firstOrNull { it.tournamentId == tournamentId }?.superTournament

        val dataToSend = JSONObject()
        // A null tournamentType makes org.json's put drop the key, so the event then carries an
        // empty object.
        dataToSend.put(
            TOURNAMENT_TYPE, tournamentType
        )

        analyticsManager.trackEvent(eventToTrack, dataToSend)
    }

    companion object {
        /**
         * This is the key under which the super-tournament flag is sent.
         */
        private const val TOURNAMENT_TYPE = "isSuperTournament"
    }

}
