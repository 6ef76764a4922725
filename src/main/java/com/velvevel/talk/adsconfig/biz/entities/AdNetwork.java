/*
 * The ad networks a profile can use; AdConfig2 prints them in lower case.
 */
package com.velvevel.talk.adsconfig.biz.entities;

public enum AdNetwork {
    ADMOB,
    PUBMATIC_OPENWRAP,
    TABOOLA,
    ADG,
    APPLOVIN,
    INMOBI;
}
