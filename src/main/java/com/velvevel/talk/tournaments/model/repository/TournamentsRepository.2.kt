package com.velvevel.talk.tournaments.model.repository

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torlarex.networklib.BackendApi
import com.torlarex.networklib.RequestQueuePolicyMapper
import com.torlarex.networklib.RequestQueuePolicyType
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback
import com.torlarex.networklib.pojos.interfaces.ResponseHandler
import com.torlarex.networklib.pojos.responses.EmptyResponse
import com.torlarex.networklib.pojos.responses.StringMapResponse
import com.torlarex.networklib.pojos.responses.StringResponse
import com.torlarex.networklib.pojos.responses.TournamentDetailsResponse
import com.torlarex.networklib.pojos.responses.TournamentListResponse
import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse
import com.torlarex.pojolib.backendapi.tournaments.TournamentWrapper
import com.torlarex.pojolib.kt.ApiResult
import com.torlarex.storagelib.AppStorage
import com.velvevel.talk.tournaments.R
import com.velvevel.talk.tournaments.model.models.Question
import com.velvevel.talk.tournaments.model.models.TicketsInfo2
import com.velvevel.talk.tournaments.model.models.TournamentParticipant2
import com.velvevel.talk.tournaments.model.models.Tournament2
import com.velvevel.talk.tournaments.model.repository.mappers.TournamentMapper
import com.velvevel.talk.tournaments.utils.ResourceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.lang.System.currentTimeMillis
import java.util.Calendar
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

/**
 * Adapts the callback-based BackendApi to coroutines and Flows. Observed data always comes from
 * the local tournament DAO, and network results are written into it.
 */
