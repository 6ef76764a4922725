/*
 * Bridges a successful add-ticket network response into a suspended coroutine by mapping the
 * response data through the repository's mapper and resuming with a success result.
 */
package com.velvevel.talk.tournaments.model.repository

import android.util.Log
import com.torlarex.networklib.pojos.interfaces.ResponseHandler
import com.torlarex.networklib.pojos.responses.TicketsInfoResponse
import com.torlarex.pojolib.kt.ApiResult
import com.velvevel.talk.tournaments.model.models.TicketsInfo2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AddTicketCallback(val cont: CancellableContinuation<ApiResult<TicketsInfo2>>, val repository: TournamentsRepository) : ResponseHandler<TicketsInfoResponse> {

    override fun handleResponse(response: TicketsInfoResponse) {

        // Resuming is skipped once the coroutine is cancelled or already resumed, because resuming
        // a completed continuation throws.
        if (cont.isActive) {
            cont.resume(ApiResult.ApiSuccess(repository.mapper.toTicketsInfoModel(response.data)))
        }

        // Logged whether or not the continuation was still active.
        Log.d("TournamentsRepository", "add tournament ticket success: ${response.data}")
    }

}
