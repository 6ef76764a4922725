package com.velvevel.analyticslib.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velvevel.analyticslib.model.AnalyticsEvent;
import com.velvevel.analyticslib.model.GlobalAttributes;
import com.velvevel.analyticslib.model.UserProfile;
import com.velvevel.analyticslib.serializers.AnalyticsEventSerializer;
import com.velvevel.analyticslib.serializers.GlobalAttrSerializer;
import com.velvevel.analyticslib.serializers.UserProfileSerializer;

/**
 * The Gson used for the analytics payloads: events, their global attributes and the user profile
 * are written by the library's own serializers; everything else (and all reading) uses the
 * field names.
 */
public class GsonProvider {

    private static Gson gson;

    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(AnalyticsEvent.class, new AnalyticsEventSerializer())
                    .registerTypeAdapter(GlobalAttributes.class, new GlobalAttrSerializer())
                    .registerTypeAdapter(UserProfile.class, new UserProfileSerializer())
                    .create();
        }
        return gson;
    }
}
