package com.velvevel.talk.tournaments.model.repository

import com.android.volley.AuthFailureError
import com.android.volley.NoConnectionError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.torlarex.networklib.BackendApi
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback
import com.torlarex.networklib.pojos.interfaces.ResponseHandler
import com.torlarex.networklib.pojos.responses.EmptyResponse
import com.torlarex.networklib.pojos.responses.TicketsInfoResponse
import com.torlarex.networklib.pojos.responses.TournamentWrappersResponse
import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse
import com.torlarex.pojolib.backendapi.tournaments.TournamentWrapper
import com.torlarex.pojolib.kt.ApiResult
import com.velvevel.talk.tournaments.model.models.TicketsInfo2
import com.velvevel.talk.tournaments.model.models.Tournament2
import com.velvevel.talk.tournaments.model.repository.mappers.TournamentMapper
import com.velvevel.talk.utils.ErrorReporter
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import ralrevan.CustomVolleyError
import java.net.ConnectException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Adapts the callback-based BackendApi calls to suspend functions. Each request gets a success and
 * an error callback bound to the same continuation, and the mapper is used only for tickets.
 */
class  TournamentsRepository(private val mapper: TournamentMapper) {

    /**
     * Resumes with the raw wrapper list. Backend errors are thrown: ConnectException for
     * connection, server and timeout errors, Throwable otherwise. A CustomVolleyError cancels the
     * coroutine instead.
     */
    suspend fun getTournaments(
        limit: Int,
        teamActive: Boolean,
        serialNumber: Int?,
        rankingType: String
    ) = suspendCancellableCoroutine<List<TournamentWrapper>> { continuation ->
        val type = when (teamActive) {
            true -> TOURNAMENT_TYPE_TEAM
            false -> TOURNAMENT_TYPE_INDIVIDUAL
            else -> ""
        }
        BackendApi.getInstance().getTournaments(
            limit, type, serialNumber, rankingType,
            TournamentsListCallback(continuation),
            TournamentsListErrorCallback(continuation)
        )
        // On cancellation this cancels backend requests tagged "TournamentsGetHistory".
        continuation.invokeOnCancellation(HistoryErrorLogger)
    }

    /**
     * Success is always ApiSuccess of (contentLength, body). Errors are thrown rather than
     * returned as ApiFailure, and a 409 becomes TournamentException.
     */
    suspend fun getTournamentsHistory(
        range: String?,
        limit: Int?,
        serialNumber: Int?
    ): ApiResult<Pair<Long, List<TournamentWrapper>>> {
        return suspendCancellableCoroutine { continuation ->
            BackendApi.getInstance().getTournamentsHistoryS(
                range, limit, serialNumber,
                TournamentsHistoryCallback(continuation),
                TournamentsHistoryErrorCallback(continuation)
            )
            continuation.invokeOnCancellation(PlayableErrorLogger)
        }
    }

    /**
     * Unlike the other calls, most backend errors come back as ApiFailure instead of being thrown.
     * A CustomVolleyError still cancels the coroutine.
     */
    suspend fun getTournamentsTickets(): ApiResult<TicketsInfo2> {
        return suspendCancellableCoroutine { continuation ->
            BackendApi.getInstance().getTournamentsTicketsS(
                TicketsResponseCallback(this@TournamentsRepository, continuation),
                TicketsErrorCallback(continuation)
            )
            continuation.invokeOnCancellation(TicketsErrorLogger)
        }
    }

    private class TournamentsListCallback(
        private val continuation: CancellableContinuation<List<TournamentWrapper>>
    ) : ResponseHandler<TournamentWrappersResponse> {
        override fun handleResponse(response: TournamentWrappersResponse?) {
            // The isActive check skips resuming a continuation that is already cancelled or
            // completed. A null response throws NullPointerException here.
            continuation.takeIf { it.isActive }?.resume(response!!.body)
        }
    }

    private class TournamentsListErrorCallback(
        private val continuation: CancellableContinuation<List<TournamentWrapper>>
    ) : ErrorResponseCallback<ErrorCarryingResponse> {
        override fun onErrorResponse(errorResponse: ErrorCarryingResponse?, simpleName: String?) {
            // A null errorResponse passes the cast. Any subtype other than EmptyResponse throws
            // ClassCastException.
            error(errorResponse as EmptyResponse?, simpleName)
        }

        private fun error(
            response: EmptyResponse?,
            simpleName: String?
        ) {
            continuation.takeIf { it.isActive }?.apply {
                // Errors are told apart by the simple class name of the Volley error, so a renamed
                // or subclassed error falls through to the last branch.
                when (simpleName) {
                    NoConnectionError::class.java.simpleName,
                    ServerError::class.java.simpleName,
                    TimeoutError::class.java.simpleName -> this.takeIf { it.isActive }?.resumeWithException(
                        ConnectException(response?.message)
                    )
                    CustomVolleyError::class.java.simpleName -> this.cancel() //Only cancel the coroutine when it is custom error
                    else -> this.takeIf { it.isActive }?.resumeWithException(Throwable(response?.message))
                }
            }
        }

    }

    private class TournamentsHistoryCallback(
        private val continuation: CancellableContinuation<ApiResult<Pair<Long, List<TournamentWrapper>>>>
    ) : ResponseHandler<TournamentWrappersResponse> {
        override fun handleResponse(response: TournamentWrappersResponse?) {
            continuation.takeIf { it.isActive }?.resume(ApiResult.ApiSuccess(Pair(response!!.contentLength, response.body)))
        }
    }

