// Stand-in for the AdGeneration SDK (com.socdm.d.adgeneration:adg), which the Maven registry does not serve.
// Only the members the app calls; ads are never delivered: start() reports "no ad" through the listener.
package com.socdm.d.adgeneration;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class ADG extends FrameLayout {
    public enum AdFrameSize {
        SP(320, 50), LARGE(320, 100), RECT(300, 250), TABLET(728, 90), FREE(0, 0);

        private int width;
        private int height;

        AdFrameSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /** Sizes the FREE frame (as in the SDK, the constant itself carries the size). */
        public AdFrameSize setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String locationId;
    private AdFrameSize adFrameSize = AdFrameSize.SP;
    private ADGListener adListener;
    private boolean started;

    public ADG(Context context) {
        super(context);
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setAdFrameSize(AdFrameSize adFrameSize) {
        this.adFrameSize = adFrameSize;
    }

    public void setUsePartsResponse(boolean usePartsResponse) {
    }

    public void setInformationIconViewDefault(boolean informationIconViewDefault) {
    }

    public void setAdListener(ADGListener listener) {
        adListener = listener;
    }

    public void setAutomaticallyRemoveOnReload(View view) {
    }

    /** Reports "no ad" on the main thread. */
    public void start() {
        started = true;
        handler.post(() -> {
            if (started && adListener != null) {
                adListener.onFailedToReceiveAd(ADGConsts.ADGErrorCode.NO_AD);
            }
        });
    }

    public void stop() {
        started = false;
    }

    public void pause() {
        started = false;
    }

    public void destroyAdView() {
        started = false;
        adListener = null;
    }
}
