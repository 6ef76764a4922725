/*
 * Wraps a callback-based backend client in coroutines and flows for the tournaments feature: each
 * suspend fetch sends one request and suspends on a CancellableContinuation until a success or
 * error callback resumes it, or until cancellation runs an object that cancels requests by tag.
 * The fetchers are internal or public building blocks, and the observe methods hand this
 * repository to flow classes such as HistoryNetworkBoundFlow, which combine them with the local
 * tournament store. Error callbacks sort failures by the simple class name of the Volley error, so
 * the same name can become an exception, an ApiFailure or a cancellation depending on the path.
 * MappedFlow and ErrorEmittingFlow, below the class, turn stored tournament values into success or
 * failure results.
 */
package com.velvevel.talk.tournaments.model.repository

import android.util.Log
import com.android.volley.AuthFailureError
import com.android.volley.NoConnectionError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torlarex.networklib.BackendApi
import com.torlarex.networklib.RequestQueuePolicyMapper
import com.torlarex.networklib.RequestQueuePolicyType
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback
import com.torlarex.networklib.pojos.interfaces.ResponseHandler
import com.torlarex.networklib.pojos.responses.EmptyResponse
import com.torlarex.networklib.pojos.responses.StringMapResponse
import com.torlarex.networklib.pojos.responses.StringResponse
import com.torlarex.networklib.pojos.responses.TicketsInfoResponse
import com.torlarex.networklib.pojos.responses.TournamentDetailsResponse
import com.torlarex.networklib.pojos.responses.TournamentWrappersResponse
import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse
import com.torlarex.pojolib.backendapi.tournaments.TournamentWrapper
import com.torlarex.pojolib.kt.ApiResult
import com.torlarex.storagelib.AppStorage
import com.velvevel.talk.tournaments.R
import com.velvevel.talk.tournaments.model.models.Question
import com.velvevel.talk.tournaments.model.models.TicketsInfo2
import com.velvevel.talk.tournaments.model.models.Tournament2
import com.velvevel.talk.tournaments.model.models.TournamentParticipant2
import com.velvevel.talk.tournaments.model.repository.mappers.TournamentMapper
import com.velvevel.talk.tournaments.utils.ResourceProvider
import com.velvevel.talk.utils.ErrorReporter
import java.net.ConnectException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine
import ralrevan.CustomVolleyError

/**
 * Holds no request state of its own: the shared BackendApi and AppStorage singletons carry the
 * auth token, the request queues and the stored tournaments, so two instances act on the same
 * data.
 */
