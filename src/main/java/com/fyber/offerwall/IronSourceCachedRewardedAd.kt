/*
 * Wraps one IronSource demand-only rewarded video instance as a cached rewarded ad, answering
 * availability and show requests by querying the IronSource SDK for that instance id. Showing
 * records this ad in the shared RewardedAdRegistry under its instance before asking the SDK to
 * play it. The same AdDisplay is returned whether or not the show started.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.ironsource.IronSourceInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Logger
import com.ironsource.mediationsdk.IronSource

class IronSourceCachedRewardedAd constructor(
    val instance: String,
    val contextReference: ContextReference,
    val rewardedListener: RewardedAdRegistry,
    metadataProvider: IronSourceInterceptor,
    val adDisplay: AdDisplay
) : CachedRewardedAd() {
    /**
     * The interceptor passed in is exposed only through the MetadataProvider type.
     */
    val metadataProvider: MetadataProvider = metadataProvider

    override fun show(): AdDisplay {
        Logger.debug("IronSourceCachedRewardedAd - show() called")

        // Availability is checked again at show time; when it is not ready, NOT_READY is emitted
        // and the SDK show call is skipped.
        if (!IronSource.isISDemandOnlyRewardedVideoAvailable(instance)) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        } else {
            rewardedListener.cachedAds[instance] = this
            IronSource.showISDemandOnlyRewardedVideo(instance)
        }

        return adDisplay
    }

    override val isAvailable: Boolean
        get() = IronSource.isISDemandOnlyRewardedVideoAvailable(instance)
}
