package com.velvevel.talk.managers.lockscreen;

/**
 * State shared by the lock screen ads screens: IS_SHOWING_ADS_OVER_LOCKSCREEN is set while
 * LockScreenAdsActivity shows an ad on top of the keyguard (the screen's own flag; the ad
 * waterfall and overlay data are LockScreenManager's).
 */
public final class LockScreenAdsManager {

    public static boolean IS_SHOWING_ADS_OVER_LOCKSCREEN = false;

    private LockScreenAdsManager() {
    }
}
