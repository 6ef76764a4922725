/*
 * Turns an error callback into the failure of a suspended coroutine: every error resumes the given
 * continuation with an exception rather than a Result value. Volley network, no-connection and
 * timeout errors are matched by the simple name of their class and become a ConnectException. Any
 * other error type becomes a plain Throwable. Both carry the response message, which may be null.
 */
package com.velvevel.talk.tournaments.model.repository

import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.TimeoutError
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback
import com.torlarex.networklib.pojos.responses.EmptyResponse
import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse
import kotlinx.coroutines.CancellableContinuation
import java.net.ConnectException
import kotlin.coroutines.resumeWithException

class RequestErrorCallback<T>(private val continuation: CancellableContinuation<Result<Boolean>>) :
    ErrorResponseCallback<T> where T : ErrorCarryingResponse<*> {

    override fun onErrorResponse(errorResponse: T?, typeViolated: String) {
        // The cast requires each T that arrives here to be an EmptyResponse or null; any other
        // ErrorCarryingResponse subtype throws ClassCastException.
        handleError(errorResponse as EmptyResponse?, typeViolated)
    }

    fun handleError(errorResponse: EmptyResponse?, typeViolated: String) {
        when (typeViolated) {
            NetworkError::class.java.simpleName, NoConnectionError::class.java.simpleName, TimeoutError::class.java.simpleName ->
                if (continuation.isActive) {
                    // Checking isActive first skips a continuation that was already resumed or
                    // cancelled, so a second error for the same request does not try to resume it
                    // again.
                    continuation.resumeWithException(ConnectException(errorResponse?.message))
                }
            else -> {
                if (continuation.isActive) {
                    continuation.resumeWithException(Throwable(errorResponse?.message))
                }
            }
        }
    }
}
