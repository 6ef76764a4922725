/*
 * Wraps an AdMob AdView as a cached banner. load or loadPmn attaches an AdMobBannerListener bound
 * to this object and the caller's fetch future, then queues AdView.loadAd on uiExecutor. When show
 * is called, the same AdView is handed to the shared AdDisplay as a display event. Click and
 * billable-impression callbacks are forwarded into that AdDisplay. The load, show and error paths
 * all use the single lazily built adView.
 */
package com.fyber.offerwall

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.ads.PMNAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import java.util.concurrent.ExecutorService

class AdMobCachedBannerAd(
    networkInstanceId: String,
    private val activity: Activity,
    private val adOptions: InternalBannerOptions?,
    private val screenUtils: ScreenUtils,
    private val uiExecutor: ExecutorService,
    private val adDisplay: AdDisplay
) : CachedAd<AdMobCachedBannerAd>() {

    /**
     * Built on first access, normally inside load or loadPmn on the caller's thread; only the
     * loadAd call itself is posted to uiExecutor.
     */
    val adView: AdView by lazy {
        AdView(activity).apply {
            setAdSize(
                toAdMobAdSize(
                    activity,
                    screenUtils,
                    adOptions
                )
            )
            // The network instance id is used directly as the AdMob ad unit id.
            adUnitId = networkInstanceId
            setBackgroundColor(Color.TRANSPARENT)
            layoutDirection = View.LAYOUT_DIRECTION_INHERIT
        }
    }

    override fun onLoad(ad: AdMobCachedBannerAd) {
        Logger.debug("AdMobCachedBannerAd - onLoad() triggered")
    }

    override fun onClose() {
        Logger.debug("AdMobCachedBannerAd - onClose() triggered")
    }

    override fun onImpression() {
        Logger.debug("AdMobCachedBannerAd - onImpression() triggered")
    }

    /**
     * A constant true, so availability does not depend on whether a load has finished.
     */
    override val isAvailable = true

    override fun show(): AdDisplay {
        Logger.debug("AdMobCachedBannerAd - onShow() called")
        // The view is wrapped in an AdMobDisplayable and pushed as a display result; the returned
        // AdDisplay is the same instance passed to the constructor.
        adDisplay.displayEventStream.sendEvent(DisplayResult(AdMobDisplayable(adView)))
        return adDisplay
    }

    override fun onClick() {
        Logger.debug("AdMobCachedBannerAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onBillableImpression() {
        adDisplay.billableImpressionListener.set(true)
    }

    fun load(
        adRequestBuilder: AdRequest.Builder,
        fetchResult: SettableFuture<DisplayableFetchResult>
    ) {
        Logger.debug("AdMobCachedBannerAd - load() called")
        val adMobBannerListener = AdMobBannerListener(this, fetchResult)
        // The listener is attached before the load is queued, so callbacks from this request reach
        // the listener that holds fetchResult.
        adView.adListener = adMobBannerListener
        uiExecutor.execute { adView.loadAd(adRequestBuilder.build()) }
    }

    override fun onShowError(error: AdError) {
        Logger.debug("AdMobCachedBannerAd - onShowError() triggered - ${error.code} - ${error.message}.")
        // A display error destroys the shared adView that both show and the load methods use.
        adView.destroy()
    }

    fun loadPmn(
        adRequestBuilder: AdRequest.Builder,
        pmnAd: PMNAd,
        fetchResult: SettableFuture<DisplayableFetchResult>
    ) {
        Logger.debug("AdMobCachedBannerAd - loadPmn() called. PMN = $pmnAd")
        // Null or empty markup fails the fetch at once with an INTERNAL failure and returns before
        // adView or any listener is touched.
        if (pmnAd.markup.isNullOrEmpty()) {
            Logger.debug("AdMobCachedBannerAd - markup is null.")
            fetchResult.set(
                DisplayableFetchResult(
                    FetchFailure(
                        RequestFailure.INTERNAL,
                        "PMN markup is null"
                    )
                )
            )
            return
        }

        val adMobBannerListener = AdMobBannerListener(this, fetchResult)
        adView.adListener = adMobBannerListener
        // The PMN markup is set as the request's ad string, so the built request carries that bid
        // response.
        adRequestBuilder.setAdString(pmnAd.markup)
        uiExecutor.execute { adView.loadAd(adRequestBuilder.build()) }
    }

    override fun onFetchError(error: AdError) {
        Logger.debug("AdMobCachedBannerAd - onFetchError() triggered - ${error.code} - ${error.message}.")
    }
}
