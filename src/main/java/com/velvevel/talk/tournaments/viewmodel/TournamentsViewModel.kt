/*
 * Holds the tournaments screen state in an Orbit container and turns UI calls into reduced state
 * changes or posted side effects such as dismissing the screen or showing a rewarded video. When
 * the container is set up, it registers a ticket listener with TicketService and starts watching
 * the shared ticket stream. Requested or dismissed ticket events ask the repository for a new
 * ticket and push the result back into TicketService, which feeds the same stream. The listener is
 * removed in onCleared, so ticket callbacks stop once the view model is gone.
 */
package com.velvevel.talk.tournaments.viewmodel

import androidx.lifecycle.ViewModel
import com.torlarex.pojolib.kt.ApiResult
import com.velvevel.analyticslib.AnalyticsManager
import com.velvevel.talk.tournaments.model.repository.TournamentsRepository
import com.velvevel.talk.tournaments.utils.PlayServicesChecker
import com.velvevel.talk.tournaments.viewmodel.tickets.TicketService
import com.velvevel.talk.utils.ErrorReporter
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class TournamentsViewModel @Inject constructor(
    private val tournamentsRepository: TournamentsRepository,
    private val ticketService: TicketService,
    private val googlePlayUtils: PlayServicesChecker
) : ViewModel(), ContainerHost<TournamentsState, TournamentsEvent> {

    companion object {
        /**
         * Analytics keys for the get-ticket tap; showRewardedVideo picks one by the section the
         * tap came from.
         */
        private const val ANALYTICS_TOURNAMENTS_LIST_GET_TICKET_TAP = "A_G_GetTicket"
        private const val ANALYTICS_TOURNAMENTS_DETAILED_GET_TICKET_TAP = "A_G_T_GetTicket"
    }

    /**
     * Both callbacks request a ticket and differ only in the flag: a dismissal asks for the
     * awarded dialog, a request does not.
     */
    private val ticketsEventListener: TicketService.TicketListener = object : TicketService.TicketListener {
        override fun onTicketsRequested() {
            intent {
                getTicketInfo(dialogFlag = false)
            }
        }

        override fun onTicketsDismissed() {
            intent {
                getTicketInfo(dialogFlag = true)
            }
        }
    }

    /**
     * The setup block runs in the container's onCreate, so the listener is in place before the
     * ticket stream is collected.
     */
    override val container: Container<TournamentsState, TournamentsEvent> =
        container(TournamentsState.EMPTY, onCreate = {
            ticketService.setListener(ticketsEventListener)
            collectTicketInfo()
        })

    /**
     * Used to request [TicketsInfo] data to send to [TicketService]
     * @param dialogFlag flag indicating if new ticket should require a dialog shown to the user
     */
    private fun getTicketInfo(dialogFlag: Boolean) {
        intent {
            // A ticket is asked for ("get a ticket"); the answer is the tickets info with it.
            val newTickets = tournamentsRepository.addTournamentTicket()
            // On success the awarded dialog is shown, if asked for, before TicketService gets the
            // new info; a failure is forwarded without a dialog, and any other result is only
            // reported.
            if (newTickets is ApiResult.ApiSuccess) {
                if (dialogFlag) {
                    // The section follows whether a tournament is open: with currentTournament set
                    // the dialog belongs to DETAILED, with none to LIST.
                    showTicketAwardedDialog(
                        if (state.currentTournament != null) {
                            TournamentsState.Section.DETAILED
                        } else {
                            TournamentsState.Section.LIST
                        }
                    )
                }
                ticketService.updateTicketsInfo(newTickets)
            } else if (newTickets is ApiResult.ApiFailure) {
                ticketService.updateTicketsInfo(newTickets)
            } else {
                ErrorReporter.report()
            }
        }
    }

    private fun collectTicketInfo() {

        intent {
            // This collection suspends for as long as the stream emits, so it is launched in its
            // own intent and does not hold up later intents.
            ticketService.tickets.onEach { tickets ->
                if (tickets is ApiResult.ApiSuccess) {
                    // A ticket is fetched here only without Play Services and only when the count
                    // is zero or below while ads are available; for example, a count of 0 with
                    // availableAds true calls getTicketInfo, while a count of 1 does nothing.
                    if (!googlePlayUtils.isAvailable()) {
                        // if play services is not available
                        tickets.data?.let { info ->
                            // if tickets count is 0 and video ads are available
                            if (info.ticketsCount <= 0 && info.availableAds) {
                                // get a ticket
                                getTicketInfo(false)
                            }
                        }
                    }
                } else {
                    // Any non-success emission, failures included, is only reported and leaves the
                    // state unchanged.
                    ErrorReporter.report()
                }
            }.collect()
        }
    }

    /**
     * Observes the tournaments and, once they are loaded, keeps the joined tournaments count in the state
     */
    fun getData() {
        intent {
            // Joined counts are read only after a successful tournaments emission; each inner
            // emission becomes the badge.
            tournamentsRepository.observeTournaments().onEach {
                if (it is ApiResult.ApiSuccess) {
                    tournamentsRepository
                        .observeJoinedTournamentsCount()
                        .collect {
                            reduce {
                                state.copy(badge = it)
                            }
                        }
                }
            }.collect()
        }
    }

    fun onSupportTeamClicked() {
        intent {
            postSideEffect(TournamentsEvent.Dismiss)
        }
    }

    fun openTournament(tournamentId: String, from: TournamentsState.Section) {
        intent {
            reduce {
                val previousTournament = state.currentTournament
                val newState = state.copy(
                    currentTournament = TournamentsState.Tournament(
                        tournamentId,
                        from
                    )
                )
                // The screen is marked busy only when one tournament replaces a different one:
                // open "a" then "b" sets busy, while opening "a" again or opening from no
                // tournament keeps the copied busy value.
                if (previousTournament != null &&
                    previousTournament.id != tournamentId
                ) {
                    newState.busy = true
                }
                newState
            }
        }
    }

    fun closeOpenedTournament() {
        intent {
            reduce {
                state.copy(currentTournament = null)
            }
        }
    }

    override fun onCleared() {
        // Undoes the listener set in onCreate before the view model is torn down.
        ticketService.clearListener()
        super.onCleared()
    }

    fun selectPosition(position: Int) {
        intent {
            reduce {
                state.copy(selectedPosition = position)
            }
        }
    }

    fun showOutOfTicketsDialog(origin: TournamentsState.Section) {
        intent {
            reduce {
                state.copy(dialog = TournamentsState.Dialog.InfoDialog(origin))
            }
        }
    }

    fun showRewardedVideo(origin: TournamentsState.Section) {
        intent {
            // Only LIST and DETAILED have an analytics key; any other section is reported, but the
            // video side effect is still posted.
            when (origin) {
                TournamentsState.Section.LIST -> logAnalyticsEvent(ANALYTICS_TOURNAMENTS_LIST_GET_TICKET_TAP)
                TournamentsState.Section.DETAILED -> logAnalyticsEvent(ANALYTICS_TOURNAMENTS_DETAILED_GET_TICKET_TAP)
                else -> ErrorReporter.report()
            }
            postSideEffect(TournamentsEvent.ShowRewardedVideo(origin))
        }
    }

    fun showTicketAwardedDialog(origin: TournamentsState.Section) {
        intent {
            reduce {
                state.copy(dialog = TournamentsState.Dialog.ConfirmDialog(origin))
            }
        }
    }

    fun showWatchVideoLimitDialog(origin: TournamentsState.Section) {
        intent {
            reduce {
                state.copy(dialog = TournamentsState.Dialog.WarningDialog(origin))
            }
        }
    }

    fun closeDialog(origin: TournamentsState.Section) {
        intent {
            reduce {
                state.copy(dialog = TournamentsState.Dialog.ErrorDialog(origin))
            }
        }
    }

    fun logAnalyticsEvent(analyticsParam: String) {
        // Events are sent with a null second argument to trackEvent, so only the name is recorded.
        AnalyticsManager.getInstance().trackEvent(analyticsParam, null)
    }

}
