// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which the Maven registry does not serve.
// Only the members the app calls; ads are never delivered: every load reports "no fill" through the listener.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private String placement;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    /** Reports "no fill" on the main thread, after the caller has set its listener. */
    public void loadAd(MaxNativeAdView nativeAdView) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError() {
                    @Override
                    public int getCode() {
                        return 204; // no fill
                    }

                    @Override
                    public String getMessage() {
                        return "No fill: AppLovin is not available in this build";
                    }
                });
            }
        });
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        listener = null;
    }
}
