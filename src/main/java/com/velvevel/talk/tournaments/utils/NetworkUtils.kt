package com.velvevel.talk.tournaments.utils

import android.content.Context
import android.net.ConnectivityManager
import javax.inject.Inject

/**
 * Connectivity check for the tournament screens.
 */
class NetworkUtils @Inject constructor(private val appContext: Context) {

    /**
     * True when a default network exists, even if it has no working internet access.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetwork != null
    }
}
