package com.velvevel.engage.analytics;

import org.json.JSONObject;

/**
 * Receives in-app analytics events.
 */

public interface AnalyticsListener {
    /**
     * Receives the name and value passed to AnalyticsDispatcher.dispatchEvent unchanged, on the
     * dispatching thread.
     */
    void onEvent(String name, JSONObject elements);
}
