/*
 * Vungle interstitial that plays either by instance id alone or by instance id plus bid markup.
 * When adMarkup is set, both the availability check and playback use the markup-taking Vungle
 * overloads, so the two always agree on which ad is meant. show reports NOT_READY on the display
 * stream when no ad can play; otherwise it starts playback with a VunglePlayAdCallback tied to
 * this ad. Clicks are forwarded to the display's click stream.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.vungle.VungleInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.vungle.warren.AdConfig
import com.vungle.warren.Vungle

class VungleCachedInterstitialAd(
    internal val instanceId: String,
    internal val globalConfig: AdConfig,
    metadataProvider: VungleInterceptor,
    val adDisplay: AdDisplay,
) : BaseCachedAd() {

    private val metadataProvider: MetadataProvider = metadataProvider

    /**
     * Set from outside the class; null means the plain, markup-free Vungle calls are used.
     */
    internal var adMarkup: String? = null

    override fun onClick() {
        Logger.debug("VungleCachedInterstitialAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun isAvailable(): Boolean {
        return adMarkup?.let {
            Vungle.canPlayAd(instanceId, it)
        } ?: Vungle.canPlayAd(instanceId)
    }

    override fun show(): AdDisplay {
        Logger.debug("VungleCachedInterstitialAd - show() called")

        val displayResult = adDisplay.displayEventStream
        // Checked again at show time, so an ad that expired after loading produces NOT_READY
        // instead of a play call.
        if (!isAvailable()) {
            displayResult.sendEvent(DisplayResult.NOT_READY)
        } else {
            val adDisplayCallback = VunglePlayAdCallback(this)
            adMarkup?.let {
                Vungle.playAd(instanceId, it, globalConfig, adDisplayCallback)
            } ?: Vungle.playAd(instanceId, globalConfig, adDisplayCallback)
        }
        // The same AdDisplay is returned on both branches, so callers watch its streams for the
        // outcome.
        return adDisplay
    }
}
