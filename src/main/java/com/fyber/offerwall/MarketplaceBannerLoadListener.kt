/*
 * Completes one banner fetch future from marketplace load callbacks. On success it stores the
 * loaded ad in the cached banner object and resolves the future with that object. On failure it
 * logs the error and resolves the future with a FetchFailure. The failure's reason comes from
 * MarketplaceErrorMapper and its message from the marketplace error.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.marketplace.fairbid.bridge.MarketplaceAdLoadError
import com.fyber.marketplace.fairbid.bridge.MarketplaceBannerAd
import com.fyber.marketplace.fairbid.bridge.MarketplaceBannerListener
import com.fyber.marketplace.fairbid.bridge.MarketplaceBridgeAd

class MarketplaceBannerLoadListener(
    private val cachedBannerAd: CachedMarketplaceBannerAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : MarketplaceBannerListener {

    override fun onAdLoaded(ad: MarketplaceBridgeAd) {
        // The ad is stored before the future is set, so whoever receives the result finds it
        // filled in. The cast throws if the bridge delivers a different ad kind.
        cachedBannerAd.marketplaceBannerAd = ad as MarketplaceBannerAd
        fetchResult.set(DisplayableFetchResult(cachedBannerAd))
    }

    override fun onAdLoadFailed(error: MarketplaceAdLoadError) {
        Logger.error("MarketplaceBannerLoadListener - Failed to load Banner Ad from Fyber Marketplace. Error: $error")
        fetchResult.set(
            DisplayableFetchResult(
                FetchFailure(MarketplaceErrorMapper.mapError(error), error.getErrorMessage())
            )
        )
    }
}
