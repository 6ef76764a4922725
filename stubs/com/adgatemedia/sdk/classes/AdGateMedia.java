// Stand-in for the AdGate Media offerwall SDK (com.adgatemedia.sdk), which the Maven registry does not serve.
// Only the members the app calls; the offerwall is never available: loading reports a failure to the caller.
package com.adgatemedia.sdk.classes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adgatemedia.sdk.network.OnOfferWallLoadFailed;
import com.adgatemedia.sdk.network.OnOfferWallLoadSuccess;

import java.util.HashMap;

public class AdGateMedia {
    public interface OnOfferWallClosed {
        void onOfferWallClosed();
    }

    private static AdGateMedia instance;
    private boolean debugMode;

    public static void initializeSdk(Context context) {
        getInstance();
    }

    public static synchronized AdGateMedia getInstance() {
        if (instance == null) {
            instance = new AdGateMedia();
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** Reports the failure on the main thread. */
    public void loadOfferWall(Context context, String wallCode, String userId, HashMap<String, String> subIds,
                              OnOfferWallLoadSuccess onSuccess, OnOfferWallLoadFailed onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> onFailed.onOfferWallLoadFailed("AdGate Media is not available in this build"));
    }

    /** Never reached: no wall is ever loaded. */
    public void showOfferWall(Context context, OnOfferWallClosed onClosed) {
    }
}
