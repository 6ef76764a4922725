/*
 * Completes one banner fetch future from myTarget view callbacks and forwards banner clicks. A
 * load resolves the future with the cached banner. A no-ad callback destroys the banner view, then
 * resolves with NO_FILL carrying the network's reason.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.MyTargetView

class MyTargetBannerListener(
    private val bannerAd: CachedBannerAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult>
) : MyTargetView.MyTargetViewListener {

    override fun onLoad(banner: MyTargetView) {
        Logger.debug("MyTargetCachedBannerAd - onLoad() triggered")
        fetchResult.set(DisplayableFetchResult(bannerAd))
    }

    override fun onNoAd(reason: String, banner: MyTargetView) {
        Logger.debug("MyTargetCachedBannerAd - onError() triggered - $reason.")
        // The view is destroyed before the failure is reported.
        bannerAd.bannerView.value.destroy()
        fetchResult.set(DisplayableFetchResult(FetchFailure(RequestFailure.NO_FILL, reason)))
    }

    override fun onShow(banner: MyTargetView) {
        // Impressions are only logged here; nothing is sent through the event sender.
        Logger.debug("MyTargetCachedBannerAd - onImpression() triggered")
    }

    override fun onClick(banner: MyTargetView) {
        Logger.debug("MyTargetCachedBannerAd - onClick() triggered")
        // Each click pushes true onto the cached ad's click event stream.
        bannerAd.eventSender.clickEventStream.sendEvent(true)
    }
}