class TournamentsRepository @Inject constructor(
    private val resourceProvider: ResourceProvider,
    internal val mapper: TournamentMapper
){

    private suspend fun requestAuthToken(): ApiResult<StringResponse> = suspendCancellableCoroutine<ApiResult<StringResponse>> { cont ->

        val authSuccessCallback = AuthTokenSuccessCallback(cont)

        val authErrorCallback = AuthTokenErrorCallback(cont)

        BackendApi.getInstance().refreshAuthToken2(null, authSuccessCallback, authErrorCallback)

        // If the caller is cancelled, the pending refresh request is cancelled by its tag. The
        // callbacks still check isActive in case they fire anyway.
        cont.invokeOnCancellation(AuthTokenFailureHandler)

    }

    /**
     * Uses the cached token when it is non-empty; otherwise it refreshes once. A failed refresh
     * returns null and is reported to Crashlytics rather than thrown.
     */
    suspend fun getAuthToken(): String? {

        return if (!BackendApi.getInstance().config.authToken.isNullOrEmpty()) {

            BackendApi.getInstance().config.authToken
        } else {

            val apiResult = requestAuthToken()

            if (apiResult is ApiResult.ApiSuccess) {

                apiResult.data?.body as String?
            } else {

                // Falls back to an empty message so the report is recorded even when the failure
                // carries no error.
                val msg = apiResult.error?.message ?: ""

                FirebaseCrashlytics.getInstance().recordException(Exception("TournamentsRepository getAuthToken() ${msg}"))

                null
            }
        }
    }

    /**
     * Any error resumes with an empty list, so callers cannot tell "no history" from a failed
     * request.
     */
    private suspend fun fetchHistory(): List<TournamentWrapper> = suspendCancellableCoroutine<List<TournamentWrapper>> { cont ->

        val successCallback = object : ResponseHandler<TournamentListResponse> {

            override fun handleResponse(response: TournamentListResponse) {
                // Guard: a callback arriving after cancellation or after an earlier resume must
                // not resume again.
                if (cont.isActive) {
                    cont.resume(response.body)
                }
            }
        }

        val errorCallback = object : ErrorResponseCallback<ErrorCarryingResponse> {
            override fun onErrorResponse(response: ErrorCarryingResponse?, errorName: String?) {
                if (cont.isActive) {
                    cont.resume(listOf())
                }
            }
        }

        BackendApi.getInstance().fetchByTwoStringsW(
            RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING),
            "history",
            "TournamentsGetHistory",
            successCallback,
            errorCallback
        )

        cont.invokeOnCancellation(HistoryErrorLogger)
    }

    /**
     * Success carries the server timestamp with the list. Failures arrive as ApiFailure through
     * the callback classes.
     */
    private suspend fun fetchPlayable(): ApiResult<Pair<Long, List<TournamentWrapper>>> = suspendCancellableCoroutine { cont ->

        val successCallback = TournamentsHistoryCallback(cont)

        val errorCallback = TournamentsHistoryErrorCallback(cont)

        BackendApi.getInstance().fetchByTwoStringsW(
            RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING),
            "playable",
            "TournamentsGetPlayable",
            successCallback,
            errorCallback
        )

        cont.invokeOnCancellation(PlayableErrorLogger)
    }

    /**
     * An error resumes with an empty TournamentDetailsResponse instead of failing the caller.
     */
    private suspend fun fetchTournamentInfo(tournamentId: String): TournamentDetailsResponse = suspendCancellableCoroutine { cont ->

        val response = object : ResponseHandler<TournamentDetailsResponse> {
            override fun handleResponse(response: TournamentDetailsResponse) {
                if (cont.isActive) {
                    cont.resume(response)
                }
            }
        }

        val errorResponse = object : ErrorResponseCallback<ErrorCarryingResponse> {
            override fun onErrorResponse(response: ErrorCarryingResponse?, errorName: String?) {
                cont.resume(TournamentDetailsResponse())
            }
        }

        BackendApi.getInstance().fetchByStringT(
            RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING),
            tournamentId,
            response,
            errorResponse
        )

        cont.invokeOnCancellation(LeaderboardErrorLogger)
    }

    /**
     * The default id is evaluated at call time. The current local time is sent as the long
     * argument.
     */
    suspend fun addTournamentTicket(tournamentId: String? = getAccountId()) = suspendCancellableCoroutine<ApiResult<TicketsInfo2>> { cont ->

        val response = AddTicketCallback(
            cont,
            this
        )

        val errorCallback = AddTicketErrorCallback(cont)

        BackendApi.getInstance().fetchByStringAndLong(
            RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING),
            tournamentId,
            System.currentTimeMillis(),
            response,
            errorCallback
        )
    }

    /**
     * Fire-and-forget. Success marks the earnings as collected in the DAO, so its observers
     * update. Errors are only logged and never retried.
     */
    fun collectEarnings(tournamentId: String) {

        val response = object : ResponseHandler<StringMapResponse> {
            override fun handleResponse(response: StringMapResponse) {
                AppStorage.getInstance().tournamentDao.markEarningsCollected(tournamentId, true)
                Log.d("TournamentsRepository", "collect tournament earnings ok: ${tournamentId}")

            }
        }

        val errorResponse = object : ErrorResponseCallback<EmptyResponse> {
            override fun onErrorResponse(response: EmptyResponse?, errorName: String?) {
                Log.d("TournamentsRepository", "collect tournament earnings error: ${tournamentId}")
            }
        }

        BackendApi.getInstance().sendStringRequest(
            RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING),
            tournamentId,
            response,
            errorResponse
        )
    }

    /**
     * The profile key is the stored username plus a fixed chat-domain suffix.
     */
    fun getAccountId(): String {
        val username = AppStorage.getInstance().secureDS.getString("username", null)
        return AppStorage.getInstance().userProfileDao.getUserProfile("${username}@chat.example").userProfileDSO.accountId
    }

    fun getUsername(): String {
        return AppStorage.getInstance().secureDS.getString("username", null)
    }

    /**
     * Emits the eight help question/answer pairs once, always as a success.
     */
    fun getFaqQuestions() = flow {

        emit(ApiResult.ApiSuccess(
            listOf(
                Question(resourceProvider.getString(R.string.tournaments_help_question_1), resourceProvider.getString(R.string.tournaments_help_answer_1)),
                Question(resourceProvider.getString(R.string.tournaments_help_question_2), resourceProvider.getString(R.string.tournaments_help_answer_2)),
                Question(resourceProvider.getString(R.string.tournaments_help_question_3), resourceProvider.getString(R.string.tournaments_help_answer_3)),
                Question(resourceProvider.getString(R.string.tournaments_help_question_4), resourceProvider.getString(R.string.tournaments_help_answer_4)),
                Question(resourceProvider.getString(R.string.tournaments_help_question_5), resourceProvider.getString(R.string.tournaments_help_answer_5)),
                Question(resourceProvider.getString(R.string.tournaments_help_question_6), resourceProvider.getString(R.string.tournaments_help_answer_6)),
                Question(resourceProvider.getString(R.string.tournaments_help_question_7), resourceProvider.getString(R.string.tournaments_help_answer_7)),
                Question(resourceProvider.getString(R.string.tournaments_help_question_8), resourceProvider.getString(R.string.tournaments_help_answer_8))
            )
        ))
    }

    suspend fun fetchTournamentSummary() = suspendCancellableCoroutine<ApiResult<TicketsInfo2>> { cont ->

        val successCallback = TicketsResponseCallback(
            cont,
            this
        )

        val errorCallback = TicketsErrorCallback(cont)

        BackendApi.getInstance().fetchWithBoolean(
            RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING),
            successCallback,
            errorCallback,
            true
        )

        cont.invokeOnCancellation(TicketsErrorLogger)
    }

    fun observeTournament(tournamentId: String) = flow {

        var localDbJob: Job? = null
        val dataLiveData = AppStorage.getInstance().tournamentDao.getTournamentFlow(tournamentId)
        // For each DAO value, cancel the previous detail fetch, emit the mapped row, then fetch
        // details. The fetch result is never emitted; emitted values come only from the DAO.
        dataLiveData.collect { dso ->

            if (localDbJob != null) {
                localDbJob!!.cancel()
            }

            if (dso != null) {
                emit(mapper.toTournamentModel(dso))
                // This is a child of the collecting coroutine's Job, so cancelling the flow
                // cancels the fetch too. withContext waits for the fetch before the next DAO value
                // is handled.
                localDbJob = Job(coroutineContext[Job])
                withContext(coroutineContext + localDbJob!!) {
                    fetchTournamentInfo(tournamentId)
                }
            } else {

                // A missing row emits the mapper's placeholder model rather than nothing.
                emit(mapper.empty())
            }
        }

    }

    fun observeParticipants(tournamentId: String): Flow<List<TournamentParticipant2>> {

        val dataLiveData = AppStorage.getInstance().tournamentDao.getParticipantsFlow(tournamentId)

        // A null list from the DAO becomes an empty list. Mapping runs on IO.
        return dataLiveData.map { list ->
            list?.map { mapper.parseTournamentParticipant2(it) } ?: listOf()
        }.flowOn(Dispatchers.IO)
    }

    fun observeTournaments() = networkBoundFlow<List<Tournament2>, List<TournamentWrapper>>(
        shouldRefresh = { it -> Calendar.getInstance().timeInMillis - LocalStorage.getLastUpdateHistoryTourneysTime() > LocalStorage.SECS_30 },
        query = { AppStorage.getInstance().tournamentDao.getTournamentsHistoryFlow() },
        fetch = { fetchHistory() },
        saveFetchResult = { tournaments ->

            if (tournaments.any()) {

                // The current rows are passed alongside the new ones, stamped with the local
                // clock.
                AppStorage.getInstance().tournamentDao.update(
                    currentTimeMillis(),
                    AppStorage.getInstance().tournamentDao.getTournamentsHistory(),
                    tournaments.map { mapper.parseTournamentWrapper(it) }
                )

                LocalStorage.saveLastUpdateHistoryTourneysTime(currentTimeMillis())
            }
        },
        onFetchFailed = { },
        resultMap = { it.sortedByDescending { it.startTimeInMillis }.map { mapper.toTournamentModel(it) } }
    )

    fun observeTournamentsList() = networkBoundFlow<List<Tournament2>, ApiResult<Pair<Long, List<TournamentWrapper>>>>(
        shouldRefresh = { it -> Calendar.getInstance().timeInMillis - LocalStorage.getLastUpdatePlayableTourneysTime() > LocalStorage.SECS_30 },
        query = { AppStorage.getInstance().tournamentDao.getTournamentsPlayableFlow() },
        fetch = {
            fetchPlayable()
        },
        saveFetchResult = { result ->

            val (playableLobbiesTimestamp, tournaments) = result.data ?: return@networkBoundFlow

            LocalStorage.saveLastUpdatePlayableTourneysTime(playableLobbiesTimestamp)

            if (tournaments.any()) {

                AppStorage.getInstance().tournamentDao.update(
                    playableLobbiesTimestamp,
                    AppStorage.getInstance().tournamentDao.getTournamentsPlayable(),
                    tournaments.map { mapper.parseTournamentWrapper(it) }
                )
            }
        },
        onFetchFailed = { },
        resultMap = { it.map { mapper.toTournamentModel(it) } }
    )

    fun observeJoinedTournamentsCount(): Flow<Int> = AppStorage.getInstance().tournamentDao.uncollectedTournamentsNumberFlow

    suspend fun joinTournamentNetworkApiSuspend(tournamentId: String?) = suspendCancellableCoroutine<Result<Boolean>> { cont ->

        val response = NetworkResponseCallback(cont)

        val errorCallback = RequestErrorCallback(cont)

        BackendApi.getInstance().fetchByString(
            RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING),
            tournamentId,
            response,
            errorCallback
        )

        // Cancelling the caller cancels the queued requests tagged "TournamentJoin".
        cont.invokeOnCancellation(TournamentJoinFailureHandler)
    }
}
