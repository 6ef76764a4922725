/*
 * Writes verbose log lines under one shared tag for each stage of filling an ad placement: the
 * anti-fraud check, the effective waterfall of profiles, each profile's result and the placement's
 * overall status. Each method formats one message with String.format and passes it to
 * AppLogger.verbose, so filtering on that tag shows the whole pass for a placement.
 */
package com.velvevel.talk.utils.ads;

import com.velvevel.talk.adsconfig.biz.entities.AdConfig2;
import com.velvevel.talk.adsconfig.biz.entities.AdPlacement;
import com.velvevel.talk.adsconfig.biz.entities.AdProfile;
import com.velvevel.talk.adsconfig.biz.entities.RefreshStatus;
import com.velvevel.talk.utils.AppLogger;

import java.util.List;

public class AdLogger {
    // Public methods.
    public static void logAntiFraudCheck(AdPlacement adPlacement, RefreshStatus refreshStatus) {
        // The status is lowercased so it reads as part of the sentence; the other methods print
        // their status as it is.
        AppLogger.verbose("AD_W_PASS", String.format(
                "Ad placement = %s, Anti-fraud check %s",
                adPlacement,
                refreshStatus.toString().toLowerCase())
        );
    }

    public static void logWaterfall(AdPlacement adPlacement, List<AdProfile> sortedAdProfiles) {
        // The profiles are described by AdConfig2.describeProfiles in the order the caller passes
        // them.
        AppLogger.verbose("AD_W_PASS", String.format(
                "Ad placement = %s, Effective ad waterfall: %s",
                adPlacement,
                AdConfig2.describeProfiles(sortedAdProfiles))
        );
    }

    public static void logItemStatus(AdPlacement adPlacement, AdProfile adProfile, RefreshStatus refreshStatus) {
        // Expects the profile to have an ad unit, since both its id and its name are read from it.
        AppLogger.verbose("AD_W_PASS", String.format(
                "Ad placement = %s, "
                        + "Item status = %s, "
                        + "Item priority = %s, "
                        + "Ad network = %s, "
                        + "Ad format = %s, "
                        + "Ad unit ID = %s, "
                        + "Ad unit name = %s",
                adPlacement,
                refreshStatus,
                adProfile.getPriority(),
                adProfile.getAdNetwork(),
                adProfile.getAdFormat(),
                adProfile.getAdUnit().getUnitId(),
                adProfile.getAdUnit().getName())
        );
    }

    public static void logOverallStatus(AdPlacement adPlacement, RefreshStatus refreshStatus) {
        AppLogger.verbose("AD_W_PASS", String.format(
                "Ad placement = %s, Overall status = %s",
                adPlacement,
                refreshStatus)
        );
    }
}
