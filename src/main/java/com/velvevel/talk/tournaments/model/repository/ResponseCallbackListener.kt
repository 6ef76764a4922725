/*
 * Bridges a callback-based response handler to a suspended coroutine, so that a response handed to
 * it resumes the waiting continuation as a success.
 */
package com.velvevel.talk.tournaments.model.repository

import com.torlarex.networklib.pojos.interfaces.ResponseHandler
import com.torlarex.networklib.pojos.responses.TournamentDetailsResponse
import com.torlarex.networklib.pojos.responses.base.DataResponse
import kotlinx.coroutines.CancellableContinuation

internal class ResponseCallbackListener<T : DataResponse<*>> (
    private val continuation: CancellableContinuation<TournamentDetailsResponse>
) : ResponseHandler<T> {

    fun deliverResponse(resp: TournamentDetailsResponse) {
        // Because of the isActive check, a second response, or one arriving after cancellation, is
        // dropped instead of resuming the continuation twice.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(resp))
        }
    }

    override fun handleResponse(response: T) {
        deliverResponse(response as TournamentDetailsResponse)
    }

}