class TournamentsRepository @Inject constructor(
    private val resourceProvider: ResourceProvider,
    internal val mapper: TournamentMapper
){

    /**
     * Suspends until one of the two callbacks built around cont resumes it; if the coroutine is
     * cancelled first, AuthTokenFailureHandler runs with the cancellation cause.
     */
    private suspend fun requestAuthToken(): ApiResult<StringResponse> = suspendCancellableCoroutine<ApiResult<StringResponse>> { cont ->

        val authSuccessCallback = AuthTokenSuccessCallback(cont)

        val authErrorCallback = AuthTokenErrorCallback(cont)

        BackendApi.getInstance().refreshAuthToken(null, authSuccessCallback, authErrorCallback)

        // Registered after the request is queued, so a cancellation arriving between the two calls
        // still reaches the handler, because invokeOnCancellation runs at once on an already
        // cancelled continuation.
        cont.invokeOnCancellation(AuthTokenFailureHandler)

    }

    /**
     * Returns the cached token when one is set; both null and an empty string count as missing and
     * start a refresh. A failed refresh is recorded to Crashlytics and gives null, so callers must
     * handle a null token.
     */
    suspend fun getAuthToken(): String? {

        return if (!BackendApi.getInstance().config.authToken.isNullOrEmpty()) {

            BackendApi.getInstance().config.authToken
        } else {

            val apiResult = requestAuthToken()

            if (apiResult is ApiResult.ApiSuccess) {

                // Both safe steps yield null when the response or its data is absent; a non-null
                // value that is not a String makes the cast throw ClassCastException.
                apiResult.data?.data as String?
            } else {

                // Falls back to an empty message, so the recorded exception still reads
                // "TournamentsRepository getAuthToken() " when the failure has no message.
                val msg = apiResult.error?.message ?: ""

                FirebaseCrashlytics.getInstance().recordException(Exception("TournamentsRepository getAuthToken() ${msg}"))

                null
            }
        }
    }

    /**
     * Every error becomes an empty list, so a caller cannot tell a failed request from an account
     * with no history.
     */
    internal suspend fun fetchHistory(): List<TournamentWrapper> = suspendCancellableCoroutine<List<TournamentWrapper>> { cont ->

        val successCallback = object : ResponseHandler<TournamentWrappersResponse> {

            override fun handleResponse(response: TournamentWrappersResponse) {
                // The isActive check keeps a late callback from resuming a continuation that was
                // already cancelled or resumed; a second resume would throw.
                if (cont.isActive) {
                    cont.resume(response.data)
                }
            }
        }

        val errorCallback = object : ErrorResponseCallback<EmptyResponse> {
            override fun onErrorResponse(response: EmptyResponse?, errorName: String?) {
                if (cont.isActive) {
                    cont.resume(listOf())
                }
            }
        }

        // The tag "TournamentsGetHistory" must stay equal to the one HistoryErrorLogger cancels,
        // or cancelling the coroutine would leave this request running.
        BackendApi.getInstance().getTournamentsList(
            RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING),
            "history",
            "TournamentsGetHistory",
            successCallback,
            errorCallback
        )

        cont.invokeOnCancellation(HistoryErrorLogger)
    }

    /**
     * Success yields ApiSuccess of (contentLength, tournament list); every failure in
     * TournamentsHistoryErrorCallback ends in an exception or a cancellation instead, so callers
     * must catch rather than look for ApiFailure.
     */
    internal suspend fun fetchPlayable(): ApiResult<Pair<Long, List<TournamentWrapper>>> = suspendCancellableCoroutine { cont ->

        val successCallback = TournamentsHistoryCallback(cont)

        val errorCallback = TournamentsHistoryErrorCallback(cont)

        BackendApi.getInstance().getTournamentsList(
            RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING),
            "playable",
            "TournamentsGetPlayable",
            successCallback,
            errorCallback
        )

        cont.invokeOnCancellation(PlayableErrorLogger)
    }

    /**
     * Never fails through the continuation: an error resumes with a TournamentDetailsResponse that
     * has no data, so a 404 reply gives (404, null) and an error without a response gives (0,
     * null).
     */
    internal suspend fun fetchTournamentInfo(tournamentId: String): TournamentDetailsResponse = suspendCancellableCoroutine { cont ->

        val response = object : ResponseHandler<TournamentDetailsResponse> {
            override fun handleResponse(response: TournamentDetailsResponse) {
                if (cont.isActive) {
                    cont.resume(response)
                }
            }
        }

        val errorResponse = object : ErrorResponseCallback<EmptyResponse> {
            override fun onErrorResponse(response: EmptyResponse?, errorName: String?) {
                cont.resume(TournamentDetailsResponse(response?.statusCode ?: 0, null))
            }
        }

        BackendApi.getInstance().getTournamentLeaderboard(
            RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING),
            tournamentId,
            response,
            errorResponse
        )

        cont.invokeOnCancellation(LeaderboardErrorLogger)
    }

    /**
     * The default argument runs getAccountId at call time, and the request carries the current
     * time in milliseconds; the result arrives as ApiResult<TicketsInfo2> through
     * AddTicketCallback or AddTicketErrorCallback.
     */
    suspend fun addTournamentTicket(tournamentId: String? = getAccountId()) = suspendCancellableCoroutine<ApiResult<TicketsInfo2>> { cont ->

        val response = AddTicketCallback(
            cont,
            this
        )

        val errorCallback = AddTicketErrorCallback(cont)

        BackendApi.getInstance().addTournamentTickets(
            RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING),
            tournamentId,
            System.currentTimeMillis(),
            response,
            errorCallback
        )
    }

    /**
     * Fire-and-forget: on success the stored status for this tournament is set to true
     * asynchronously, and on error only a debug line is logged, so the store keeps its old status.
     */
    fun collectEarnings(tournamentId: String) {

        val response = object : ResponseHandler<StringMapResponse> {
            override fun handleResponse(response: StringMapResponse) {
                AppStorage.getInstance().tournamentStore.updateStatusAsync(tournamentId, true)
                Log.d("TournamentsRepository", "collect tournament earnings ok: ${tournamentId}")

            }
        }

        val errorResponse = object : ErrorResponseCallback<EmptyResponse> {
            override fun onErrorResponse(response: EmptyResponse?, errorName: String?) {
                Log.d("TournamentsRepository", "collect tournament earnings error: ${tournamentId}")
            }
        }

        BackendApi.getInstance().collectTournamentEarnings(
            RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING),
            tournamentId,
            response,
            errorResponse
        )
    }

    /**
     * The profile is looked up by a key made from the stored username plus a fixed suffix;
     * getUsername reads the same preference.
     */
    fun getAccountId(): String {
        val username = AppStorage.getInstance().clearableSecurePrefsStore.readString("username", null)
        // UserProfile2 keeps the account id in its email column (user_profiles_account_id).
        return AppStorage.getInstance().userProfileStore.getUserProfile("${username}@chat.example").profile.email
    }

    fun getUsername(): String {
        return AppStorage.getInstance().clearableSecurePrefsStore.readString("username", null)
    }

    /**
     * A cold flow that emits one ApiSuccess with eight question and answer pairs, numbered 1 to 8,
     * and then completes; the strings are resolved again on every collection.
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

    /**
     * Unlike fetchPlayable, failures come back as ApiFailure values; only CustomVolleyError
     * cancels the coroutine, and success is mapped to TicketsInfo2 through the repository's
     * mapper.
     */
    suspend fun fetchTournamentSummary() = suspendCancellableCoroutine<ApiResult<TicketsInfo2>> { cont ->

        val successCallback = TicketsResponseCallback(
            this,
            cont
        )

        val errorCallback = TicketsErrorCallback(cont)

        BackendApi.getInstance().getTournamentTickets(
            RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING),
            successCallback,
            errorCallback,
            true
        )

        // Cancelling the coroutine runs TicketsErrorLogger, which cancels requests tagged
        // "TournamentsGetTickets".
        cont.invokeOnCancellation(TicketsErrorLogger)
    }

    /**
     * Emits the stored tournament as loading, then fetches its details and follows the store (see
     * TournamentByIdResourceFlow).
     */
    fun observeTournament(tournamentId: String): Flow<ApiResult<Tournament2>> = flow {
        // invoke runs inside this flow builder with its collector, so everything the resource flow
        // emits reaches whoever collects observeTournament, and each collection builds a new
        // instance.
        TournamentByIdResourceFlow(tournamentId, this@TournamentsRepository, tournamentId, tournamentId).invoke(this)
    }

    /**
     * Each change of the store's children for the tournament is mapped by ParticipantsMappedFlow;
     * flowOn moves the store reads and the mapping to Dispatchers.IO while collection stays in the
     * caller's context.
     */
    fun observeParticipants(tournamentId: String): Flow<List<TournamentParticipant2>> =
        ParticipantsMappedFlow(AppStorage.getInstance().tournamentStore.observeChildren(tournamentId), this).flowOn(Dispatchers.IO)

    /**
     * Each call returns a new HistoryNetworkBoundFlow built on this repository;
     * observeTournamentsList does the same with PlayableNetworkBoundFlow.
     */
    fun observeTournaments(): Flow<ApiResult<List<Tournament2>>> = HistoryNetworkBoundFlow(this)

    fun observeTournamentsList(): Flow<ApiResult<List<Tournament2>>> = PlayableNetworkBoundFlow(this)

    fun observeJoinedTournamentsCount(): Flow<Int> = AppStorage.getInstance().tournamentStore.observeCount()

    /**
     * Resumes with a Kotlin Result rather than ApiResult; the nullable tournamentId is passed
     * unchanged to the backend call.
     */
    suspend fun joinTournamentNetworkApiSuspend(tournamentId: String?) = suspendCancellableCoroutine<Result<Boolean>> { cont ->

        val response = NetworkResponseCallback<StringMapResponse>(cont)

        val errorCallback = RequestErrorCallback<EmptyResponse>(cont)

        BackendApi.getInstance().joinTournament(
            RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING),
            tournamentId,
            response,
            errorCallback
        )

        // Cancellation runs TournamentJoinFailureHandler with the cancellation cause.
        cont.invokeOnCancellation(TournamentJoinFailureHandler)
    }

    /**
     * Serves fetchPlayable: pairs the response's contentLength with its tournament list.
     */
    private class TournamentsHistoryCallback(
        private val continuation: CancellableContinuation<ApiResult<Pair<Long, List<TournamentWrapper>>>>
    ) : ResponseHandler<TournamentWrappersResponse> {
        override fun handleResponse(response: TournamentWrappersResponse?) {
            continuation.takeIf { it.isActive }?.resume(ApiResult.ApiSuccess(Pair(response!!.contentLength, response.data)))
        }
    }

    /**
     * Serves fetchPlayable and turns every error into an exception or a cancellation, choosing by
     * the simple name of the Volley error class.
     */
    private class TournamentsHistoryErrorCallback(
        private val continuation: CancellableContinuation<ApiResult<Pair<Long, List<TournamentWrapper>>>>
    ) : ErrorResponseCallback<EmptyResponse> {
        override fun onErrorResponse(errorResponse: EmptyResponse?, simpleName: String?) {
            error(errorResponse, simpleName)
        }

        private fun error(
            response: EmptyResponse?,
            simpleName: String?
        ) {
            continuation.takeIf { it.isActive }?.apply {
                when (simpleName) {
                    // A TimeoutError with message "slow" resumes the caller with
                    // ConnectException("slow"), and so do NoConnectionError and ServerError.
                    NoConnectionError::class.java.simpleName,
                    ServerError::class.java.simpleName,
                    TimeoutError::class.java.simpleName -> this.takeIf { it.isActive }?.resumeWithException(
                        ConnectException(response?.message)
                    )
                    // cancel() makes the caller see a CancellationException and also runs
                    // PlayableErrorLogger, which cancels requests tagged "TournamentsGetPlayable".
                    CustomVolleyError::class.java.simpleName -> this.cancel()
                    // This reports the error and then resumes the caller with the plain error.
                    AuthFailureError::class.java.simpleName -> {
                        ErrorReporter.report()
                        this.takeIf { it.isActive }?.resumeWithException(Throwable(response?.message))
                    }
                    else -> takeIf { it.isActive }?.apply {
                        // The status code is read only for unmatched error names; without a
                        // response (an unreadable reply) the caller gets the plain error. For
                        // example, a 409 with message "full" throws TournamentException("full").
                        when (response?.statusCode) {
                            409 -> this.takeIf { it.isActive }?.resumeWithException(
                                TournamentException(response?.message)
                            )
                            else -> this.takeIf { it.isActive }?.resumeWithException(Throwable(response?.message))
                        }
                    }
                }
            }
        }

    }

    // Cancels the pending backend request when the coroutine is cancelled.
    private object HistoryErrorLogger : (Throwable?) -> Unit {
        /**
         * The cause is ignored, so any cancellation, with or without an exception, cancels all
         * requests under this tag.
         */
        override fun invoke(cause: Throwable?) {
            BackendApi.getInstance().cancelRequests("TournamentsGetHistory")
        }
    }

    // Cancels the pending backend request when the coroutine is cancelled.
    private object PlayableErrorLogger : (Throwable?) -> Unit {
        /**
         * Matches the tag used by fetchPlayable; the two strings must stay equal.
         */
        override fun invoke(cause: Throwable?) {
            BackendApi.getInstance().cancelRequests("TournamentsGetPlayable")
        }
    }

    /**
     * Holds the repository only to reach its mapper, which is internal so this nested class can
     * use it.
     */
    private class TicketsResponseCallback(
        val repository: TournamentsRepository,
        private val continuation: CancellableContinuation<ApiResult<TicketsInfo2>>
    ) : ResponseHandler<TicketsInfoResponse> {
        override fun handleResponse(response: TicketsInfoResponse?) {
            continuation.takeIf { it.isActive }?.apply {
                // Mapping runs on the callback's thread before the resume, so an exception in
                // toTicketsInfoModel surfaces there and not in the waiting coroutine.
                repository.mapper.toTicketsInfoModel(response!!.data).run {
                    resume(ApiResult.ApiSuccess(this))
                }
            }
        }
    }

    /**
     * Mirrors TournamentsHistoryErrorCallback but wraps each cause in ApiFailure and resumes
     * normally.
     */
    private class TicketsErrorCallback(
        private val continuation: CancellableContinuation<ApiResult<TicketsInfo2>>
    ) : ErrorResponseCallback<EmptyResponse> {
        override fun onErrorResponse(errorResponse: EmptyResponse?, simpleName: String?) {
            error(errorResponse, simpleName)
        }

        private fun error(
            response: EmptyResponse?,
            simpleName: String?
        ) {
            continuation.takeIf { it.isActive }?.apply {
                when (simpleName) {
                    NoConnectionError::class.java.simpleName,
                    ServerError::class.java.simpleName,
                    TimeoutError::class.java.simpleName -> this.takeIf { it.isActive }?.resume(
                        ApiResult.ApiFailure(ConnectException(response?.message))
                    )
                    // The caller sees a CancellationException, and TicketsErrorLogger runs.
                    CustomVolleyError::class.java.simpleName -> this.cancel()
                    // Same as the history path: the caller gets the plain error after the report.
                    AuthFailureError::class.java.simpleName -> {
                        ErrorReporter.report()
                        this.takeIf { it.isActive }?.resume(ApiResult.ApiFailure(Throwable(response?.message)))
                    }
                    else -> takeIf { it.isActive }?.apply {
                        when (response?.statusCode) {
                            // Here a 409 gives a TournamentException without the server message,
                            // unlike the playable path, which passes the message along.
                            409 -> this.takeIf { it.isActive }?.resume(
                                ApiResult.ApiFailure(TournamentException())
                            )
                            else -> this.takeIf { it.isActive }?.resume(ApiResult.ApiFailure(Throwable(response?.message)))
                        }
                    }
                }
            }
        }

    }

    // Cancels the pending backend request when the coroutine is cancelled.
    private object TicketsErrorLogger : (Throwable?) -> Unit {
        /**
         * The cause is ignored, so every cancellation cancels all requests under
         * "TournamentsGetTickets".
         */
        override fun invoke(cause: Throwable?) {
            BackendApi.getInstance().cancelRequests("TournamentsGetTickets")
        }
    }
}
//Wraps each emitted tournament in ApiResult.ApiSuccess.
class MappedFlow(private val source: Flow<Tournament2?>) : Flow<ApiResult.ApiSuccess<Tournament2>> {
    /**
     * Each non-null source value is wrapped one-to-one in the collector's context, and an empty source
     * emits nothing.
     */
    override suspend fun collect(collector: FlowCollector<ApiResult.ApiSuccess<Tournament2>>) {
        // The source is collected again for each collector, so a cold source repeats its work per
        // subscriber.
        source.collect(MappingCollector(collector))
    }

