package com.torlarex.pojolib.kt

/**
 * State of one API call as observed by the UI: not started, loading (optionally with cached data),
 * succeeded with data, or failed with an error (optionally with the data known so far).
 */
sealed class ApiResult<out T>(val data: T? = null, val error: Throwable? = null) {

    class NotStarted<out T> : ApiResult<T>()

    class LoadingResult<out T>(data: T? = null) : ApiResult<T>(data)

    class ApiSuccess<out T>(data: T) : ApiResult<T>(data)

    class ApiFailure<out T>(error: Throwable, data: T? = null) : ApiResult<T>(data, error)
}
