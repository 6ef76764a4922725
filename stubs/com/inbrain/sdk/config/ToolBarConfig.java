// Stand-in for the inBrain surveys SDK (com.inbrain:inbrain-android-sdk), which the Maven registry does not serve.
// Only the members the app calls; settings are kept, no survey is ever shown.
package com.inbrain.sdk.config;

public class ToolBarConfig {
    private int toolbarColor;
    private boolean elevationEnabled;

    public ToolBarConfig setToolbarColor(int color) {
        toolbarColor = color;
        return this;
    }

    public ToolBarConfig setElevationEnabled(boolean enabled) {
        elevationEnabled = enabled;
        return this;
    }
}
