/*
 * Turns display callbacks from a Marketplace rewarded ad into updates on that ad's AdDisplay:
 * clicks and show outcomes on its event streams, and reward and close results on its listeners.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.marketplace.fairbid.bridge.MarketplaceAdShowError
import com.fyber.marketplace.fairbid.bridge.MarketplaceRewardedDisplayEventsListener

class MarketplaceCachedRewardedAdListener(
        val cachedRewardedAd: MarketplaceCachedRewardedAd
) : MarketplaceRewardedDisplayEventsListener {

    override fun onClick() {
        Logger.debug("MarketplaceCachedRewardedAd - onClick() called")

        cachedRewardedAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onClose() {
        Logger.debug("MarketplaceCachedRewardedAd - onClose() called")

        // A close that arrives before any reward settles the reward as false, while an earlier
        // onReward keeps its true value.
        if (!cachedRewardedAd.adDisplay.rewardListener.isDone) {
            cachedRewardedAd.adDisplay.rewardListener.set(false)
        }

        cachedRewardedAd.adDisplay.closeListener?.set(true)
    }

    override fun onReward() {
        Logger.debug("MarketplaceCachedRewardedAd - onReward() called")
        cachedRewardedAd.adDisplay.rewardListener?.set(true)
    }

    override fun onShow() {
        Logger.debug("MarketplaceCachedRewardedAd - onImpression() called")

        cachedRewardedAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    }

    /**
     * The error argument is not read; every show error becomes the same internal error result with
     * a fixed message.
     */
    override fun onShowError(adError: MarketplaceAdShowError) {
        cachedRewardedAd.adDisplay.displayEventStream.sendEvent(
            DisplayResult(DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, "Ad Failed to Show", RequestFailure.INTERNAL))
        )
    }
}
