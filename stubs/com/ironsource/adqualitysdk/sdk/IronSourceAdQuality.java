// Stand-in for the ironSource Ad Quality SDK (com.ironsource:adqualitysdk), which the Maven registry does not serve.
// Only the members the app calls; initialisation always reports a failure (the SDK is not available).
package com.ironsource.adqualitysdk.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class IronSourceAdQuality {
    private static final IronSourceAdQuality INSTANCE = new IronSourceAdQuality();

    public static IronSourceAdQuality getInstance() {
        return INSTANCE;
    }

    /** Reports the failure on the main thread. */
    public void initialize(Activity activity, String appKey, ISAdQualityConfig config) {
        ISAdQualityInitListener listener = config != null ? config.getAdQualityInitListener() : null;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.adQualitySdkInitFailed(
                    ISAdQualityInitError.EXCEPTION_ON_INIT, "The ad quality SDK is not available in this build"));
        }
    }
}
