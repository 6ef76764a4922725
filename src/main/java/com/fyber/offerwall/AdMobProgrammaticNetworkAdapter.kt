/*
 * Connects the AdMob SDK to the mediation layer for interstitial, banner and rewarded ads.
 * getProgrammaticSessionInfo gets an AdMob query string synchronously: it blocks on a latch until
 * the query callback fires, then wraps the string with canonicalName and appId.
 * performNetworkFetch checks the context and ad unit id, posts the matching load method to the UI
 * thread executor, and returns a future that a load listener or a failure completes later. Each
 * load method builds a markup-carrying request when the fetch options hold a programmatic ad, and
 * a plain request otherwise.
 */
package com.fyber.offerwall

import android.app.Activity
import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor
import com.fyber.fairbid.adtransparency.interceptors.admob.AdMobInterceptor
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants.AdType
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import com.fyber.fairbid.mediation.pmn.ProgrammaticSessionInfo
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.R
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.query.QueryInfo
import com.google.android.gms.ads.query.QueryInfoGenerationCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import java.util.EnumSet
import java.util.concurrent.CountDownLatch

class AdMobProgrammaticNetworkAdapter : GamAdapter(), ProgrammaticNetworkAdapter {
    override fun getIconResource(): Int {
        return R.drawable.fb_ic_network_admob
    }

    override fun getAllProgrammaticAdTypeCapabilities(): EnumSet<AdType> {
        return supportedAdTypes
    }

    override fun getInterceptor(): AbstractInterceptor {
        return AdMobInterceptor
    }

    override fun getNetwork(): Network {
        return Network.ADMOB
    }

    override fun getProgrammaticSessionInfo(network: NetworkModel, mediationRequest: MediationRequest): ProgrammaticSessionInfo? {
        // A count of one works because every path counts down exactly once: success, failure, or
        // an ad type with no AdMob format.
        val lock = CountDownLatch(1)
        var sessionInfo: ProgrammaticSessionInfo? = null

        // Only these three ad types map to an AdMob format; any other type skips query generation,
        // so null is returned.
        val adFormat = when (network.adType) {
            AdType.INTERSTITIAL -> AdFormat.INTERSTITIAL
            AdType.BANNER -> AdFormat.BANNER
            AdType.REWARDED -> AdFormat.REWARDED
            else -> null
        }

        adFormat?.let {
            QueryInfo.generate(
                contextReference.applicationContext,
                it,
                buildAdRequest<AdRequest.Builder>(true, mediationRequest = mediationRequest).build(),
                object : QueryInfoGenerationCallback() {
                    override fun onSuccess(queryInfo: QueryInfo) {
                        // The session info carries the generated query string, which later bidding
                        // can use for this network.
                        sessionInfo = ProgrammaticSessionInfo(canonicalName, appId, queryInfo.query)
                        lock.countDown()
                    }

                    // A failure leaves sessionInfo null, so the caller gets null rather than an
                    // exception.
                    override fun onFailure(errorMessage: String) {
                        lock.countDown()
                    }
                }
            )
        } ?: lock.countDown()

        // Blocks until the query info callback has fired, or right away when the ad type has no format
        lock.await()

        // The await has no timeout, so the calling thread waits as long as the callback takes to
        // arrive.
        return sessionInfo
    }

