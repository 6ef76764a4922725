// Stand-in for part of the Cyratra (Taboola-style) widget SDK, whose source is not in the tree.
// Load and click events of a widget.
package com.cyratra.android.listeners;

public interface MediationEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(String message);

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();

    void onAdLeftApplication();
}
