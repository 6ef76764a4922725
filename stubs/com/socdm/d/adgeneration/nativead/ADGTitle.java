// Stand-in for the AdGeneration SDK (com.socdm.d.adgeneration:adg), which the Maven registry does not serve.
// Only the members the app calls; ads are never delivered: start() reports "no ad" through the listener.
package com.socdm.d.adgeneration.nativead;

public class ADGTitle {
    private String text;

    public String getText() {
        return text;
    }
}
