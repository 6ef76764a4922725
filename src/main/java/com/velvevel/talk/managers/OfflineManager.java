package com.velvevel.talk.managers;

import com.velvevel.analyticslib.AnalyticsManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The app's analytics entry point. Events and profile values go to the analytics library
 * (AnalyticsManager), which stores them and sends them when it can, so tracking works offline.
 */
public class OfflineManager {

    /**
     * properties may be null.
     */
    public void trackEvent(String eventName, JSONObject properties) {
        AnalyticsManager.getInstance().trackEvent(eventName, properties);
    }

    /**
     * The map's entries become the event's properties.
     */
    public void trackEventWithParams(String eventName, Map<String, ?> params) {
        JSONObject properties = new JSONObject();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                try {
                    properties.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    // a null key is left out
                }
            }
        }
        trackEvent(eventName, properties);
    }
}
