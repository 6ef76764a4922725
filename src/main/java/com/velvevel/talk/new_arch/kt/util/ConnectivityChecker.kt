/*
 * Answers three questions for callers: which transport the active network uses, whether any active
 * network exists, and whether LoginManager reports the user as fully logged in. Each network call
 * fetches ConnectivityManager from the injected context again, so no state is kept between calls.
 */
package com.velvevel.talk.new_arch.kt.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.velvevel.talk.managers.LoginManager
import javax.inject.Inject

class ConnectivityChecker @Inject constructor (
    private val appContext: Context,
    private val loginManager: LoginManager
) {

    enum class NetworkType {
        WI_FI,
        MOBILE_DATA,
        NOT_CONNECTED,
        UNKNOWN //when everything else fails
    }


    fun getCurrentNetworkType(): NetworkType {
        val connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Having no active network and having no capabilities for it both count as NOT_CONNECTED,
        // not UNKNOWN.
        val network = connectivityManager.activeNetwork ?: return NetworkType.NOT_CONNECTED
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            ?: return NetworkType.NOT_CONNECTED
        return when {
            // Wi-Fi is tested before cellular, so a network that reports both transports is WI_FI.
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WI_FI
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                NetworkType.MOBILE_DATA
            else -> NetworkType.UNKNOWN
        }
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Only checks that an active network exists, not that it can reach the internet.
        return connectivityManager.activeNetwork != null
    }

    fun isLoggedIn() : Boolean {
        return loginManager.isFullyLoggedIn
    }

}
