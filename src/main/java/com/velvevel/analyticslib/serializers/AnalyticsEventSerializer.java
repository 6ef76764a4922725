/*
 * Converts an AnalyticsEvent into a JSON object with eventType, globalAttributes and, when
 * present, customAttributes. globalAttributes goes through the serialization context, so any
 * adapter the Gson instance holds for GlobalAttributes is used. The custom attribute list is
 * flattened into one object keyed by each attribute's key.
 */
package com.velvevel.analyticslib.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.velvevel.analyticslib.model.AnalyticsEvent;
import com.velvevel.analyticslib.model.CustomAttribute;

import java.lang.reflect.Type;

public class AnalyticsEventSerializer implements JsonSerializer<AnalyticsEvent> {

    @Override
    public JsonElement serialize(AnalyticsEvent analyticsEvent, Type typeOfSrc, JsonSerializationContext context) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("eventType", analyticsEvent.getEventType());
        jsonObject.add("globalAttributes", context.serialize(analyticsEvent.getGlobalAttributes()));
        // A null list omits the key. An empty list produces an empty object.
        if(analyticsEvent.getCustomAttributes() != null) {
            JsonObject customAttributes = new JsonObject();
            for (CustomAttribute element : analyticsEvent.getCustomAttributes()) {

                // The duration keys are parsed so they appear as JSON numbers, e.g. "1500" becomes
                // 1500. A value that is not decimal integer text makes Long.valueOf throw
                // NumberFormatException, which aborts the whole event. If a key repeats, the later
                // value replaces the earlier one in the object.
                if (element.getKey().equals("inactiveDuration") || element.getKey().equals("activeDuration"))
                    customAttributes.addProperty(element.getKey(), Long.valueOf(element.getValue()));
                else
                    customAttributes.addProperty(element.getKey(), element.getValue());
            }
            jsonObject.add("customAttributes", customAttributes);
        }

        return jsonObject;
    }
}
