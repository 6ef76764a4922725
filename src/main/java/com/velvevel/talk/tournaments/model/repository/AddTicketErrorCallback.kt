/*
 * Turns an add-ticket error callback into an outcome for the waiting coroutine, choosing it by
 * comparing the reported error class name with known simple names.
 */
package com.velvevel.talk.tournaments.model.repository

import android.util.Log
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.TimeoutError
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback
import com.torlarex.networklib.pojos.responses.EmptyResponse
import com.torlarex.pojolib.kt.ApiResult
import com.velvevel.talk.tournaments.model.models.TicketsInfo2
import kotlinx.coroutines.CancellableContinuation
import ralrevan.CustomVolleyError
import java.net.ConnectException
import kotlin.coroutines.resume

internal class AddTicketErrorCallback(val cont: CancellableContinuation<ApiResult<TicketsInfo2>>) : ErrorResponseCallback<EmptyResponse> {

    override fun onErrorResponse(response: EmptyResponse?, errorName: String?) {

        if (cont.isActive) {
            // Volley's network, no-connection and timeout errors become a ConnectException
            // failure, so callers can tell connectivity problems from other failures; the carried
            // message may be null.
            if (errorName == NetworkError::class.java.simpleName ||
                errorName == NoConnectionError::class.java.simpleName ||
                errorName == TimeoutError::class.java.simpleName
            ) {
                if (cont.isActive) {
                    cont.resume(ApiResult.ApiFailure(ConnectException(response?.message)))
                }
            } else if (errorName == CustomVolleyError::class.java.simpleName) {
                // A CustomVolleyError name cancels the coroutine instead of resuming it, so the
                // caller sees cancellation rather than a failure result.
                cont.cancel()
            } else {
                if (cont.isActive) {
                    cont.resume(ApiResult.ApiFailure(Throwable(response?.message)))
                }
            }
        }

        Log.d("TournamentsRepository", "add tournament ticket error: ${response?.message}")
    }

}
