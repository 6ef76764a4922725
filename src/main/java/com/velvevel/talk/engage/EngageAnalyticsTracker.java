/*
 * Forwards every analytics event, with its action name and JSON payload, unchanged to the app's
 * offline manager for tracking.
 */
package com.velvevel.talk.engage;

import com.velvevel.engage.analytics.AnalyticsListener;
import com.velvevel.talk.managers.AppContainer;

import org.json.JSONObject;

public class EngageAnalyticsTracker implements AnalyticsListener {

    @Override
    public void onEvent(final String action, final JSONObject data) {
        AppContainer.getInstance().getOfflineManager().trackEvent(action, data);
    }

}
