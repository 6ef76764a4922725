// Stand-in for the ironSource mediation SDK (com.ironsource.sdk:mediationsdk), which the Maven registry does not serve.
// Only the members the app calls; no video is ever available: showing one reports a "no fill" failure to the listener.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Map;

public class IronSource {
    private static RewardedVideoListener rewardedVideoListener;
    private static String userId;
    private static String dynamicUserId;
    private static boolean consent;
    private static Map<String, String> rewardedVideoServerParameters;

    private IronSource() {
    }

    /** Initialisation completes at once (on the main thread); no video ever becomes available. */
    public static void init(Activity activity, String appKey, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInitializationComplete();
            }
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAvailabilityChanged(false);
            }
        });
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static boolean setDynamicUserId(String id) {
        dynamicUserId = id;
        return true;
    }

    public static void setConsent(boolean consentGiven) {
        consent = consentGiven;
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setRewardedVideoServerParameters(Map<String, String> parameters) {
        rewardedVideoServerParameters = parameters;
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static boolean isRewardedVideoPlacementCapped(String placementName) {
        return false;
    }

    /** Reports a "no fill" show failure on the main thread. */
    public static void showRewardedVideo(String placementName) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAdShowFailed(
                        new IronSourceError(IronSourceError.ERROR_RV_LOAD_NO_FILL, "No fill: ironSource is not available in this build"));
            }
        });
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
