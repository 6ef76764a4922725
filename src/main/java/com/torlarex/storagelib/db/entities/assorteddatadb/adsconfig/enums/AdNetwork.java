/*
 * Lists the five ad networks an AdUnit2 can name in its network field.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.enums;

public enum AdNetwork {
    ADMOB,
    PUBMATIC_OPENWRAP,
    TABOOLA,
    ADG,
    APPLOVIN
}
