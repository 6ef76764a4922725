package com.ironsource.mediationsdk.util

import com.ironsource.mediationsdk.logger.IronLog

object ObjectUtils {
    /**
     * Return [a] if it is not null, otherwise return [b]
     *
     * @param a the primary potentially null object to check
     * @param b the secondary potentially null object to return
     * @param <T> type of the values to be returned
     * @return [a] if it is not null, otherwise return [b]
     */
    @JvmStatic
    fun <T> firstNonNull(a: T?, b: T?): T? = a ?: b

    /**
     * Logs an error and returns false instead of throwing, so callers must check the result.
     */
    @JvmStatic
    fun checkNotNull(value: Any?, errorMessage: String): Boolean {
        if (value == null) {
            IronLog.API.error(errorMessage)
            return false
        }
        return true
    }
}
