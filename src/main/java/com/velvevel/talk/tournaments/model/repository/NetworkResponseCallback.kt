/*
 * Bridges a network ResponseHandler callback to a suspended coroutine, resuming it with
 * success(true) when a response arrives; the response's contents are never read.
 */
package com.velvevel.talk.tournaments.model.repository

import com.torlarex.networklib.pojos.interfaces.ResponseHandler
import com.torlarex.networklib.pojos.responses.StringMapResponse
import com.torlarex.networklib.pojos.responses.base.DataResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class NetworkResponseCallback<T : DataResponse<*>>(
    private val continuation: CancellableContinuation<Result<Boolean>>
) : ResponseHandler<T> {

    override fun handleResponse(response: T) =
        onResponse(response as StringMapResponse)

    fun onResponse(response: StringMapResponse) {
        // Skips resuming once the continuation is cancelled or already resumed, since resuming it
        // a second time throws.
        if (continuation.isActive) {
            continuation.resume(Result.success(true))
        }
    }
}
