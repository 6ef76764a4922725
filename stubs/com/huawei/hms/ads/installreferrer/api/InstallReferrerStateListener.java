package com.huawei.hms.ads.installreferrer.api;

/**
 * Stand-in for the Huawei install-referrer listener (not served). The Branch SDK refers to it from
 * its AppGallery referrer class, which the JVM verifies when Branch reads the stores' referrers; with
 * no client class beside it, Branch finds no AppGallery store and asks nothing of it.
 */
public interface InstallReferrerStateListener {

    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
