package com.velvevel.talk.utils.ads.singleplacement;

import com.velvevel.talk.adsconfig.biz.entities.AdPlacement;
import com.velvevel.talk.adsconfig.biz.entities.AdProfile;

/**
 * Events an ad fragment reports to the placement that created it.
 */
public interface AdEventsListener extends AdPlacementListener {

    void onAdClicked(AdProfile adProfile);

    /** The network's load failure; handled like any other failure. */
    default void onAdFailedToLoad(AdProfile adProfile, String errorMessage, int errorCode) {
        onAdFailed(adProfile, errorMessage, errorCode);
    }

    /** A full-screen ad opened over the app. */
    default void onAdOpened(AdProfile adProfile) {
    }

    /** What load tracking is recorded against: the placement. */
    default AdPlacement getTracking() {
        return getPlacement();
    }
}
