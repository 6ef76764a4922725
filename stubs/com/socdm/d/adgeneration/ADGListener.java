// Stand-in for the AdGeneration SDK (com.socdm.d.adgeneration:adg), which the Maven registry does not serve.
// Only the members the app calls; ads are never delivered: start() reports "no ad" through the listener.
package com.socdm.d.adgeneration;

public abstract class ADGListener {
    public abstract void onReceiveAd();

    public void onReceiveAd(Object ad) {
    }

    public void onReceiveAd(Object[] ads) {
    }

    public void onFailedToReceiveAd(ADGConsts.ADGErrorCode code) {
    }

    public void onClickAd() {
    }
}
