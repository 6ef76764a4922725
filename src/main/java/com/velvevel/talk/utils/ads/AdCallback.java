/*
 * Receives the outcome of an ad request, each event naming its AdProfile; failures also carry a
 * message and the network's error code.
 */
package com.velvevel.talk.utils.ads;

import com.velvevel.talk.adsconfig.biz.entities.AdProfile;

public interface AdCallback {
    void onAdFailed(AdProfile adProfile, String errorMessage, int adNetworkErrorCode);
    void onAdClosed(AdProfile adProfile);
    void onAdLoaded(AdProfile adProfile);
    void onAdClicked(AdProfile adProfile);
}
