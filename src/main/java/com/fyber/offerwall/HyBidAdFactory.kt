/*
 * Wraps the HyBid constructors for interstitial, rewarded and banner-view ads behind one object,
 * so callers build those SDK types through plain functions instead of calling the constructors
 * directly.
 */
package com.fyber.offerwall

import android.content.Context
import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd
import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd
import net.pubnative.lite.sdk.views.HyBidAdView

object HyBidAdFactory {
    
    fun newInterstitialAd(context: Context, zoneId: String, listener: InterstitialListener3): HyBidInterstitialAd {
        return HyBidInterstitialAd(context, zoneId, listener)
    }
    
    /**
     * Placement may be null; unlike newInterstitialAd, the constructor here takes placement before
     * zoneId, so the two string arguments must not be swapped.
     */
    fun newInterstitialAdWithPlacement(context: Context, zoneId: String, placement: String?, listener: InterstitialListener3): HyBidInterstitialAd {
        return HyBidInterstitialAd(context, placement, zoneId, listener)
    }
    
    fun newRewardedAd(context: Context, zoneId: String, listener: RewardedListener2): HyBidRewardedAd {
        return HyBidRewardedAd(context, zoneId, listener)
    }
    
    /**
     * Same argument order as the interstitial placement variant: placement first, then zoneId.
     */
    fun newRewardedAdWithPlacement(context: Context, zoneId: String, placement: String?, listener: RewardedListener2): HyBidRewardedAd {
        return HyBidRewardedAd(context, placement, zoneId, listener)
    }
    
    fun newAdView(context: Context): HyBidAdView {
        return HyBidAdView(context)
    }
}