    private class TournamentsHistoryErrorCallback(
        private val continuation: CancellableContinuation<ApiResult<Pair<Long, List<TournamentWrapper>>>>
    ) : ErrorResponseCallback<ErrorCarryingResponse> {
        override fun onErrorResponse(errorResponse: ErrorCarryingResponse?, simpleName: String?) {
            error(errorResponse as EmptyResponse?, simpleName)
        }

        private fun error(
            response: EmptyResponse?,
            simpleName: String?
        ) {
            continuation.takeIf { it.isActive }?.apply {
                when (simpleName) {
                    NoConnectionError::class.java.simpleName,
                    ServerError::class.java.simpleName,
                    TimeoutError::class.java.simpleName -> this.takeIf { it.isActive }?.resumeWithException(
                        ConnectException(response?.message)
                    )
                    CustomVolleyError::class.java.simpleName -> this.cancel()
                    // This only reports the error. The continuation is neither resumed nor
                    // cancelled, so the caller stays suspended until it is cancelled from outside.
                    AuthFailureError::class.java.simpleName -> ErrorReporter.report()
                    else -> takeIf { it.isActive }?.apply {
                        // The status code is read only for unmatched error names, and a null
                        // response throws here. For example, a 409 with message "full" throws
                        // TournamentException("full").
                        when (response!!.statusCode) {
                            409 -> this.takeIf { it.isActive }?.resumeWithException(
                                TournamentException(response.message)
                            )
                            else -> this.takeIf { it.isActive }?.resumeWithException(Throwable(response.message))
                        }
                    }
                }
            }
        }

    }

    // Cancels the pending backend request when the coroutine is cancelled.
    private object HistoryErrorLogger : (Throwable?) -> Unit {
        override fun invoke(cause: Throwable?) {
            BackendApi.getInstance().cancelRequests("TournamentsGetHistory")
        }
    }

    // Cancels the pending backend request when the coroutine is cancelled.
    private object PlayableErrorLogger : (Throwable?) -> Unit {
        override fun invoke(cause: Throwable?) {
            BackendApi.getInstance().cancelRequests("TournamentsGetPlayable")
        }
    }

    private class TicketsResponseCallback(
        val repository: TournamentsRepository,
        private val continuation: CancellableContinuation<ApiResult<TicketsInfo2>>
    ) : ResponseHandler<TicketsInfoResponse> {
        override fun handleResponse(response: TicketsInfoResponse?) {
            continuation.takeIf { it.isActive }?.apply {
                // Mapping runs only while the continuation is active, so a late response after
                // cancellation is not mapped.
                repository.mapper.toTicketsInfoModel(response!!.body).run {
                    resume(ApiResult.ApiSuccess(this))
                }
            }
        }
    }

    private class TicketsErrorCallback(
        private val continuation: CancellableContinuation<ApiResult<TicketsInfo2>>
    ) : ErrorResponseCallback<ErrorCarryingResponse> {
        override fun onErrorResponse(errorResponse: ErrorCarryingResponse?, simpleName: String?) {
            error(errorResponse as EmptyResponse?, simpleName)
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
                    CustomVolleyError::class.java.simpleName -> this.cancel()
                    // Same as the history path: the caller stays suspended after the report.
                    AuthFailureError::class.java.simpleName -> ErrorReporter.report()
                    else -> takeIf { it.isActive }?.apply {
                        when (response!!.statusCode) {
                            // TournamentException is built without the response message here,
                            // unlike the history path.
                            409 -> this.takeIf { it.isActive }?.resume(
                                ApiResult.ApiFailure(TournamentException())
                            )
                            else -> this.takeIf { it.isActive }?.resume(ApiResult.ApiFailure(Throwable(response.message)))
                        }
                    }
                }
            }
        }

    }

    // Cancels the pending backend request when the coroutine is cancelled.
    private object TicketsErrorLogger : (Throwable?) -> Unit {
        override fun invoke(cause: Throwable?) {
            BackendApi.getInstance().cancelRequests("TournamentsGetTickets")
        }
    }
}
//Wraps each emitted tournament in ApiResult.ApiSuccess.
class MappedFlow(private val source: Flow<Tournament2>) : Flow<ApiResult.ApiSuccess<Tournament2>> {
    /**
     * Each source value is wrapped one-to-one in the collector's context, and an empty source
     * emits nothing.
     */
    override suspend fun collect(collector: FlowCollector<ApiResult.ApiSuccess<Tournament2>>) {
        source.collect(MappingCollector(collector))
    }

    private class MappingCollector(private val collector: FlowCollector<ApiResult.ApiSuccess<Tournament2>>)
        : FlowCollector<Tournament2> {
        override suspend fun emit(value: Tournament2) {
            collector.emit(ApiResult.ApiSuccess(value))
        }
    }
}
//Emits an ApiResult.ApiFailure with the given cause and data for each value of the source.
class ErrorEmittingFlow(
    private val source: Flow<Tournament2>, private val cause: Throwable, private val tournament: Tournament2?
)
    : Flow<ApiResult.ApiFailure<Tournament2>> {

    override suspend fun collect(collector: FlowCollector<ApiResult.ApiFailure<Tournament2>>) {
        source.collect(ErrorEmitCollector(collector, cause, tournament))
    }

    private class ErrorEmitCollector<T>(
        private val collector: FlowCollector<ApiResult.ApiFailure<Tournament2>>,
        private val cause: Throwable,
        private val tournament: Tournament2?
    )
        : FlowCollector<T> {
        /**
         * The source value is discarded. Every element yields the same failure with the stored
         * cause and tournament, so three source values give three identical ApiFailure items.
         */
        override suspend fun emit(value: T) {
            collector.emit(ApiResult.ApiFailure(cause, tournament))
        }
    }
}
