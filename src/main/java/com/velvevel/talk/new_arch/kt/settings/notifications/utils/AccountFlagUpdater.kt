/*
 * Sends one account flag change to the backend and suspends until one of two callbacks, both
 * holding the same continuation, resumes it with the outcome.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications.utils

import com.torlarex.networklib.BackendApi
import com.torlarex.networklib.RequestQueuePolicyMapper
import com.torlarex.networklib.RequestQueuePolicyType
import com.torlarex.networklib.pojos.requestbodies.AccountFlagUpdateRequestBody
import com.torlarex.networklib.pojos.responses.EmptyResponse
import com.torlarex.networklib.pojos.responses.StringMapResponse
import com.torlarex.pojolib.kt.ApiResult
import com.torlarex.pojolib.backendapi.account.flags.base.AccountFlagForUpdate
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine

class AccountFlagUpdater @Inject constructor(private val backendApi: BackendApi) {
    
    /**
     * Wraps the callback-based request in a cancellable coroutine: UpdateSuccessCallback resumes
     * it with ApiSuccess, and UpdateErrorCallback resumes it with ApiFailure or cancels it; a null
     * flag goes into the request body as it is.
     */
    suspend fun updateAccountFlag(
        updatedFlag: AccountFlagForUpdate?
    ) = suspendCancellableCoroutine<ApiResult<Unit>> { continuation ->
        val body = AccountFlagUpdateRequestBody(updatedFlag)

        // The queue policy comes from the DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW type; each
        // callback checks isActive, so only the first report sets the result.
        backendApi.updateAccountFlag(
            RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
            body,
            UpdateSuccessCallback<StringMapResponse>(continuation),
            UpdateErrorCallback<EmptyResponse>(continuation)
        )
    }
}
