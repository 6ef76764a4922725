/*
 * Reports whether Google Play services can be used on the device. Only ConnectionResult.SUCCESS
 * counts, so missing, outdated or disabled services all give false.
 */
package com.velvevel.talk.tournaments.utils

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import javax.inject.Inject

class PlayServicesChecker @Inject constructor(private val appContext: Context) {
    // Checks whether the google play services are available
    fun isAvailable(): Boolean {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext) == ConnectionResult.SUCCESS
    }
}
