// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk:openwrap), which the Maven registry does not serve.
// Only the members the app calls; ads are never delivered: every load reports "no ads available" through the listener.
package com.pubmatic.sdk.openwrap.core;

public class POBRequest {
    public enum AdPosition {
        UNKNOWN, ABOVE_THE_FOLD, BELOW_THE_FOLD, HEADER, FOOTER, SIDEBAR, FULL_SCREEN
    }

    private boolean bidSummary;
    private boolean debugState;
    private boolean testMode;

    public void enableBidSummary(boolean enable) {
        bidSummary = enable;
    }

    public void enableDebugState(boolean enable) {
        debugState = enable;
    }

    public void enableTestMode(boolean enable) {
        testMode = enable;
    }
}