    /**
     * Adapts the nullable stream to the collector's success type.
     */
    private class MappingCollector(private val collector: FlowCollector<ApiResult.ApiSuccess<Tournament2>>)
        : FlowCollector<Tournament2?> {
        /**
         * Two stored values give two emissions, and a null in between adds none.
         */
        override suspend fun emit(value: Tournament2?) {
            // A missing stored row has nothing to report as success, so it is skipped.
            value?.let { collector.emit(ApiResult.ApiSuccess(it)) }
        }
    }
}
//Emits an ApiResult.ApiFailure with the given cause and data for each value of the source.
class ErrorEmittingFlow(
    private val source: Flow<Tournament2?>, private val cause: Throwable, private val tournament: Tournament2?
)
    : Flow<ApiResult.ApiFailure<Tournament2>> {

    /**
     * Each source value, null included, becomes one ApiFailure with the same cause and tournament,
     * so a source of three values emits three identical failures.
     */
    override suspend fun collect(collector: FlowCollector<ApiResult.ApiFailure<Tournament2>>) {
        source.collect(ErrorEmitCollector(collector, cause, tournament))
    }

    /**
     * Generic in T because the value is never read; only the arrival of a value counts.
     */
    private class ErrorEmitCollector<T>(
        private val collector: FlowCollector<ApiResult.ApiFailure<Tournament2>>,
        private val cause: Throwable,
        private val tournament: Tournament2?
    )
        : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The tournament given at construction travels with the failure, so a collector can
            // still show it beside the error.
            collector.emit(ApiResult.ApiFailure(cause, tournament))
        }
    }
}
