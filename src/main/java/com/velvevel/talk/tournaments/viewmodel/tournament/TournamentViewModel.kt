/*
 * Drives a single tournament screen as an Orbit container, holding a TournamentState and emitting
 * TournamentEvent side effects for navigation, dialogs and retries. getData starts the work: it
 * reads the tournament id from the saved state, observes that tournament and its participants,
 * refreshes ticket info, and loads the current user and auth token. A ticket stream collected from
 * container creation feeds the private ticketInfo field, which the join flow reads. When a join
 * click arrives before usable ticket info, pendingJoin marks it, and the next successful ticket
 * emission replays the click.
 */
package com.velvevel.talk.tournaments.viewmodel.tournament

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlarex.avatarslib.AvatarBitmapsManager
import com.torlarex.networklib.BackendApi
import com.torlarex.pojolib.kt.ApiResult
import com.torlarex.storagelib.AppStorage
import com.velvevel.analyticslib.AnalyticsManager
import com.velvevel.talk.tournaments.model.models.TicketsInfo2
import com.velvevel.talk.tournaments.model.models.Tournament2
import com.velvevel.talk.tournaments.model.models.TournamentParticipant2
import com.velvevel.talk.tournaments.model.repository.TournamentsRepository
import com.velvevel.talk.tournaments.utils.NetworkUtils
import com.velvevel.talk.tournaments.utils.PlayServicesChecker
import com.velvevel.talk.tournaments.utils.TournamentShareHelper
import com.velvevel.talk.tournaments.utils.WebHelper
import com.velvevel.talk.tournaments.viewmodel.tickets.TicketService
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentEvent.Back
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentEvent.Close
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentEvent.OnJoinTournamentSuccess as JoinSuccess
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentEvent.OpenDialog
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentEvent.OnPlayAgainTournamentClicked as PlayAgain
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentEvent.Retry
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentState.TournamentDialog
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentState.TournamentDialog.NONE
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentState.TournamentDialog.OUT_OF_TICKETS
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentState.TournamentDialog.SHARE
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentState.TournamentDialog.WATCH_VIDEO_LIMIT
import com.velvevel.talk.utils.ErrorReporter
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import org.json.JSONObject
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class TournamentViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val tournamentsRepository: TournamentsRepository,
    private val webHelper: WebHelper,
    private val shareUtils: TournamentShareHelper,
    private val networkUtils: NetworkUtils,
    private val googlePlayUtils: PlayServicesChecker,
    private val ticketService: TicketService,
) : ViewModel(), ContainerHost<TournamentState, TournamentEvent> {

    /**
     * Latest successful ticket info from the ticket stream, or null before the first success and
     * after any failure.
     */
    private var ticketInfo: TicketsInfo2? = null
    /**
     * Set when a join click could not be decided yet; collectTicketInfo re-runs
     * onJoinTournamentClicked on each ticket success while it stays true.
     */
    private var pendingJoin = false
    /**
     * Stays null unless getAuthToken found a session token; openGame opens nothing while it is
     * null.
     */
    private var authToken: String? = null

    override val container =
        container<TournamentState, TournamentEvent>(TournamentState.EMPTY) {
            collectTicketInfo()
        }

    /**
     * The account id used as the participant key in shareInApp and passed to the game login in
     * openGame.
     */
    val username by lazy { tournamentsRepository.getAccountId() }

    //------------------------- Init methods -------------------------//
    private fun loadTournamentIdFromState() {
        // With no "tournamentId" entry nothing is observed, and the state keeps its initial
        // tournament.
        val tournamentId = savedStateHandle.get<String>("tournamentId")
        tournamentId?.let { getTournament(it) }
    }

    private fun joinTournament() = intent {
        // Without a loaded tournament there is no id to join, so the intent ends before showing
        // the loader.
        val tournament = state.tournament ?: kotlin.run {
            return@intent
        }

        reduce { state.copy(isLoading = true) }

        try {
            val joinResult = tournamentsRepository.joinTournamentNetworkApiSuspend(tournament.tournamentId)
            // Compares the whole Result, so only a success carrying true posts JoinSuccess; a
            // success carrying false posts nothing and leaves isLoading true.
            if (joinResult == Result.success(true)) {
                postSideEffect(JoinSuccess(tournament))
            }
        } catch (error: Throwable) {
            // A thrown error hides the loader and leaves the screen through Back.
            reduce { state.copy(isLoading = false) }
            postSideEffect(Back)
        }
    }

    private fun collectTicketInfo() = intent {
        // The collect suspends for as long as the stream emits, so this intent keeps running and
        // handles every ticket update.
        ticketService.tickets.collect { ticketInfoResult ->
            when (ticketInfoResult) {
                is ApiResult.ApiSuccess -> {
                    ticketInfo = ticketInfoResult.data
                    // Replays a deferred join click once tickets arrive, for example after a click
                    // made while ticketInfo was still null.
                    if (pendingJoin) onJoinTournamentClicked()
                }
                is ApiResult.ApiFailure -> {
                    ticketInfo = null
                }
                else -> ErrorReporter.report()
            }
        }
    }

    /**
     * As in the tournaments list, the token is fetched only once the device token is known.
     * Otherwise authToken stays null and openGame opens nothing.
     */
    private suspend fun getAuthToken() {
        if (
            !BackendApi.getInstance().config.sessionToken.isNullOrEmpty()
        ) {
            // Skipped when the session token is null or empty, leaving authToken as it was.
            authToken = tournamentsRepository.getAuthToken()
        }
    }

    private fun getCurrentUsername() = intent {
        // Reads the stored "username" with a null default; the same value becomes currentUserName
        // and the key for the avatar lookup.
        AppStorage.getInstance().clearableSecurePrefsStore
            .readString("username", null)
            .let { accountId ->
                reduce {
                    state.copy(
                        currentUserAvatarETAG = AvatarBitmapsManager
                            .getInstance()
                            .observeAvatarPath(accountId).value,
                        currentUserName = accountId
                    )
                }
            }
    }

    private fun getTournament(tournamentId: String) = intent {
        // Each emission of the tournament flow also takes the first participants snapshot before
        // reducing, so participants refresh together with the tournament.
        tournamentsRepository
            .observeTournament(tournamentId)
            .collect { result ->
            when (result) {
                is ApiResult.ApiSuccess -> {
                    // fetch the current participants
                    val participants = getParticipant(tournamentId)
                    reduce {
                        state.copy(
                            tournament = result.data,
                            participants = participants,
                            isLoading = false
                        )
                    }
                }
                is ApiResult.ApiFailure -> {
                    // fetch the current participants
                    val participants = getParticipant(tournamentId)
                    // A failure clears the tournament and stores the error;
                    // onJoinTournamentClicked reads that error when ticket info is missing.
                    reduce {
                        state.copy(
                            tournament = null,
                            participants = participants,
                            error = result.error,
                            isLoading = false
                        )
                    }
                }
                is ApiResult.LoadingResult -> {
                    // fetch the current participants
                    val participants = getParticipant(tournamentId)
                    // A loading result still carries its data into the state, while isLoading
                    // stays true.
                    reduce {
                        state.copy(
                            tournament = result.data,
                            participants = participants,
                            isLoading = true
                        )
                    }
                }
                is ApiResult.NotStarted -> {
                    // ignored
                }
            }
        }
    }

    private suspend fun getParticipant(tournamentId: String): List<TournamentParticipant2> {
       // Suspends until the participants flow emits once, then returns that list without
       // collecting further.
       return tournamentsRepository.observeParticipants(tournamentId).first()
    }

    //------------------------- Actions -------------------------//
    fun onBackClicked() = intent {
        // An open share dialog is closed first; any other dialog value closes the screen.
        when (state.dialog) {
            SHARE -> reduce { state.copy(dialog = NONE) }
            else -> postSideEffect(Close)
        }
    }

    fun onJoinTournamentClicked() = intent {
        // Without network nothing is decided and Retry is posted.
        if (networkUtils.isNetworkAvailable()) {
            val currentTicketInfo = ticketInfo

            // Without Play Services, a missing or zero ticket count keeps the click pending behind
            // a loader. With a positive count, the join depends only on isAvailableAds, and
            // pendingJoin is cleared.
            if (!googlePlayUtils.isAvailable()) {

                // For example, ticketsCount 0 sets pendingJoin and shows the loader; the next
                // ticket success runs this click again.
                if (currentTicketInfo == null || currentTicketInfo.ticketsCount <= 0) {
                    pendingJoin = true
                    reduce { state.copy(isLoading = true) }
                } else {
                    pendingJoin = false
                    when {
                        // With ticketsCount 3 and availableAds false, this path opens
                        // WATCH_VIDEO_LIMIT instead of joining.
                        ticketInfo?.availableAds == true -> {
                            //join!
                            joinTournament()
                        }
                        else -> { //limitOfWatch
                            postSideEffect(OpenDialog(TournamentDialog.WATCH_VIDEO_LIMIT))
                        }
                    }
                }
                // Returning here keeps the no-Play-Services case out of the ticket rules below.
                return@intent
            }

            currentTicketInfo?.let {
                pendingJoin = false
                when {
                    // With Play Services, a count of zero or less never joins: availableAds true
                    // opens OUT_OF_TICKETS, false opens WATCH_VIDEO_LIMIT. Any positive count
                    // joins.
                    it.ticketsCount <= 0 -> {
                        when {
                            it.availableAds -> {
                                // out of tickets
                                postSideEffect(OpenDialog(OUT_OF_TICKETS))
                            }
                            else -> { //limitOfWatch
                                postSideEffect(OpenDialog(WATCH_VIDEO_LIMIT))
                            }
                        }
                    }
                    else -> {
                        //join!
                        joinTournament()
                    }
                }
            } ?: kotlin.run {
                pendingJoin = true
                // With no ticket info yet, the loader shows only if the tournament loaded without
                // error; if an error is stored, the screen goes Back while pendingJoin stays set.
                reduce { state.copy(isLoading = state.error == null) }
                if (state.error != null) postSideEffect(Back)
            }

        } else {
            postSideEffect(Retry)
        }
    }

    fun onPlayAgainTournamentClicked() = intent {
        if (networkUtils.isNetworkAvailable()) {
            val tournament = state.tournament
            // A missing tournament posts nothing, even with network available.
            tournament?.let {
                postSideEffect(PlayAgain(it))
            }
        } else {
            postSideEffect(Retry)
        }
    }

    fun onShareTournamentCancel() = intent {
        reduce { state.copy(dialog = NONE) }
    }

    fun onShareTournamentClicked() = intent {
        reduce { state.copy(dialog = SHARE) }
    }

    fun openGame(tournament: Tournament2) = intent {
        // The built path is opened only with an auth token, but the loader is cleared in either
        // case.
        webHelper.buildGamezopPath(tournament).let {
            authToken?.let { authToken ->
                webHelper.openTournamentUrlAutoLogin(
                    it,
                    tournament.tournamentId,
                    username,
                    authToken,
                    viewModelScope
                )
            }
        }
        reduce { state.copy(isLoading = false) }
    }

    fun shareInApp(activity: Activity) = intent {
        if (networkUtils.isNetworkAvailable()) {
            //get Tournament info
            val tournament = state.tournament
            tournament?.let {
                // The user's best score is found by matching accountId to username; with no match,
                // a null score string is passed on.
                val score = state.participants.find { it.accountId == username }?.bestScore

                shareUtils.forwardToChat(
                    activity,
                    it.tournamentId,
                    it.gameImage,
                    it.finishTimeLong,
                    it.gameName,
                    score?.toString()
                )

                // The share dialog closes only when a tournament was present to share.
                reduce { state.copy(dialog = NONE) }
            }
        } else {
            postSideEffect(Retry)
        }
    }

    fun shareInvite(activity: Activity) = intent {
        if (networkUtils.isNetworkAvailable()) {
            //get Tournament info
            val tournament = state.tournament
            tournament?.let {
                // Sharing needs a gameId, but the dialog below closes whether or not anything was
                // shared.
                it.gameId?.let { gameId ->
                    shareUtils.shareGame(activity, gameId)
                }
            }

            reduce { state.copy(dialog = NONE) }
        } else {
            postSideEffect(Retry)
        }
    }

    //------------------------- Tracking -------------------------//
    fun trackAnalytics(analyticsParam: String) = intent {
        val tournament = state.tournament
        val params = JSONObject()
        // org.json drops a key when put with null, so with no tournament loaded the event carries
        // no isSuperTournament parameter.
        params.put(
            "isSuperTournament",
            tournament?.superTournament
        )

        AnalyticsManager
            .getInstance()
            .trackEvent(analyticsParam, params)
    }

    //------------------------- Data -------------------------//
    fun getData() = intent {
        // Starts observing the tournament first, so its loading state appears while tickets
        // refresh.
        loadTournamentIdFromState()
        ticketService.refreshTicketsInfo(viewModelScope)

        getCurrentUsername()
        // Runs last because it suspends this intent on the token request after the other loads
        // have started.
        getAuthToken()
    }
}
