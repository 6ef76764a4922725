package com.velvevel.talk.utils.ads;

import com.velvevel.talk.adsconfig.biz.entities.AdLoadState;
import com.velvevel.talk.adsconfig.biz.entities.AdPlacement;
import com.velvevel.talk.adsconfig.biz.entities.AdProfile;
import com.velvevel.talk.adsconfig.biz.entities.RefreshStatus;

/**
 * Records the load progress of one waterfall item in the ad log.
 */
public class AdTrackingHelper {

    public static void track(AdPlacement placement, AdProfile adProfile, AdLoadState state) {
        if (adProfile == null || adProfile.getAdUnit() == null) {
            return;
        }
        RefreshStatus status = state == AdLoadState.FINISHED ? RefreshStatus.FINISHED : RefreshStatus.STARTED;
        AdLogger.logItemStatus(placement, adProfile, status);
    }
}
