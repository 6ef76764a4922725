// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which the Maven registry does not serve.
// Only the members the app calls; ads are never delivered: every load reports "no fill" through the listener.
package com.applovin.mediation;

public interface MaxAd {
}
