// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which the Maven registry does not serve.
// Only the members the app calls; ads are never delivered: every load reports "no fill" through the listener.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public abstract class MaxNativeAdListener {
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
    }

    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
    }

    public void onNativeAdClicked(MaxAd ad) {
    }
}
