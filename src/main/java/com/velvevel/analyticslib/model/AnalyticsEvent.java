/*
 * Holds one analytics event: a type, a name, the shared GlobalAttributes and a list of
 * CustomAttribute key/value pairs. AnalyticsEventSerializer turns it into JSON; that serializer
 * writes the type, the global attributes and the custom attributes but not eventName.
 */
package com.velvevel.analyticslib.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnalyticsEvent {

    /**
     * The annotation affects only Gson's reflective path; AnalyticsEventSerializer writes the
     * "eventType" key by hand.
     */
    @SerializedName("eventType")
    private String eventType;
    private GlobalAttributes globalAttributes;
    /**
     * May stay null, in which case the serializer leaves the customAttributes key out entirely
     * rather than writing an empty object.
     */
    private List<CustomAttribute> customAttributes;
    private String eventName;


    public List<CustomAttribute> getCustomAttributes() {
        return customAttributes;
    }

    public GlobalAttributes getGlobalAttributes() {
        return globalAttributes;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventType() {
        return eventType;
    }

    public void setCustomAttributes(List<CustomAttribute> customAttributes) {
        this.customAttributes = customAttributes;
    }

    public void setGlobalAttributes(GlobalAttributes globalAttributes) {
        this.globalAttributes = globalAttributes;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

}
