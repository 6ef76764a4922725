// Stand-in for the inBrain surveys SDK (com.inbrain:inbrain-android-sdk), which the Maven registry does not serve.
// Only the members the app calls; settings are kept, no survey is ever shown.
package com.inbrain.sdk.config;

public class StatusBarConfig {
    private int statusBarColor;

    public StatusBarConfig setStatusBarColor(int color) {
        statusBarColor = color;
        return this;
    }
}
