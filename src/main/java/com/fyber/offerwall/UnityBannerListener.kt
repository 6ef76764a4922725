/*
 * Receives Unity Ads BannerView callbacks for one UnityAdsBannerCachedAd and turns them into
 * FairBid results. A successful or failed load completes the shared fetch future, and a click is
 * forwarded to the cached ad's AdDisplay click stream.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.unity3d.services.banners.BannerErrorCode
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView

class UnityBannerListener(
    private val fetchResult: SettableFuture<DisplayableFetchResult>,
    private val cachedAd: UnityAdsBannerCachedAd
) : BannerView.Listener() {

    override fun onBannerClick(bannerAdView: BannerView) {
        Logger.debug("UnityAdsBannerCachedAd - onClick() triggered")
        cachedAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo) {
        // Unity banner error codes mapped to FairBid request failures
        val fetchFailure = FetchFailure(
            when (errorInfo.errorCode) {
                BannerErrorCode.NATIVE_ERROR, BannerErrorCode.WEBVIEW_ERROR -> RequestFailure.INTERNAL
                // For example, NO_FILL produces FetchFailure(NO_FILL, errorMessage), while any
                // code not listed here falls back to UNKNOWN.
                BannerErrorCode.NO_FILL -> RequestFailure.NO_FILL
                else -> RequestFailure.UNKNOWN
            },
            errorInfo.errorMessage
        )

        fetchResult.set(DisplayableFetchResult(fetchFailure))
        Logger.debug("UnityAdsBannerCachedAd - onFetchError() triggered with message \"${errorInfo.errorMessage}\"")
    }

    /**
     * Leaving the application is only logged; the view may be null, hence the safe call on
     * placementId.
     */
    override fun onBannerLeftApplication(view: BannerView?) {
        Logger.debug("UnityAdsBannerListener - onBannerLeftApplication -> ${view?.placementId}")
    }

    override fun onBannerLoaded(bannerAdView: BannerView) {
        // The cached ad itself is the displayable result, so the waiting fetch receives the object
        // whose AdDisplay gets the click events.
        fetchResult.set(DisplayableFetchResult(cachedAd))
        Logger.debug("UnityAdsBannerCachedAd - onLoad() triggered")
    }
}
