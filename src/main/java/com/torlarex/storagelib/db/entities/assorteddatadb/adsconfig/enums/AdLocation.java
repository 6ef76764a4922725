package com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.enums;

/**
 * PlacementKey hashes these constants, and those hashes differ between runs, so they must not be
 * persisted.
 */
public enum AdLocation {
    // Custom Banners
    DOGOOD_CUSTOM_BANNER,
    EARNINGS_CUSTOM_BANNER,
    CHATS_CUSTOM_BANNER,
    CHAT_CUSTOM_BANNER,
    LEADERBOARD_CUSTOM_BANNER,
    NEWS_CUSTOM_BANNER,

    // Call Placements
    CALL_SCREEN,
    AFTER_CALL,

    // In App Interstitial Ads
    IN_APP_INTERSTITIAL
}
