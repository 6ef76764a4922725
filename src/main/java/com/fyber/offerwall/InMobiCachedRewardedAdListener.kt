/*
 * Bridges InMobi interstitial callbacks for one cached rewarded ad into the mediation layer's
 * futures and event streams. Load callbacks complete the fetchResult future, either with the ad
 * itself or with a mapped RequestFailure. Display callbacks feed the ad's AdDisplay: its display
 * and click streams, and its reward, close and billable-impression listeners. rewardedAd must
 * therefore already hold the AdDisplay that these events are written into.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener

class InMobiCachedRewardedAdListener constructor(
    val rewardedAd: InMobiCachedRewardedAd,
    val fetchResult: SettableFuture<DisplayableFetchResult>
) : InterstitialAdEventListener() {

    /**
     * This display callback, logged as an impression, reports a successful show; the billable
     * impression is reported separately by onAdImpression.
     */
    override fun onAdDisplayed(inMobiInterstitial: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
        Logger.debug(rewardedAd.instanceId.toString() + " - onImpression() triggered")
        rewardedAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    }

    override fun onAdDismissed(inMobiInterstitial: InMobiInterstitial) {
        Logger.debug(rewardedAd.instanceId.toString() + " - onClose() triggered")
        // On close, a reward outcome not yet recorded is settled as false, so a true value set
        // earlier by onRewardsUnlocked is left unchanged; close is signalled afterwards.
        if (!rewardedAd.adDisplay.rewardListener.isDone) {
            rewardedAd.adDisplay.rewardListener.set(false)
        }
        rewardedAd.adDisplay.closeListener.set(true)
    }

    /**
     * The rewards map is not read; any unlock counts as a granted reward.
     */
    override fun onRewardsUnlocked(inMobiInterstitial: InMobiInterstitial, map: Map<Any, Any>) {
        Logger.debug(rewardedAd.instanceId.toString() + " - onCompletion() triggered")
        rewardedAd.adDisplay.rewardListener.set(true)
    }

    override fun onAdLoadSucceeded(
        inMobiInterstitial: InMobiInterstitial,
        adMetaInfo: AdMetaInfo
    ) {
        Logger.debug(rewardedAd.instanceId.toString() + " - onLoad() triggered")

        // A successful load resolves the fetch with the ad wrapper itself as the displayable
        // result.
        fetchResult.set(DisplayableFetchResult(rewardedAd))
    }

    override fun onAdLoadFailed(
        inMobiInterstitial: InMobiInterstitial,
        status: InMobiAdRequestStatus
    ) {
        Logger.debug(rewardedAd.instanceId.toString() + " - onFetchError() triggered - " +
                "${status.statusCode} - ${status.message}.")
        // A failed load also resolves the fetch, rather than failing it, with the InMobi status
        // translated by InMobiErrorMapper.
        fetchResult.set(
            DisplayableFetchResult(InMobiErrorMapper.toRequestFailure(status))
        )
    }

    override fun onAdClicked(inMobiInterstitial: InMobiInterstitial, map: Map<Any?, Any?>) {
        Logger.debug(rewardedAd.instanceId.toString() + " - onClick() triggered")
        rewardedAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onAdImpression(inMobiInterstitial: InMobiInterstitial) {
        Logger.debug(rewardedAd.instanceId.toString() + " - onBillableImpression() triggered")
        rewardedAd.adDisplay.billableImpressionListener.set(true)
    }

    /**
     * A show failure goes on the same display stream as success, as an internal error with a fixed
     * message and no detail from the SDK.
     */
    override fun onAdDisplayFailed(inMobiInterstitial: InMobiInterstitial) {
        Logger.debug(rewardedAd.instanceId.toString() + " - onShowError() triggered.")
        val displayResult =
            DisplayResult(
                DisplayResult.Error(
                    DisplayResult.ErrorType.INTERNAL_ERROR,
                    "Ad Failed to Show",
                    RequestFailure.INTERNAL
                )
            )
        rewardedAd.adDisplay.displayEventStream.sendEvent(displayResult)
    }
}
