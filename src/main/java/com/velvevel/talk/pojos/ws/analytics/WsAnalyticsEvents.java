/*
 * Carries a list of analytics events as a mutable bean, set through either the constructor or the
 * setter; the list is kept by reference.
 */
package com.velvevel.talk.pojos.ws.analytics;

import java.util.List;

public class WsAnalyticsEvents {

    private List<WsAnalyticsEvent> eventsList;

    public WsAnalyticsEvents() {}

    public List<WsAnalyticsEvent> getEventsList() {
        return eventsList;
    }

    public void setEventsList(List<WsAnalyticsEvent> eventsList) {
        this.eventsList = eventsList;
    }

    public WsAnalyticsEvents(List<WsAnalyticsEvent> eventsList) {
        this.eventsList = eventsList;
    }

}
