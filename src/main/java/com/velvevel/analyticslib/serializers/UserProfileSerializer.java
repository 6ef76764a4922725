/*
 * Builds the JSON object for UserProfile by hand, with one key per field. Region and country are
 * not written. Boxed numbers and zoneId pass through String.valueOf, so an unset value becomes the
 * text "null" rather than JSON null. Null string fields written directly become JSON null. Age,
 * rosterSize and the two booleans stay JSON numbers and booleans.
 */
package com.velvevel.analyticslib.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.velvevel.analyticslib.model.UserProfile;

import java.lang.reflect.Type;

public class UserProfileSerializer implements JsonSerializer<UserProfile> {

    @Override
    public JsonElement serialize(UserProfile userProfile, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("userId", userProfile.getUserId());
        jsonObject.addProperty("localeCountry", userProfile.getLocaleCountry());
        jsonObject.addProperty("localeLanguage", userProfile.getLocaleLanguage());
        // A timezone never set gives the string "null"; a set value such as 3 gives "3".
        jsonObject.addProperty("timezone", String.valueOf(userProfile.getTimezone()));
        jsonObject.addProperty("deviceId", userProfile.getDeviceId());
        jsonObject.addProperty("platform", userProfile.getPlatform());
        // Like timezone, a null platformVersion becomes the text "null".
        jsonObject.addProperty("platformVersion", String.valueOf(userProfile.getPlatformVersion()));
        jsonObject.addProperty("deviceModel", userProfile.getDeviceModel());
        jsonObject.addProperty("manufacturer", userProfile.getManufacturer());
        jsonObject.addProperty("productName", userProfile.getProductName());
        jsonObject.addProperty("productId", userProfile.getProductId());
        jsonObject.addProperty("productReleaseVersion", userProfile.getProductReleaseVersion());
        // A null build number is sent as "null"; 42 is sent as "42".
        jsonObject.addProperty("productBuildNumber", String.valueOf(userProfile.getProductBuildNumber()));
        jsonObject.addProperty("libVersion", userProfile.getLibVersion());
        // Sent as a number, -1 when setAge was never called; rosterSize below works the same way.
        jsonObject.addProperty("age", userProfile.getAge());
        jsonObject.addProperty("gender", userProfile.getGender());
        jsonObject.addProperty("rosterSize", userProfile.getRosterSize());
        jsonObject.addProperty("phoneSecurity", userProfile.getPhoneSecurity());
        jsonObject.addProperty("instantEarnVideoNotifyStatus", userProfile.getInstantEarnVideoNotifyStatus());
        jsonObject.addProperty("adId", userProfile.getAdId());
        jsonObject.addProperty("fullName", userProfile.getFullName());
        jsonObject.addProperty("pushToken", userProfile.getPushToken());
        jsonObject.addProperty("pushTokenType", userProfile.getPushTokenType());
        // Both booleans here and hasGooglePlayServices below are JSON booleans, false when unset.
        jsonObject.addProperty("limitedTracking", userProfile.isLimitedTracking());
        // String.valueOf turns a null zoneId into the text "null", unlike the other string fields,
        // which become JSON null.
        jsonObject.addProperty("zoneId",  String.valueOf(userProfile.getZoneId()));
        jsonObject.addProperty("hasGooglePlayServices", userProfile.getHasGooglePlayServices());

        return jsonObject;
    }
}
