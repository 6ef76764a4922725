/*
 * Relays a banner listener's callbacks into a BannerAdapter. A load completes the adapter's
 * fetchResultFuture with a BannerFetchResult built from the adapter's pricing, view, size, screen
 * utilities and display state. A failure completes that future with a failure result, and clicks
 * are forwarded. Close, open, leave-application and impression callbacks do nothing.
 */
package com.fyber.offerwall

import android.view.View
import com.amazon.device.ads.DTBAdBannerListener
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

internal class BannerListener(
    val adAdapter: BannerAdapter
) : DTBAdBannerListener {

    override fun onAdClicked(bannerView: View) {
        adAdapter.onClick()
    }

    override fun onAdClosed(bannerView: View) {}

    override fun onAdFailed(bannerView: View) {
        Logger.debug("AmazonBannerAdapter - onLoadError() triggered")
        // Every failure is reported as NO_FILL whatever its cause, and the view is destroyed only
        // after the future has been completed.
        adAdapter.fetchResultFuture.set(DisplayableFetchResult(FetchFailure.NO_FILL))
        adAdapter.dtbAdView.destroy()
    }

    override fun onAdLeftApplication(bannerView: View) {
    }

    override fun onAdLoaded(bannerView: View) {
        Logger.debug("AmazonBannerAdapter - onLoad() triggered")
        adAdapter.fetchResultFuture.set(
            DisplayableFetchResult(
                BannerFetchResult(
                    adAdapter.pricingValue,
                    adAdapter.dtbAdView,
                    adAdapter.width,
                    adAdapter.height,
                    adAdapter.screenUtils,
                    adAdapter.adDisplay
                )
            )
        )
    }

    override fun onAdOpen(bannerView: View) {
    }

    override fun onImpressionFired(bannerView: View) {
    }
}
