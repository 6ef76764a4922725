/*
 * Forwards analytics events to one process-wide listener in a static field; passing null to
 * setListener stops delivery, after which events are only logged.
 */
package com.velvevel.engage.analytics;

import android.util.Log;

import org.json.JSONObject;

public class AnalyticsDispatcher {
    private static AnalyticsListener analyticsListener;

    public static void setListener(AnalyticsListener listener) {
        analyticsListener = listener;
    }

    public static void dispatchEvent(String event, JSONObject value) {
        // Reading the field once keeps a listener cleared between the check and the call from
        // causing a NullPointerException.
        AnalyticsListener localListener = analyticsListener;
        if (localListener != null) {
            localListener.onEvent(event, value);
        } else {
            Log.v("TEST_ENGAGE", "analyticsListener null " + event);
        }
    }
}
