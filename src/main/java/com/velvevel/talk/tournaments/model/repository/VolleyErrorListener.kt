/*
 * Bridges a callback-style error report to a coroutine waiting for a TournamentDetailsResponse,
 * and picks how the continuation ends from the name of the error type. Once the continuation is no
 * longer active nothing happens, so errors arriving after a resume or cancellation are dropped.
 */
package com.velvevel.talk.tournaments.model.repository

import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.TimeoutError
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback
import com.torlarex.networklib.pojos.responses.EmptyResponse
import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse
import com.torlarex.networklib.pojos.responses.TournamentDetailsResponse
import kotlinx.coroutines.CancellableContinuation
import ralrevan.CustomVolleyError
import java.net.ConnectException

internal class VolleyErrorListener<T: ErrorCarryingResponse<*>>(
    private val continuation: CancellableContinuation<TournamentDetailsResponse>,
) : ErrorResponseCallback<T> {

    override fun onErrorResponse(response: T?, errorType: String?) {
        // The response is treated as EmptyResponse; its message, possibly null, becomes the
        // exception message.
        handleError(response as EmptyResponse?, errorType)
    }

    // Connection-type errors resume with a ConnectException, the custom error cancels, anything else fails generically
    fun handleError(response: EmptyResponse?, errorType: String?) {
        if (continuation.isActive) {
            // errorType is compared as a plain simple class name string; for example
            // "TimeoutError" matches here, and a null errorType takes the generic failure branch.
            if (errorType == NetworkError::class.java.simpleName || errorType == NoConnectionError::class.java.simpleName || errorType == TimeoutError::class.java.simpleName) {
                if (continuation.isActive) {
                    continuation.resumeWith(Result.failure(ConnectException(response?.message)))
                }
            } else if (errorType == CustomVolleyError::class.java.simpleName) {
                // Cancelling ends the waiting coroutine with a CancellationException, not with a
                // failure carrying the response message.
                continuation.cancel()
            } else {
                if (continuation.isActive) {
                    continuation.resumeWith(Result.failure(Throwable(response?.message)))
                }
            }
        }

    }
}
