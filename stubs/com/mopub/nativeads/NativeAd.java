// Stand-in for the MoPub SDK (com.mopub:mopub-sdk). The registry serves mopub-sdk 5.13.1, but its modules pull in
// media2 and mopub-volley and would call the vendor's ad hosts, so this stand-in is used instead.
// Only the members the app calls; ads are never delivered: every load reports "no fill" through the listener.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Never created by this stand-in: MoPubNative always reports a failure. */
public class NativeAd {
    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    private NativeAd() {
    }

    public View createAdView(Context context, ViewGroup parent) {
        return new View(context);
    }

    public void prepare(View view) {
    }

    public void renderAdView(View view) {
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
    }
}
