/*
 * Maps placement outcomes to the listener: show to onAdLoaded, hide to onNoAd and unavailable to
 * onAdUnavailable.
 */
package com.velvevel.talk.utils.ads.singleplacement;

/**
 * Tells the hosting screen whether the placement shows an ad.
 */
public class PlacementController {

    /**
     * Until setListener is called, each method does nothing.
     */
    private SinglePlacementAdListener listener;

    public void setListener(SinglePlacementAdListener listener) {
        this.listener = listener;
    }

    /**
     * Empty; the waterfall calls it before it observes the ad config.
     */
    public void prepare() {

    }

    public void show() {
        if (listener != null) listener.onAdLoaded();
    }

    public void hide() {
        if (listener != null) listener.onNoAd();
    }

    public void unavailable() {
        if (listener != null) listener.onAdUnavailable();
    }

}
