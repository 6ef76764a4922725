package com.velvevel.talk.utils.ads;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.velvevel.talk.adsconfig.biz.entities.AdLoadState;
import com.velvevel.talk.utils.AppLogger;

/**
 * Targeting and consent applied to ad requests, and the one-time ad SDK start the ad fragments
 * wait for.
 */
public class AdTargetingHelper {

    private static final String TAG = "AdTargetingHelper";

    private static MutableLiveData<AdLoadState> loadState;

    /**
     * STARTED until the mobile ads SDK was initialized once for the process, then FINISHED.
     * Observers registered later get FINISHED right away.
     */
    public static synchronized LiveData<AdLoadState> getLoadState(Context context) {
        if (loadState == null) {
            loadState = new MutableLiveData<>(AdLoadState.STARTED);
            try {
                MobileAds.initialize(context.getApplicationContext(), null);
            } catch (RuntimeException e) {
                AppLogger.errorWithException(TAG, "MobileAds.initialize failed", e);
            }
            updateTargeting();
            loadState.postValue(AdLoadState.FINISHED);
        }
        return loadState;
    }

    /** Stores the user's answer to the personalized-ads question (remote profile, then local). */
    public static void setPersonalizedAds(boolean personalized) {
        AdUtils.updateConsent(personalized);
        updateTargeting();
    }

    /** Targeting of an AdMob request: the consent-dependent network settings are refreshed first. */
    public static PublisherAdRequest.Builder applyTargeting(PublisherAdRequest.Builder builder) {
        updateTargeting();
        return builder;
    }

    /** Targeting of a view-based ad (e.g. a Taboola widget): only the consent-dependent settings. */
    public static void applyTargeting(View adView) {
        updateTargeting();
    }

    /** AdGeneration reads location only when targeting is allowed. */
    public static void setAdGenerationTargetingData() {
        AdUtils.updateGeolocationSettings();
    }

    private static void updateTargeting() {
        try {
            AdUtils.updateGeolocationSettings();
            AdUtils.updatePubMaticTargeting();
        } catch (RuntimeException e) {
            AppLogger.errorWithException(TAG, "updateTargeting", e);
        }
    }

    /**
     * Fetches the advertising id off the main thread and broadcasts it
     * ("com.velvevel.talk.android.GAID_INFO_RETRIEVED"); see AdUtils.GaidFetchTask.
     */
    public static class AdvertisingIdTask extends AdUtils.GaidFetchTask {
    }
}
