/*
 * Resumes the suspended auth-token coroutine with the raw StringResponse wrapped in ApiSuccess,
 * and does nothing if the continuation is already cancelled or completed.
 */
package com.velvevel.talk.tournaments.model.repository

import com.torlarex.networklib.pojos.interfaces.ResponseHandler
import com.torlarex.networklib.pojos.responses.StringResponse
import com.torlarex.pojolib.kt.ApiResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AuthTokenSuccessCallback(val cont: CancellableContinuation<ApiResult<StringResponse>>) : ResponseHandler<StringResponse> {

    override fun handleResponse(response: StringResponse) {

        if (cont.isActive) {
            cont.resume(ApiResult.ApiSuccess(response))
        }
    }
}
