package com.velvevel.talk.pojos.interfaces;

import com.velvevel.talk.pojos.enums.AdType;

/**
 * The lock screen activity that hosts an ad fragment hears about the ad's life through this.
 */
public interface AdEventListener {

    void onAdLoaded(AdType adType);

    void onAdFailed(AdType adType, String error, int errorCode);

    void onAdOpened(AdType adType);

    void onAdClicked(AdType adType);

    void onAdClosed(AdType adType);

    void onAdImpression(AdType adType);
}
