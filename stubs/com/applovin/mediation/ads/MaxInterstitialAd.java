// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which the Maven registry does not serve.
// Only the members the app calls; ads are never delivered: every load reports "no fill" through the listener.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return false;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, new MaxError() {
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

    /** Nothing is ever loaded, so there is nothing to show. */
    public void showAd() {
    }
}
