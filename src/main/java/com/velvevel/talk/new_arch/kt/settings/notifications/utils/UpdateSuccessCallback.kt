/*
 * Resumes the suspended update with ApiSuccess when the backend reports success, and ignores the
 * response content.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications.utils

import com.torlarex.networklib.pojos.interfaces.ResponseHandler
import com.torlarex.networklib.pojos.responses.StringMapResponse
import com.torlarex.networklib.pojos.responses.base.DataResponse
import com.torlarex.pojolib.kt.ApiResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class UpdateSuccessCallback<T : DataResponse<*>>(
    private val continuation: CancellableContinuation<ApiResult<Unit>>
) : ResponseHandler<T> {

    /**
     * Expects the response to be a StringMapResponse, as the cast requires.
     */
    override fun handleResponse(response: T) = onSuccess(response as StringMapResponse)

    fun onSuccess(response: StringMapResponse) {
        // The isActive check skips resuming when the coroutine was already cancelled or already
        // resumed by the error callback.
        if (continuation.isActive) continuation.resume(ApiResult.ApiSuccess(Unit))
    }
}
