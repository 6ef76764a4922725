/*
 * Reports a failed auth-token request to the suspended coroutine as an ApiFailure, classifying the
 * error by the simple class name passed in errorName.
 */
package com.velvevel.talk.tournaments.model.repository

import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.TimeoutError
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback
import com.torlarex.networklib.pojos.responses.SignInErrorResponse
import com.torlarex.networklib.pojos.responses.StringResponse
import com.torlarex.pojolib.kt.ApiResult
import kotlinx.coroutines.CancellableContinuation
import java.net.ConnectException
import kotlin.coroutines.resume

internal class AuthTokenErrorCallback(val cont: CancellableContinuation<ApiResult<StringResponse>>) : ErrorResponseCallback<SignInErrorResponse> {

    override fun onErrorResponse(response: SignInErrorResponse?, errorName: String?) {

        // Nothing is resumed once the coroutine is no longer active.
        if (cont.isActive) {
            // Connectivity-type Volley errors map to ConnectException; every other name, including
            // a null errorName, maps to a plain Throwable carrying the sign-in error message, if
            // any.
            if (errorName == NetworkError::class.java.simpleName ||
                errorName == NoConnectionError::class.java.simpleName ||
                errorName == TimeoutError::class.java.simpleName
            ) {
                if (cont.isActive) {
                    cont.resume(ApiResult.ApiFailure(ConnectException(response?.message)))
                }
            } else {
                if (cont.isActive) {
                    cont.resume(ApiResult.ApiFailure(Throwable(response?.message)))
                }
            }
        }
    }

}