    /**
     * Returns at once; context and ad unit checks fail the future synchronously, while supported
     * ad types finish asynchronously after their load runs on the UI thread executor.
     */
    override fun performNetworkFetch(fetchOptions: FetchOptions): SettableFuture<DisplayableFetchResult> {
        val future = SettableFuture.create<DisplayableFetchResult>()
        val adType = fetchOptions.adType

        val applicationContext = contextReference.applicationContext
        // Without an application context none of the SDK load calls can run, so the fetch fails as
        // an internal error.
        if (applicationContext == null) {
            future.set(DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "Something is wrong with FairBid")))
            return future
        }

        val adUnitId = fetchOptions.networkInstanceId
        // An empty networkInstanceId counts as a configuration error; no request is sent.
        if (adUnitId.isEmpty()) {
            future.set(DisplayableFetchResult(FetchFailure(RequestFailure.CONFIGURATION_ERROR, "Ad Unit not found.")))
            return future
        }

        when (adType) {
            AdType.BANNER -> {
                // Banners need an activity, which is taken from the foreground before posting;
                // with none in front the future fails immediately.
                contextReference.foregroundActivity?.let { activity ->
                    uiThreadExecutorService.execute {
                        loadBanner(adUnitId, activity, fetchOptions, future)
                    }
                } ?: kotlin.run {
                    future.set(DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "There's no activity")))
                }
            }
            AdType.INTERSTITIAL -> {
                uiThreadExecutorService.execute {
                    loadInterstitial(adUnitId, adType, fetchOptions, future)
                }
            }
            AdType.REWARDED -> {
                uiThreadExecutorService.execute {
                    loadRewarded(adUnitId, adType, fetchOptions, future)
                }
            }
            else -> {
                // Ad types other than banner, interstitial and rewarded fail with UNKNOWN and the
                // type named in the message.
                future.set(DisplayableFetchResult(FetchFailure(RequestFailure.UNKNOWN, "Unknown ad type - $adType")))
            }
        }

        return future
    }

    /**
     * Unlike the interstitial and rewarded paths, banner loading is delegated to
     * AdMobCachedBannerAd, which receives the request and the future and completes it itself.
     */
    private fun loadBanner(
        adUnitId: String,
        activity: Activity,
        options: FetchOptions,
        future: SettableFuture<DisplayableFetchResult>
    ) {
        val bannerOptions = options.internalBannerOptions
        val adDisplay = AdDisplay.newBuilder()
            .supportsBillableImpressionCallback(true)
            .build()

        val ad = AdMobCachedBannerAd(
            adUnitId,
            activity,
            bannerOptions,
            screenUtils,
            uiThreadExecutorService,
            adDisplay
        )

        // A present pmnAd selects loadPmn with a request built with true; otherwise load receives
        // a request built with false.
        options.pmnAd?.let {
            val adRequest = buildAdRequest<AdManagerAdRequest.Builder>(true, options)

            ad.loadPmn(adRequest, it, future)
        } ?: kotlin.run {
            val adRequest = buildAdRequest<AdManagerAdRequest.Builder>(false, options)

            ad.load(adRequest, future)
        }
    }

    /**
     * Builds the cached ad with an activity tracker for this ad type, then loads through
     * InterstitialAd.load; AdMobInterstitialLoadListener receives the result and completes the
     * future.
     */
    private fun loadInterstitial(
        adUnitId: String,
        adType: AdType,
        options: FetchOptions,
        future: SettableFuture<DisplayableFetchResult>
    ) {
        val adVerifier = createAdVerifier(adType)
        val adDisplay = AdDisplay.newBuilder()
            .supportsBillableImpressionCallback(true)
            .build()

        val ad = AdMobCachedInterstitialAd(
            adUnitId,
            contextReference,
            uiThreadExecutorService,
            adVerifier,
            this,
            AdMobInterceptor,
            adDisplay
        )

        options.pmnAd?.let {
            val adRequest = buildAdRequest<AdRequest.Builder>(true, options)

            Logger.debug("AdMobCachedInterstitialAd - loadPmn() called. PMN = $it")
            val markup = it.markup
            // Markup that is null or empty, for example "", fails the future as INTERNAL and sends
            // no request; otherwise the markup is set as the request's ad string.
            if (!markup.isNullOrEmpty()) {
                val loadCallback = AdMobInterstitialLoadListener(ad, future)
                adRequest.setAdString(it.markup)
                InterstitialAd.load(ad.contextReference.applicationContext, ad.adUnitId, adRequest.build(), loadCallback)
            } else {
                Logger.debug("AdMobCachedInterstitialAd - markup is null.")
                future.set(DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "PMN markup is null")))
            }
        } ?: kotlin.run {
            val adRequest = buildAdRequest<AdRequest.Builder>(false, options)

            Logger.debug("AdMobCachedInterstitialAd - load() called")
            // The non-programmatic path needs no markup and always issues the load.
            val loadCallback = AdMobInterstitialLoadListener(ad, future)
            InterstitialAd.load(ad.contextReference.applicationContext, ad.adUnitId, adRequest.build(), loadCallback)
        }
    }

    /**
     * Follows the same steps as loadInterstitial but loads through RewardedAd.load and completes
     * the future via AdMobRewardedLoadListener.
     */
    private fun loadRewarded(
        adUnitId: String,
        adType: AdType,
        options: FetchOptions,
        future: SettableFuture<DisplayableFetchResult>
    ) {
        val adVerifier = createAdVerifier(adType)
        val adDisplay = AdDisplay.newBuilder()
            .supportsBillableImpressionCallback(true)
            .build()

        val ad = AdMobCachedRewardedAd(
            adUnitId,
            contextReference,
            uiThreadExecutorService,
            adVerifier,
            this,
            AdMobInterceptor,
            adDisplay
        )

        options.pmnAd?.let {
            val adRequest = buildAdRequest<AdRequest.Builder>(true, options)

            Logger.debug("AdMobCachedRewardedAd - loadPmn() called. PMN = $it")
            val markup = it.markup
            // As with interstitials, the programmatic path loads only when the markup is
            // non-empty.
            if (!markup.isNullOrEmpty()) {
                val loadCallback = AdMobRewardedLoadListener(ad, future)
                adRequest.setAdString(it.markup)
                RewardedAd.load(ad.contextReference.applicationContext, ad.adUnitId, adRequest.build(), loadCallback)
            } else {
                Logger.debug("AdMobCachedRewardedAd - markup is null.")
                future.set(DisplayableFetchResult(FetchFailure(RequestFailure.INTERNAL, "PMN markup is null")))
            }
        } ?: kotlin.run {
            val adRequest = buildAdRequest<AdRequest.Builder>(false, options)

            Logger.debug("AdMobCachedRewardedAd - load() called")
            val loadCallback = AdMobRewardedLoadListener(ad, future)
            RewardedAd.load(ad.contextReference.applicationContext, ad.adUnitId, adRequest.build(), loadCallback)
        }
    }

    /**
     * The tracker watches only AdMob's AdActivity; an activity counts as this ad when the
     * interceptor reports the same ad type for it, and the success callback then passes it to the
     * interceptor.
     */
    override fun createAdVerifier(adType: AdType): AdActivityTracker {
        val adActivities = listOf("com.google.android.gms.ads.AdActivity")
        val successCallback = { activity: Activity -> AdMobInterceptor.processAdActivity(activity, adType) }
        val verifier = { activity: Activity -> adType == AdMobInterceptor.getAdTypeFromActivity(activity) }

        return AdActivityTracker(adActivities, contextReference, successCallback, verifier)
    }
}
