// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk:openwrap), which the Maven registry does not serve.
// Only the members the app calls; ads are never delivered: every load reports "no ads available" through the listener.
package com.pubmatic.sdk.openwrap.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pubmatic.sdk.common.POBError;

public class POBInterstitial {
    /** Interstitial events; every method does nothing unless overridden. */
    public abstract static class POBInterstitialListener {
        public void onAdReceived(POBInterstitial ad) {
        }

        public void onAdFailedToLoad(POBInterstitial ad, POBError error) {
        }

        public void onAdFailedToShow(POBInterstitial ad, POBError error) {
        }

        public void onAppLeaving(POBInterstitial ad) {
        }

        public void onAdOpened(POBInterstitial ad) {
        }

        public void onAdClosed(POBInterstitial ad) {
        }
    }

    private POBInterstitialListener listener;

    public POBInterstitial(Context context, String publisherId, int profileId, String adUnitId) {
    }

    public void setListener(POBInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return false;
    }

    /** Reports "no ads available" on the main thread. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(this, new POBError(POBError.NO_ADS_AVAILABLE, "No ads available: PubMatic is not available in this build"));
            }
        });
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
