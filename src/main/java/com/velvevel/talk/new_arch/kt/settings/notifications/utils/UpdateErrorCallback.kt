/*
 * Turns a failed backend call into a result for the suspended update. Network, no-connection and
 * timeout errors resume the coroutine with an ApiFailure wrapping a ConnectException,
 * CustomVolleyError cancels it, and any other error resumes it with a plain ApiFailure.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications.utils

import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.TimeoutError
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback
import com.torlarex.networklib.pojos.responses.EmptyResponse
import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse
import com.torlarex.pojolib.kt.ApiResult
import java.net.ConnectException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import ralrevan.CustomVolleyError

class UpdateErrorCallback<T : ErrorCarryingResponse<*>>(
    private val continuation: CancellableContinuation<ApiResult<Unit>>
) : ErrorResponseCallback<T> {

    /**
     * Expects the response to be an EmptyResponse or null, as the cast requires.
     */
    override fun onErrorResponse(response: T?, errorClassName: String?) =
        handleError(response as EmptyResponse?, errorClassName)

    fun handleError(response: EmptyResponse?, className: String?) {
        // Does nothing once the coroutine has already been resumed or cancelled, so a late
        // callback cannot resume it twice.
        if (continuation.isActive) {
            // The error is identified by the simple name of its class
            when(className) {
                // Matching by simple name means a subclass with a different name falls to the else
                // branch; the message is null when there is no response.
                NetworkError::class.java.simpleName,
                NoConnectionError::class.java.simpleName,
                TimeoutError::class.java.simpleName-> if (continuation.isActive) continuation.resume(
                        ApiResult.ApiFailure(ConnectException(
                            response?.message
                        ))
                    )

                // Cancelling makes the suspended updateAccountFlag call throw
                // CancellationException rather than return an ApiResult.
                CustomVolleyError::class.java.simpleName -> continuation.cancel()

                else -> if (continuation.isActive) continuation.resume(ApiResult.ApiFailure(Throwable(response?.message)))
            }
        }
    }
}
