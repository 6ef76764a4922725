package com.velvevel.talk.pojos.enums;

/**
 * The ad formats of the lock screen ads.
 */
public enum AdType {
    MOPUB_BANNER,
    MOPUB_INTERSTITIAL,
    MOPUB_NATIVE,
    ADMOB_NATIVE_EXPRESS
}
