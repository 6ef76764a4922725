/*
 * The ad formats a profile can use; AdConfig2 prints them in lower case.
 */
package com.velvevel.talk.adsconfig.biz.entities;

public enum AdFormat2 {
    BANNER,
    INTERSTITIAL,
    NATIVE;
}
