/*
 * Writes ad-config events at debug level under one shared tag, so they can be filtered together.
 * Status values are lowercased; for example, STARTED gives "Config refresh started". A config's
 * summary starts with a newline, so its lines appear below the "Config:" prefix.
 */
package com.velvevel.talk.adsconfig.biz.utils;

import com.velvevel.talk.adsconfig.biz.entities.AdConfig2;
import com.velvevel.talk.adsconfig.biz.entities.RefreshStatus;
import com.velvevel.talk.utils.AppLogger;

public class AdConfigLogger {

    public static void logConfig(AdConfig2 config) {
        // A null config is logged as "Config: null".
        AppLogger.debug("AD_W_CONFIG", String.format("Config: %s", config == null ? null : config.toString()));
    }

    public static void logClearance(RefreshStatus status) {
        AppLogger.debug("AD_W_CONFIG", String.format("Config clearance %s", status.toString().toLowerCase()));
    }

    public static void logRefresh(RefreshStatus status) {
        AppLogger.debug("AD_W_CONFIG", String.format("Config refresh %s", status.toString().toLowerCase()));
    }
}
