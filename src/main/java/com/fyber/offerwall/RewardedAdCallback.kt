/*
 * Forwards full-screen content callbacks one to one to an AdMobCachedRewardedAd: click, dismissal,
 * show failure with its AdError, impression and show.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Logger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

internal class RewardedAdCallback(
    val rewardedVideoAd: AdMobCachedRewardedAd
) : FullScreenContentCallback(), OnUserEarnedRewardListener {

    override fun onAdClicked() {
        rewardedVideoAd.onClick()
    }

    override fun onAdDismissedFullScreenContent() {
        rewardedVideoAd.onClose()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        rewardedVideoAd.onShowError(adError)
    }

    override fun onAdImpression() {
        rewardedVideoAd.onImpression()
    }

    override fun onAdShowedFullScreenContent() {
        rewardedVideoAd.onShow()
    }

    /**
     * Earning a reward sets the display's rewardListener to true instead of calling a method on
     * the ad.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        Logger.debug("AdMobCachedRewardedAd - onCompletion() triggered")
        rewardedVideoAd.adDisplay.rewardListener.set(true)
    }
}
