/*
 * Passes interstitial listener callbacks to one InterstitialAdapter, but only those whose
 * placementId equals the adapter's own getPlacement().placementId. Availability, hide, request
 * start and unavailability are forwarded. Click, show and show-failure callbacks are ignored.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import java.util.concurrent.ExecutionException

internal class InterstitialCallbackAdapter(
    val interstitialAd: InterstitialAdapter
) : InterstitialListener {

    override fun onAvailable(placementId: String) {
        if (interstitialAd.getPlacement().placementId == placementId) {
            try {
                // The impression data is non-null asserted. An InterruptedException or
                // ExecutionException is printed and swallowed, so the adapter gets no availability
                // call for that callback.
                interstitialAd.onAvailable(interstitialAd.getImpressionData()!!)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
        }
    }

    override fun onClick(placementId: String) {
        /* no-op */
    }

    override fun onHide(placementId: String) {
        if (interstitialAd.getPlacement().placementId == placementId) {
            interstitialAd.onHide()
        }
    }

    override fun onRequestStart(placementId: String) {
        if (interstitialAd.getPlacement().placementId == placementId) {
            interstitialAd.onRequestStart()
        }
    }

    override fun onShow(placementId: String, impressionData: ImpressionData) {
        /* no-op */
    }

    override fun onShowFailure(placementId: String, impressionData: ImpressionData) {
        /* no-op */
    }

    override fun onUnavailable(placementId: String) {
        if (interstitialAd.getPlacement().placementId == placementId) {
            interstitialAd.onUnavailable()
        }
    }

}
