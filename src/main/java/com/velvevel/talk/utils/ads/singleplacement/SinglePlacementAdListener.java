package com.velvevel.talk.utils.ads.singleplacement;

/**
 * Outcome of a single-placement waterfall for the screen that hosts it.
 */
public interface SinglePlacementAdListener {

    /** An ad of the waterfall loaded and is shown. */
    void onAdLoaded();

    /** Every profile of the waterfall failed, or ads were not allowed. */
    void onNoAd();

    /** The placement has no profiles in the ad config. */
    void onAdUnavailable();
}
