// Stand-in for the inBrain surveys SDK (com.inbrain:inbrain-android-sdk), which the Maven registry does not serve.
// Only the members the app calls; settings are kept, no survey is ever shown.
package com.inbrain.sdk;

import android.content.Context;

import com.inbrain.sdk.config.StatusBarConfig;
import com.inbrain.sdk.config.ToolBarConfig;

import java.util.HashMap;

public class InBrain {
    private static InBrain instance;

    private String clientId;
    private String userId;
    private String sessionId;
    private HashMap<String, String> dataPoints;
    private ToolBarConfig toolBarConfig;
    private StatusBarConfig statusBarConfig;

    public static synchronized InBrain getInstance() {
        if (instance == null) {
            instance = new InBrain();
        }
        return instance;
    }

    public void setInBrain(Context context, String clientId, String clientSecret, boolean isS2S, String userId) {
        this.clientId = clientId;
        this.userId = userId;
    }

    public void setInBrainValuesFor(String sessionId, HashMap<String, String> dataPoints) {
        this.sessionId = sessionId;
        this.dataPoints = dataPoints;
    }

    public void setToolbarConfig(ToolBarConfig config) {
        toolBarConfig = config;
    }

    public void setStatusBarConfig(StatusBarConfig config) {
        statusBarConfig = config;
    }
}
