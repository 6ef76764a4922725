/*
 * Lists the three ad formats an AdUnit2 can carry: banner, interstitial and native.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.enums;

public enum AdFormat2 {
    BANNER,
    INTERSTITIAL,
    NATIVE
}
